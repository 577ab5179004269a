/*
 * Runnable that replaces the locally stored user info with the given UserInfo. It deletes the
 * existing record through newsDao and then inserts the new one inside one transaction, so both
 * steps belong together. A null userInfo skips both steps. Exceptions are not caught here; they
 * propagate after the finally block ends the transaction.
 */
package com.lordarel.app.usercenter;

import com.lordarel.bean.UserInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class SaveUserInfoTask implements Runnable {
	final UserCenterActivity2 activity;
	UserInfo userInfo;
	
	public SaveUserInfoTask(UserCenterActivity2 activity,UserInfo userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}
	
	@Override
	public final void run() {
		try {
			long t1 = System.currentTimeMillis();
			if(null != userInfo){
				activity.database.beginTransaction();
	    		activity.newsDao.deleteUserInfo(activity.database);
	    		activity.newsDao.insertUserInfo(activity.database, userInfo);
	    		activity.database.setTransactionSuccessful();
			}
			Logger.e(UserCenterActivity2.TAG, "\u4fdd\u5b58\u4f7f\u7528\u65f6\u957f\uff1a " +DateUtils.elaps(t1));
		} finally{
			if(activity.database.inTransaction()){
  				activity.database.endTransaction();
  			}
		}
	}
}
