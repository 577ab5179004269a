/*
 * A tap on the no-comments icon hides it and sends message 5, which CommentHandler answers by
 * setting the pull list refreshing.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class CommentEmptyClickListener implements View.OnClickListener {
	private final CommentHandler handler;

	CommentEmptyClickListener(CommentHandler commentHandler) {
		this.handler=commentHandler;
	}

	@Override
	public final void onClick(View v) {
		handler.activity.commentIcon.setVisibility(View.GONE);
		handler.activity.uiHandler.sendEmptyMessage(5);
	}
}
