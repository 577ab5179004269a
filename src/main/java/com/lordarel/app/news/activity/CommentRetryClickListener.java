/*
 * A tap on the empty-list retry icon that CommentHandler case 1 sets hides that icon. It then
 * sends message 5, so the list starts refreshing.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class CommentRetryClickListener implements View.OnClickListener {
	private final CommentHandler handler;

	CommentRetryClickListener(CommentHandler commentHandler) {
		this.handler=commentHandler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.emptyIcon.setVisibility(View.GONE);
		handler.activity.uiHandler.sendEmptyMessage(5);
	}
}
