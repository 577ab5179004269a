/*
 * Writes a user-info value for the global user to the activity's database inside a transaction,
 * then logs how long this took.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.Global;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class ChangeUserInfoRunnable
    implements Runnable
{

    final SystemSettingActivity activity;
    String value;

    public ChangeUserInfoRunnable(SystemSettingActivity systemsettingactivity, String s)
    {
        activity = systemsettingactivity;
        value = s;
    }

    public final void run()
    {
        try {

            long l = System.currentTimeMillis();
            if(activity.currentUser != null)
            {
            	// The write runs only when the activity has a current user; otherwise nothing is
            	// written, but the elapsed time is still logged.
            	activity.database.beginTransaction();
                activity.newsDao.changeUserInfo(activity.database, Global.USER.getId(), value);
            	activity.database.setTransactionSuccessful();
            }
            Logger.e(SystemSettingActivity.TAG, (new StringBuilder("\u4FEE\u6539\u4F7F\u7528\u65F6\u957F\uFF1A ")).append(DateUtils.elaps(l)).toString());
        } finally {
            // Ends any open transaction, including after an exception. If changeUserInfo throws,
            // setTransactionSuccessful is skipped before the transaction ends.
            if(activity.database.inTransaction())
            	activity.database.endTransaction();
        }
    }
}
