/*
 * Runnable that notifies the fragment's news adapter and top pager adapter of changed data, for
 * posting to the UI thread.
 */
package com.lordarel.app.news.activity;

final class NotifyNewsListsRunnable implements Runnable {
	final CenterListFragment fragment;
	NotifyNewsListsRunnable(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void run() {
		fragment.newsAdapter.notifyDataSetChanged();
		fragment.topPagerAdapter.notifyDataSetChanged();
	}
}
