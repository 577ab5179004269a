/*
 * Runnable that writes a usage-duration string into the stored user record for Global.USER's id
 * inside one transaction, using the activity's shared database and newsDao. The write is skipped
 * unless both activity.userInfo and Global.USER are set. Any exception is logged and swallowed, so
 * the caller never sees a failure.
 */
package com.lordarel.app.usercenter;

import com.lordarel.Global;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class SaveUsageTimeTask implements Runnable {
	final UserCenterActivity2 activity;
	String usageDuration;
	
	public SaveUsageTimeTask(UserCenterActivity2 activity, String usageDuration) {
		this.activity = activity;
		this.usageDuration = usageDuration;
	}

	@Override
	public final void run() {
		try {
			long t1 = System.currentTimeMillis();
			if(null != activity.userInfo && null != Global.USER){
				activity.database.beginTransaction();
				activity.newsDao.changeUserInfo(activity.database, 
						Global.USER.getId(), usageDuration);
				activity.database.setTransactionSuccessful();
			}
			Logger.e(UserCenterActivity2.TAG, "\u4fee\u6539\u4f7f\u7528\u65f6\u957f\uff1a " +DateUtils.elaps(t1));
		} catch (Exception e) {
			Logger.d(UserCenterActivity2.TAG, "\u4fdd\u5b58\u5f02\u5e38");
		}finally{
			// The inTransaction check keeps endTransaction from running when the write was
			// skipped. When changeUserInfo throws, the transaction still ends here, but
			// setTransactionSuccessful was never reached.
			if(activity.database.inTransaction()){
  				activity.database.endTransaction();
  			}
		}
	}
}
