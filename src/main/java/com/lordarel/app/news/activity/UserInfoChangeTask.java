package com.lordarel.app.news.activity;

import com.lordarel.Global;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

/**
 * Applies userInfoValue to the stored user row for Global.USER inside one transaction, timing the
 * work.
 */
final class UserInfoChangeTask implements Runnable {
    final CommentSendActivity activity;
    String userInfoValue;

    public UserInfoChangeTask(CommentSendActivity activity, String userUpdateParams) {
        this.activity = activity;
        this.userInfoValue = userUpdateParams;
    }    
    
	@Override
	public final void run() {	
		try {
			long starttime = System.currentTimeMillis();		
			// Without a signed-in user nothing is written and only the elapsed time is logged. The
			// user may have signed in on this screen or on the bind screen it opened.
			if (Global.USER != null) {
				activity.database.beginTransaction();			
				NewsContentDao.getInstance().changeUserInfo(activity.database, Global.USER.getId(), userInfoValue);
				activity.database.setTransactionSuccessful();			
			}
			Logger.e(CommentSendActivity.TAG, "修改使用时长： " + DateUtils.elaps(starttime));
		}  finally {
			// Success is marked only after the DAO call returns, so if it throws, ending the
			// transaction here rolls it back.
			if (activity.database.inTransaction()) {
				activity.database.endTransaction();
			}
		}		
	}
}
