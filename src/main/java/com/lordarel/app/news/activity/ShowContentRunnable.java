/*
 * Slides the sliding menu closed so the main content shows, when posted to run.
 */
package com.lordarel.app.news.activity;

final class ShowContentRunnable implements Runnable {
	final LeftAndRightActivity activity;
	
	ShowContentRunnable(LeftAndRightActivity leftAndRightActivity) {
		this.activity = leftAndRightActivity;
	}
	
	@Override
	public final void run() {
		activity.getSlidingMenu().showContent();
	}
}
