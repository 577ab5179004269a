/*
 * Runnable that sets the maximum of RightFragment's download progress bar to 21.
 */
package com.lordarel.app.news.activity;

final class ProgressMax21Runnable implements Runnable {
	final RightFragment fragment;
	ProgressMax21Runnable(RightFragment rightfragment) {
		fragment = rightfragment;
	}
	@Override
	public final void run() {
		fragment.downloadProgressBar.setMax(21);
	}
}
