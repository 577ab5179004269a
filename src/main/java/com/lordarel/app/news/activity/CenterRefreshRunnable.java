/*
 * Runnable that calls restListViewContent on the captured CenterListFragment whenever a thread or
 * handler runs it.
 */
package com.lordarel.app.news.activity;

final class CenterRefreshRunnable implements Runnable {
	final CenterListFragment fragment;
	CenterRefreshRunnable(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void run() {
		fragment.restListViewContent();
	}
}
