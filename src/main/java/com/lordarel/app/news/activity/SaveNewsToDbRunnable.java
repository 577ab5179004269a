/*
 * Replaces the stored news of one category with the given list inside one database transaction,
 * then logs the time taken.
 */
package com.lordarel.app.news.activity;

import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

final class SaveNewsToDbRunnable implements Runnable {
	
	private final CenterPictureFragment fragment;
	final ArrayList newsList;
	final long categoryId;
	
	public SaveNewsToDbRunnable(final CenterPictureFragment fragment, final ArrayList list, final long categoryId) {
		this.fragment = fragment;
		// The list is copied into a new ArrayList here, so later additions to or removals from the
		// caller's list do not change what gets saved.
		newsList = new ArrayList(list);
		this.categoryId = categoryId;
	}

	@Override
	public final void run() {
		try {
			final long startTimeStart = System.currentTimeMillis();
			// An empty list skips the transaction, so the existing rows are kept.
			if (newsList.size() > 0) {
				fragment.database.beginTransaction();
				NewsContentDao.getInstance().deleteAll(fragment.database, categoryId, false);
				NewsContentDao.getInstance().addNewsListToDB(fragment.database, newsList);
				fragment.database.setTransactionSuccessful();
			}
			Logger.e(CenterPictureFragment.TAG,"\u4fdd\u5b58\u4f7f\u7528\u65f6\u957f\uff1a " + DateUtils.elaps(startTimeStart));
		} finally {
			if (fragment.database.inTransaction())
			fragment.database.endTransaction();
		}
	}
}
