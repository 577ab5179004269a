/*
 * Wraps the adapter's notifyDataSetChanged so the refresh can be posted to a handler and run
 * later.
 */
package com.lordarel.app.news.activity;

final class NotifyAdapterRunnable implements Runnable {
	
	private final CenterPictureFragment fragment;
	
	NotifyAdapterRunnable(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.adapter.notifyDataSetChanged();
	}
}
