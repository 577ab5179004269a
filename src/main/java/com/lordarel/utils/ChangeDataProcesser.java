package com.lordarel.utils;

import android.database.sqlite.SQLiteDatabase;

import com.lordarel.Global;
import com.lordarel.core.dao.NewsContentDao;

/**
 * Stores the changed bound-SNS tag ("1", "3", "1,3" or "") in the current user's row, in one
 * transaction, off the UI thread.
 */
public final class ChangeDataProcesser implements Runnable {
	private final String data;
	private final SQLiteDatabase database;

	public ChangeDataProcesser(String data, SQLiteDatabase database) {
		this.data = data;
		this.database = database;
	}

	@Override
	public final void run() {
		try {
			long starttime = System.currentTimeMillis();
			// Nothing is written without a logged-in user.
			if (Global.USER != null) {
				database.beginTransaction();
				NewsContentDao.getInstance().changeUserInfo(database, Global.USER.getId(), data);
				database.setTransactionSuccessful();
			}
			Logger.e("ChangeDataProcesser", "修改绑定信息： " + DateUtils.elaps(starttime));
		} finally {
			if (database.inTransaction()) {
				database.endTransaction();
			}
		}
	}
}
