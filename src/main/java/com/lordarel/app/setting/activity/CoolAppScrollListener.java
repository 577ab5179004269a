/*
 * Implements paging for the app list. With auto-load on, onScroll records the last visible row.
 * When scrolling stops at the end, onScrollStateChanged either requests the next page or shows a
 * manual load footer.
 */
package com.lordarel.app.setting.activity;

import android.view.View;
import android.widget.AbsListView;

import com.lordarel.utils.Logger;

final class CoolAppScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final CoolAppActivity activity;

    CoolAppScrollListener(CoolAppActivity coolappactivity)
    {
        activity = coolappactivity;
    }

    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        if(CoolAppActivity.autoLoadEnabled)
            activity.scrollState = (i + j) - 1;
        Logger.d(CoolAppActivity.TAG, (new StringBuilder("+++")).append(activity.scrollState).append("---").append(i).append("++").append(j).append("+_+_+").append(k).toString());
    }

    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        Logger.d(CoolAppActivity.TAG, (new StringBuilder("count")).append(activity.appAdapter.getCount()).append("%%%%").append(abslistview.getLastVisiblePosition()).toString());
        // Goes on only when the list is idle (state 0) and its last visible position equals the
        // adapter's count.
        if(abslistview.getLastVisiblePosition() != activity.appAdapter.getCount() || i != 0)
            return;
        if(CoolAppActivity.autoLoadEnabled)
        {
            if(activity.isLoading)
                return;
            // A list holding fewer than 20 apps is treated as complete, so no further page is
            // requested.
            if(activity.appList != null && activity.appList.size() < 20)
                return;
            activity.dbLoaded = true;
            activity.isLoading = true;
            activity.pageIndex = 1 + activity.pageIndex;
            activity.loadAppList();
            // Selection moves to one row above the recorded last visible row.
            activity.listView.setSelection(-1 + activity.scrollState);
        } else
        {
            activity.footerProgress.setVisibility(View.GONE);
            activity.footerView.setVisibility(View.VISIBLE);
            activity.footerText.setText("\u70B9\u51FB\u52A0\u8F7D\u66F4\u591A");
        }
    }
}
