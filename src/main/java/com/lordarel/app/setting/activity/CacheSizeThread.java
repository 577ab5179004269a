/*
 * Measures the cache size off the UI thread. RemoveCacheUtils reports the result to the activity's
 * messageHandler, which renders it.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.utils.RemoveCacheUtils;

final class CacheSizeThread extends Thread
{

    final SystemSettingActivity activity;

    CacheSizeThread(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void run()
    {
        RemoveCacheUtils.getCacheSize(activity.messageHandler, activity);
    }
}
