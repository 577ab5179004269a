/*
 * Executor task submitted by DownloadAppListener. It calls SoftUtils.updateAppNotification with
 * the settings activity's application context, off the UI thread.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.utils.SoftUtils;

final class UpdateNotificationRunnable
    implements Runnable
{

    final DownloadAppListener listener;

    UpdateNotificationRunnable(DownloadAppListener downloadapplistener)
    {
        listener = downloadapplistener;
    }

    public final void run()
    {
        SoftUtils.updateAppNotification(listener.activity.getApplicationContext());
    }
}
