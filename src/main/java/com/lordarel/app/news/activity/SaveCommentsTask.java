/*
 * Replaces the stored comments of the activity's article with a snapshot of the given list, inside
 * one database transaction, and logs how long that took.
 */
package com.lordarel.app.news.activity;

import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

final class SaveCommentsTask implements Runnable{
	final ArrayList comments;
	final  NewsCommentActivity activity;
	
	public SaveCommentsTask(NewsCommentActivity newsCommentActivity,ArrayList comList) {
		activity=newsCommentActivity;
		// The list is copied, so changes to the caller's list after construction do not reach the
		// save.
		comments = new ArrayList(comList);
	}

	@Override
	public void run() {
		try {
			long start = System.currentTimeMillis(); 
			// An empty list skips the delete as well, so the comments already stored stay.
			if(comments.size()>0){
				activity.database.beginTransaction();
				NewsContentDao.getInstance().deleteAllCommentByNewsId(activity.database,activity.newsId);
				NewsContentDao.getInstance().addCommentListToDB(activity.database, comments,activity.newsId);
				activity.database.setTransactionSuccessful();
			}
			Logger.e(NewsCommentActivity.logTag, "保存使用时长： "+DateUtils.elaps(start));
		} finally {
			// Ending without setTransactionSuccessful rolls back. An exception in the delete or
			// the insert therefore leaves the old comments in place.
			if (activity.database.inTransaction()) {
				activity.database.endTransaction();
			}
		}
	}	
}
