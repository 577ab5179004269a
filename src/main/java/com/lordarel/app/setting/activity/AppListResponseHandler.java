/*
 * Drives one app-list HTTP request for CoolAppActivity. onStart sets the loading state, and
 * onSuccess parses the response, marks apps already installed on the device and hands the list to
 * the UI thread. onFinish then clears the loading flag and tells the activity's handler to
 * re-render. The activity's dbLoaded flag picks the mode throughout: false means a first or
 * refreshed load that replaces the list, and true means a further page that is appended and shows
 * its progress in the list footer.
 */
package com.lordarel.app.setting.activity;

import android.view.View;

import com.lordarel.bean.AppInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.AppListParser;
import com.lordarel.utils.AppUtils;
import com.lordarel.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;

final class AppListResponseHandler extends AsyncHttpResponseHandler
{

    final CoolAppActivity activity;

    public AppListResponseHandler(CoolAppActivity coolappactivity)
    {
        activity = coolappactivity;
    }

    public final void onFinish()
    {
        super.onFinish();
        // Cleared first so that the scroll listener can start another page load once this one has
        // ended.
        activity.isLoading = false;
        if(!activity.dbLoaded)
        {
            // In the replace mode only message 2 is sent; the paging branch sends 4, which the
            // handler treats the same way, and also resets the footer.
            activity.handler.sendEmptyMessage(2);
        } else
        {
            activity.handler.sendEmptyMessage(4);
            activity.footerProgress.setVisibility(View.GONE);
            // With auto-load the footer is hidden because reaching the list end fetches the next
            // page; otherwise it becomes a tappable prompt again.
            if(CoolAppActivity.autoLoadEnabled)
            {
                activity.footerView.setVisibility(View.GONE);
            } else
            {
                activity.footerView.setEnabled(true);
                activity.footerView.setVisibility(View.VISIBLE);
                activity.footerText.setVisibility(View.VISIBLE);
                activity.footerText.setText("\u70B9\u51FB\u52A0\u8F7D\u66F4\u591A");
            }
        }
    }

    public final void onStart()
    {
        super.onStart();
        // Message 7 hides the loading view after 800 ms, whether or not the response has arrived
        // yet.
        activity.handler.sendEmptyMessageDelayed(7, 800L);
        activity.isLoading = true;
        if(activity.dbLoaded)
        {
            activity.footerProgress.setVisibility(View.VISIBLE);
            activity.footerText.setVisibility(View.VISIBLE);
            activity.footerText.setText("\u6B63\u5728\u52A0\u8F7D...");
            activity.footerView.setVisibility(View.VISIBLE);
            // Disabled so a tap on the footer cannot start a second page request while this one
            // runs.
            activity.footerView.setEnabled(false);
        }
    }

    public final void onSuccess(String s)
    {
        Logger.d(CoolAppActivity.TAG, (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString());
        super.onSuccess(s);
        ArrayList arraylist = new ArrayList();
        ArrayList arraylist1 = AppListParser.parserToNews(s);
        ArrayList arraylist2 = AppUtils.getAppsInstalled(activity.getApplicationContext());
        // Matches each parsed app to an installed app by display name. The first match sets the
        // installed flag, copies the package name and breaks to the next parsed app, so 10 parsed
        // and 50 installed apps cost at most 500 comparisons.
        label0:
        for(Iterator iterator = arraylist1.iterator(); iterator.hasNext();)
        {
            AppInfo appinfo = (AppInfo)iterator.next();
            Iterator iterator1 = arraylist2.iterator();
            do
            {
                if(!iterator1.hasNext())
                    continue label0;
                AppInfo appinfo1 = (AppInfo)iterator1.next();
                if(!appinfo1.getAppName().equals(appinfo.getAppName()))
                    continue;
                appinfo.setInstalled(true);
                appinfo.setPackageName(appinfo1.getPackageName());
                break;
            } while(true);
        }

        // In append mode an empty page changes nothing; in replace mode an empty result shows the
        // retry layout through message 0, unless a refresh is running.
        if(arraylist1 != null && arraylist1.size() > 0)
            if(activity.dbLoaded)
                activity.runOnUiThread(new AddAppsRunnable(this, arraylist1));
            else
                activity.runOnUiThread(new ReplaceAppsRunnable(this, arraylist1, arraylist));
        else
        if(!activity.dbLoaded && !activity.isRefreshing)
        {
            activity.handler.sendEmptyMessage(0);
            return;
        }
    }
}
