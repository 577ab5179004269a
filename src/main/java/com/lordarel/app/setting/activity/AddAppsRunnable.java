/*
 * Appends a further page of parsed apps to the activity's shared appList. AppListResponseHandler
 * posts it through runOnUiThread, so the list only changes on the UI thread.
 */
package com.lordarel.app.setting.activity;

import java.util.ArrayList;

final class AddAppsRunnable
    implements Runnable
{

    final AppListResponseHandler handler;
    private final ArrayList apps;

    AddAppsRunnable(AppListResponseHandler applistresponsehandler, ArrayList arraylist)
    {
        handler = applistresponsehandler;
        apps = arraylist;
    }

    public final void run()
    {
        handler.activity.appList.addAll(apps);
    }
}
