/*
 * Replaces the single stored user record in UserLoginActivity's database with the given UserInfo,
 * then logs the elapsed time. The delete and insert share one transaction, which is marked
 * successful only after both return. An exception therefore reaches the finally block with the
 * transaction still open, and both steps are rolled back.
 */
package com.lordarel.app.usercenter;

import com.lordarel.bean.UserInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class SaveUserInfoRunnable
  implements Runnable
{
  final UserLoginActivity activity;
  UserInfo userInfo;
  
  public SaveUserInfoRunnable(UserLoginActivity paramActivity, UserInfo paramUserInfo)
  {
    this.activity = paramActivity;
  
    this.userInfo = paramUserInfo;
  }
  
  @Override
  public final void run()
  {
    try
    {
      long l = System.currentTimeMillis();
      // A null user skips all database work; only the timing line is logged.
      if (this.userInfo != null)
      {
        this.activity.db.beginTransaction();
        this.activity.userInfoDao.deleteUserInfo(this.activity.db);
        this.activity.userInfoDao.insertUserInfo(this.activity.db, this.userInfo);
        this.activity.db.setTransactionSuccessful();
      }
      Logger.e(UserLoginActivity.TAG, "保存使用时长： " + DateUtils.elaps(l));
    }
    finally
    {
      // endTransaction is called only when a transaction is open, so the null-user path does not
      // call it.
      if (this.activity.db.inTransaction())
        this.activity.db.endTransaction();
    }
  }
}
