/*
 * Writes a user record to the database on a worker thread, running the delete and the insert in
 * one transaction, and logs how long the write took.
 */
package com.lordarel.app.news.activity;

import com.lordarel.bean.UserInfo;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

final class SaveUserInfoTask implements Runnable {
    final CommentSendActivity activity;
    UserInfo userInfo;

    public SaveUserInfoTask(CommentSendActivity activity, UserInfo u) {
        this.activity = activity;        
        this.userInfo = u;
    }

	@Override
	public final void run() {
		try {
			long starttime = System.currentTimeMillis();		
			if (userInfo != null) {
				// The delete and the insert commit together. If either throws,
				// setTransactionSuccessful is skipped and endTransaction in finally rolls both
				// back.
				activity.database.beginTransaction();
				NewsContentDao.getInstance().deleteUserInfo(activity.database);
				NewsContentDao.getInstance().insertUserInfo(activity.database, userInfo);
				activity.database.setTransactionSuccessful();
			}
			Logger.e(CommentSendActivity.TAG, "保存使用时长： " + DateUtils.elaps(starttime));
		}  finally {
			// With a null user, no transaction is begun, so nothing needs ending.
			if (activity.database.inTransaction()) {
				activity.database.endTransaction();
			}
		}
	}	
}
