package com.lordarel.app.news.activity;

final class NavImgInitRunnable implements Runnable {
	final NavImgActivity activity;

	NavImgInitRunnable(NavImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Saves the shown photo off the UI thread.
		activity.saveCurrentImage();
	}
}
