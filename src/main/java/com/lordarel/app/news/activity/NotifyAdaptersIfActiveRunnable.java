/*
 * Refreshes the top pager adapter and its page indicator, but skips both when the fragment has no
 * activity, such as after it is detached.
 */
package com.lordarel.app.news.activity;

final class NotifyAdaptersIfActiveRunnable implements Runnable {
	final CenterListFragment fragment;
	NotifyAdaptersIfActiveRunnable(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void run() {
		if (fragment.getActivity() != null) {
			fragment.topPagerAdapter.notifyDataSetChanged();
			fragment.pageIndicator.notifyDataSetChanged();
		}
	}
}
