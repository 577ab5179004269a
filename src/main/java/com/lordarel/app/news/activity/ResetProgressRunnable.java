/*
 * Zeroes both the running download total and the bar, so the next category's 513 steps start from
 * 0.
 */
package com.lordarel.app.news.activity;

final class ResetProgressRunnable implements Runnable {
	final OfflineDownloadRunnable task;
	ResetProgressRunnable(OfflineDownloadRunnable t) {
		task = t;
	}
	@Override
	public final void run() {
		task.fragment.downloadProgress = 0;
		task.fragment.downloadProgressBar.setProgress(0);
	}
}
