/*
 * Runs cache removal off the UI thread. RemoveCacheUtils gets the settings activity's handler for
 * its result messages, the application object and the activity.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.HMApplication;
import com.lordarel.utils.RemoveCacheUtils;

final class RemoveCacheThread extends Thread
{

    final ClearCacheConfirmListener listener;

    RemoveCacheThread(ClearCacheConfirmListener clearcacheconfirmlistener)
    {
        listener = clearcacheconfirmlistener;
    }

    public final void run()
    {
        RemoveCacheUtils.removeCache(listener.activity.messageHandler, (HMApplication)listener.activity.getApplication(), listener.activity);
    }
}
