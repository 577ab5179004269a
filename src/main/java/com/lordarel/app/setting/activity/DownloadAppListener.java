/*
 * When the upgrade dialog is confirmed, sets the global download flag and submits the notification
 * update to the application's shared executor, so it runs off the UI thread.
 */
package com.lordarel.app.setting.activity;

import android.content.DialogInterface;

import com.lordarel.Global;
import com.lordarel.HMApplication;

final class DownloadAppListener
    implements android.content.DialogInterface.OnClickListener
{

    final SystemSettingActivity activity;

    DownloadAppListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        Global.isDownLoadApp = true;
        HMApplication.getExecutor().submit(new UpdateNotificationRunnable(this));
    }
}
