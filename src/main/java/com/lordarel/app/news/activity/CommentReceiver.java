package com.lordarel.app.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the comment list when a comment on this news item has been sent.
 */
final class CommentReceiver extends BroadcastReceiver {
	final NewsCommentActivity activity;

	CommentReceiver(NewsCommentActivity newsCommentActivity) {
		this.activity = newsCommentActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (CommentSendActivity.COMMENT_CHANGED.equals(intent.getAction())
				&& intent.getLongExtra("NEWS_ID", 0L) == activity.newsId) {
			// Same path as a pull: message 5 starts a refresh from page 1.
			activity.uiHandler.sendEmptyMessage(5);
		}
	}
}
