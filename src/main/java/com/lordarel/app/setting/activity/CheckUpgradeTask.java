/*
 * Checks for a newer app version in the background. onPreExecute shows a toast, and doInBackground
 * stores the network result in Global. onPostExecute reads it back and either shows a toast or
 * opens the activity's upgrade dialog. The result travels through Global, not through the task's
 * return value, which is always null.
 */
package com.lordarel.app.setting.activity;

import android.os.AsyncTask;

import com.lordarel.Global;
import com.lordarel.bean.UpgradeDTO;
import com.lordarel.common.MyToast;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.Logger;

final class CheckUpgradeTask extends AsyncTask
{

    final SystemSettingActivity activity;

    CheckUpgradeTask(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    private Void doInBackground()
    {
        long l = System.currentTimeMillis();
        Global.setUpgradeDTO(IFUtils.checkUpgrade(), null);
        Logger.e(SystemSettingActivity.TAG, (new StringBuilder("\u4ECE\u7F51\u7EDC\u83B7\u53D6\u6700\u65B0\u7684\u5E94\u7528\u7248\u672C consume time = ")).append(DateUtils.elaps(l)).toString());
        return null;
    }

    /**
     * Raw AsyncTask entry point; its arguments are ignored.
     */
    protected final Object doInBackground(Object aobj[])
    {
        return doInBackground();
    }

    protected final void onPostExecute(Object obj)
    {
        super.onPostExecute(obj);
        UpgradeDTO upgradedto = Global.getUpgradeDTO();
        // A missing result or an update status of 0 means no upgrade, and a toast is shown; any
        // other status opens the upgrade dialog.
        if(upgradedto == null || upgradedto.getUpdateStatus() == 0)
        {
            if(upgradedto != null)
            {
                upgradedto.getUpdateStatus();
            }
            MyToast.showMessage(activity.getApplicationContext(), "\u5DF2\u662F\u6700\u65B0\u7248\u672C\uFF0C\u65E0\u9700\u5347\u7EA7", 0x7f020070);
            return;
        } else
        {
            Logger.d(SystemSettingActivity.TAG, "\u6253\u5F00\u5BF9\u8BDD\u6846");
            activity.showUpgradeDialog();
            return;
        }
    }

    protected final void onPreExecute()
    {
        MyToast.showMessage(activity.getApplicationContext(), "\u6B63\u5728\u68C0\u67E5\u66F4\u65B0...", 0x7f020070);
    }
}
