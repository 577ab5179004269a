/*
 * Replaces the stored apps in the activity's database. All saved apps are deleted first and the
 * given list is inserted after, so the store holds only this list.
 */
package com.lordarel.app.setting.activity;

import java.util.ArrayList;

final class SaveAppsRunnable
    implements Runnable
{

    final CoolAppActivity activity;
    private final ArrayList apps;

    SaveAppsRunnable(CoolAppActivity coolappactivity, ArrayList arraylist)
    {
        activity = coolappactivity;
        apps = arraylist;
    }

    public final void run()
    {
        activity.newsContentDao.deleteAllApp(activity.database);
        activity.newsContentDao.addAppInfoToDB(activity.database, apps);
    }
}
