/*
 * On the UI thread, replaces the activity's app list with a freshly loaded first page. It copies
 * the same entries into the saved list and hands that list to saveData.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.bean.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class ReplaceAppsRunnable
    implements Runnable
{

    final AppListResponseHandler handler;
    private final ArrayList apps;
    private final ArrayList savedApps;

    ReplaceAppsRunnable(AppListResponseHandler applistresponsehandler, ArrayList arraylist, ArrayList arraylist1)
    {
        handler = applistresponsehandler;
        apps = arraylist;
        savedApps = arraylist1;
    }

    public final void run()
    {
        handler.activity.appList.clear();
        handler.activity.appList.addAll(apps);
        // Entries are appended to savedApps without clearing it. AppListResponseHandler passes a
        // new empty list, so it ends up equal to apps.
        for(Iterator iterator = apps.iterator(); iterator.hasNext(); savedApps.add((AppInfo)iterator.next()));
        handler.activity.saveData(savedApps);
    }
}
