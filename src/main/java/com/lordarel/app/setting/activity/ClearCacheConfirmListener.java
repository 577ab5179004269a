/*
 * When the clear-cache dialog is confirmed, starts cache removal on a new thread, closes the
 * dialog and shows a progress dialog. SystemSettingHandler's message 1 destroys that progress
 * dialog.
 */
package com.lordarel.app.setting.activity;

import android.content.DialogInterface;

import com.lordarel.common.MyDialog;

final class ClearCacheConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final SystemSettingActivity activity;

    ClearCacheConfirmListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        (new RemoveCacheThread(this)).start();
        activity.dialog.dismiss();
        MyDialog.ShowDialog(activity, "\u6B63\u5728\u6E05\u7406\u4E2D", 0x7f020072);
    }
}
