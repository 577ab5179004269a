/*
 * Replaces a category's stored rows in one database transaction: rows are deleted through
 * deleteNewsByCategoryId with its flag true, then the new top news list is inserted, and the
 * change commits only if both steps finish.
 */
package com.lordarel.app.news.activity;

import java.util.ArrayList;

final class TopNewsSaveRunnable implements Runnable {
	final NewsListResponseHandler2 task;
	private final long categoryId;
	private final ArrayList topNews;
	TopNewsSaveRunnable(NewsListResponseHandler2 newslistresponsehandler, long l, ArrayList arraylist) {
		task = newslistresponsehandler;
		categoryId = l;
		topNews = arraylist;
	}
	@Override
	public final void run() {
		try
		{
			task.fragment.database.beginTransaction();
			task.fragment.contentDao.deleteNewsByCategoryId(task.fragment.database, categoryId, true);
			task.fragment.contentDao.addTopNewsListToDB(task.fragment.database, topNews);
			task.fragment.database.setTransactionSuccessful();
		}
		finally{
			// Calling endTransaction without setTransactionSuccessful rolls back, so an exception
			// in the delete or the insert leaves the old rows in place.
			if (task.fragment.database.inTransaction())
				task.fragment.database.endTransaction();
		}
	}
}
