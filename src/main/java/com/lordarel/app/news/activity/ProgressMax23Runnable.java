/*
 * Runnable that sets the maximum of RightFragment's download progress bar to 23.
 */
package com.lordarel.app.news.activity;

final class ProgressMax23Runnable implements Runnable {
	final RightFragment fragment;
	ProgressMax23Runnable(RightFragment rightfragment) {
		fragment = rightfragment;
	}
	@Override
	public final void run() {
		fragment.downloadProgressBar.setMax(23);
	}
}
