/*
 * Applies app-list UI changes on the thread whose looper was current at construction, keyed by
 * message.what. 0 shows a retry layout and 1 starts pull-to-refresh. 2 and 4 end the refresh and
 * rebind the adapter to the activity's appList, 3 only ends it, and 7 hides the loading view.
 */
package com.lordarel.app.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CoolAppHandler extends Handler
{

    final CoolAppActivity activity;

    CoolAppHandler(CoolAppActivity coolappactivity)
    {
        super();
        activity = coolappactivity;
    }

    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        // Unknown codes, such as 5 and 6, are ignored.
        default:
            return;
        case 0: // '\0'
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // A tap hides the layout and loads again; each message 0 attaches a new listener.
            activity.loadingLayout.setOnClickListener(new RetryClickListener(this));
            return;
        case 1: // '\001'
            activity.loadingLayout.setVisibility(View.GONE);
            activity.refreshListView.setRefreshing();
            return;
        case 2: // '\002'
            activity.refreshListView.onRefreshComplete();
            activity.appAdapter.setData(activity.appList);
            activity.appAdapter.notifyDataSetChanged();
            activity.footerViewShouldShowOrNot();
            return;
        case 3: // '\003'
            activity.refreshListView.onRefreshComplete();
            return;
        case 4: // '\004'
            activity.refreshListView.onRefreshComplete();
            activity.appAdapter.setData(activity.appList);
            activity.appAdapter.notifyDataSetChanged();
            activity.footerViewShouldShowOrNot();
            return;
        case 7: // '\007'
            activity.hideLoading();
            break;
        }
    }
}
