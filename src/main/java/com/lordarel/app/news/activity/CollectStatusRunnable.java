/*
 * Reads whether a news item is in the collection on a worker thread, stores the answer in the
 * activity's isCollected field, then posts message 17 so the activity's handler can update the
 * icon on its own thread.
 */
package com.lordarel.app.news.activity;

import android.os.Message;

import com.lordarel.core.dao.NewsContentDao;

final class CollectStatusRunnable implements Runnable {
    final NavImgActivity activity;
    private final long newsId;

    CollectStatusRunnable(NavImgActivity activity, long newsId) {
		super();
		this.activity = activity;
        this.newsId = newsId;
    }

    @Override
    public final void run() {
        activity.isCollected = NewsContentDao.getInstance().findByNewsIdFromCollect(activity.database, this.newsId);

        Message msg = Message.obtain();
        // The isCollected field is written before the message is sent, so code handling message 17
        // reads the fresh value.
        msg.what = 17;
        activity.handler.sendMessage(msg);
    }
}
