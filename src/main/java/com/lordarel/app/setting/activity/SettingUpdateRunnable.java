/*
 * Applies the activity's current pushChecked state by calling openOrClosePushServer, wrapped as a
 * Runnable so the caller picks the thread.
 */
package com.lordarel.app.setting.activity;

final class SettingUpdateRunnable
    implements Runnable
{

    final SystemSettingActivity activity;

    SettingUpdateRunnable(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void run()
    {
        activity.openOrClosePushServer(activity.pushChecked);
    }
}
