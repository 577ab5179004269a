/*
 * Handles the callbacks of a request that loads the next page of a category. onStart shows the
 * footer's progress and disables the footer. onSuccess appends the parsed items to the shared list
 * in HMApplication.DataManager.newsMap for newsId and shows them. onFinish clears loading and
 * either hides the footer, in auto-load mode, or returns it to its tap-to-load state.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.HMApplication;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

final class CenterListMoreDataHandler extends AsyncHttpResponseHandler
{
  final CenterListFragment fragment;
  private final long newsId;

  public CenterListMoreDataHandler(CenterListFragment paramCenterListFragment, long paramLong)
  {
    this.fragment = paramCenterListFragment;
    this.newsId = paramLong;
  }

  @Override
  public final void onFinish()
  {
    super.onFinish();
    // In auto-load mode (refreshOnWifi) the footer is hidden; otherwise it shows the tap-to-load
    // text and is enabled again so a click can request more. Both paths clear loading so the next
    // load can start.
    if (CenterListFragment.refreshOnWifi)
    {
      this.fragment.footerView.setVisibility(View.GONE);
      this.fragment.loading = false;
      return;
    }
    this.fragment.footerProgress.setVisibility(View.GONE);
    this.fragment.footerText.setText("点击加载更多");
    this.fragment.footerView.setEnabled(true);
    this.fragment.loading = false;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    this.fragment.footerProgress.setVisibility(View.VISIBLE);
    this.fragment.footerText.setText("正在加载...");
    this.fragment.footerView.setEnabled(false);
  }

  @Override
  public final void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    ArrayList localArrayList1 = NewsDTO.parse2List(paramString, this.newsId, this.fragment.database, true);
    // A null or empty parse leaves the cached list and the view untouched.
    if ((localArrayList1 != null) && (localArrayList1.size() > 0))
    {
      ((ArrayList)HMApplication.DataManager.newsMap.get(this.newsId)).addAll(localArrayList1);
      NewsDTO localNewsDTO = (NewsDTO)HMApplication.DataManager.topNewsMap.get(this.newsId);
      // The category's top news entry and the new page go through removeTopNewsDuplicates before
      // updateListOnUi shows the page.
      CenterListFragment.removeTopNewsDuplicates(localNewsDTO, localArrayList1);
      this.fragment.updateListOnUi(localArrayList1);
    }
    // The list view is reset only when this response's category is still the selected categoryId,
    // so a late reply for another category leaves it alone.
    if (this.newsId == CenterListFragment.categoryId)
      this.fragment.resetListView();
  }
}
