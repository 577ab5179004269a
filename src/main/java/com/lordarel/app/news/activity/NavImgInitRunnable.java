package com.lordarel.app.news.activity;

final class NavImgInitRunnable implements Runnable {
	final NavImgActivity activity;

	NavImgInitRunnable(NavImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Lets initNavImg be scheduled as a Runnable.
		NavImgActivity.initNavImg(activity);
	}
}
