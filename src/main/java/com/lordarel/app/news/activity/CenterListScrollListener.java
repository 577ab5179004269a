/*
 * Watches the news list's scrolling to trigger loading the next page. onScroll records a position
 * in the fragment's pageIndex, and onScrollStateChanged compares it with the adapter count once
 * scrolling stops. In auto-load mode (refreshOnWifi) a match starts getMoreData unless a load is
 * already marked running. Otherwise a match shows the footer so the user can tap to load.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.AbsListView;

import com.lordarel.utils.Logger;

final class CenterListScrollListener
  implements AbsListView.OnScrollListener
{
  final CenterListFragment fragment;

  CenterListScrollListener(CenterListFragment paramCenterListFragment)
  {
    this.fragment = paramCenterListFragment;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // pageIndex is the first visible row plus the visible count minus 2; for example, first 10
    // with 8 visible gives 16. Outside refreshOnWifi it is not updated here.
    if (CenterListFragment.refreshOnWifi)
      this.fragment.pageIndex = paramInt1 + paramInt2 - 2;
    Logger.d(CenterListFragment.TAG, "+++" + this.fragment.pageIndex + "---" + paramInt3);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
    System.out.println("count" + this.fragment.newsAdapter.getCount());
    // load more once scrolling stops near or at the end of the list
    if ((this.fragment.pageIndex == -6 + this.fragment.newsAdapter.getCount()) && (paramInt == 0))
    {
      if (CenterListFragment.refreshOnWifi)
      {
        // While loading is true the request is not repeated, so stopping at the same spot twice
        // does not start a second load.
        if (!this.fragment.loading)
        {
          this.fragment.showLoading();
          this.fragment.getMoreData();
          // Selection moves one above pageIndex, for example to 15 when pageIndex is 16.
          this.fragment.listView.setSelection(this.fragment.pageIndex - 1);
        }
      }
      else
      {
        this.fragment.footerProgress.setVisibility(View.GONE);
        this.fragment.footerView.setVisibility(View.VISIBLE);
        this.fragment.footerText.setText("点击加载更多");
      }
    }
    else if ((this.fragment.pageIndex == this.fragment.newsAdapter.getCount()) && (paramInt == 0))
    {
      if (CenterListFragment.refreshOnWifi)
      {
        if (!this.fragment.loading)
        {
          this.fragment.showLoading();
          this.fragment.getMoreData();
          this.fragment.listView.setSelection(this.fragment.pageIndex - 1);
        }
      }
      else
      {
        this.fragment.footerProgress.setVisibility(View.GONE);
        this.fragment.footerView.setVisibility(View.VISIBLE);
        this.fragment.footerText.setText("点击加载更多");
      }
    }
  }
}
