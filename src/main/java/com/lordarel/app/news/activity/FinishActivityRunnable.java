/*
 * Posted one second after a successful comment; it re-enables the send button, then finishes the
 * activity.
 */
package com.lordarel.app.news.activity;

final class FinishActivityRunnable implements Runnable {
	
	private final CommentSendHandler handler;

	FinishActivityRunnable(final CommentSendHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.sendButton.setClickable(true);
		handler.activity.finish();
	}
}
