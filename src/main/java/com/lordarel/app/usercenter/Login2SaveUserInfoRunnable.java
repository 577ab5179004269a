/*
 * Replaces the stored user record in SignInActivity's database with the given UserInfo inside one
 * transaction, then logs how long that took. The delete and insert are committed only if both
 * return; the finally block ends any open transaction, so an exception rolls both back. A null
 * user skips the database and only logs.
 */
package com.lordarel.app.usercenter;

import com.lordarel.bean.UserInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class Login2SaveUserInfoRunnable implements Runnable {
	final SignInActivity activity;
	UserInfo userInfo;

	public Login2SaveUserInfoRunnable(SignInActivity paramActivity,
			UserInfo paramUserInfo) {
		activity = paramActivity;
		userInfo = paramUserInfo;
	}

	@Override
	public final void run() {
		try {
			long l = System.currentTimeMillis();
			if (userInfo != null) {
				activity.db.beginTransaction();
				activity.userInfoDao.deleteUserInfo(activity.db);
				activity.userInfoDao.insertUserInfo(activity.db, this.userInfo);
				activity.db.setTransactionSuccessful();
			}
			Logger.e(UserLoginActivity2.TAG,
					"保存使用时长： " + DateUtils.elaps(l));
		} finally {
			// Checking inTransaction avoids calling endTransaction when beginTransaction never
			// ran, as with a null user.
			if (activity.db.inTransaction())
				activity.db.endTransaction();
		}
	}
}
