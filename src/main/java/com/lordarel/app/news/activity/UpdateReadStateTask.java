/*
 * Marks an article as read in the activity's database. It calls updateIsreadByNewsId and
 * updateReadStateByNewsId for the same id.
 */
package com.lordarel.app.news.activity;

final class UpdateReadStateTask implements Runnable {
	final NewsContentActivity activity;
	private final long newsId;
	
	UpdateReadStateTask(NewsContentActivity newsContentActivity,long newsId) {
		this.activity=newsContentActivity;
		this.newsId=newsId;
	}

	@Override
	public final void run() {
		activity.newsContentDao.updateIsreadByNewsId(activity.database,newsId);
		activity.newsContentDao.updateReadStateByNewsId(activity.database,newsId);
	}
}
