/*
 * Tells the news list adapter, then the top pager adapter, that their data changed, so both views
 * redraw.
 */
package com.lordarel.app.news.activity;

final class NotifyNewsListsAltRunnable implements Runnable {
	final CenterListFragment fragment;
	NotifyNewsListsAltRunnable(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void run() {
		fragment.newsAdapter.notifyDataSetChanged();
		fragment.topPagerAdapter.notifyDataSetChanged();
	}
}
