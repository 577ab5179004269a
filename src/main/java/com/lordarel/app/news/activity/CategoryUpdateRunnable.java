/*
 * Switches the center list to one category: it shows that category's news, sends the page message,
 * and then sends message 5 when SoftUtils.through allows it, so CenterListHandler starts a pull
 * refresh.
 */
package com.lordarel.app.news.activity;

import com.lordarel.utils.SoftUtils;

final class CategoryUpdateRunnable implements Runnable {
	final CenterListFragment fragment;
	private final long categoryId;
	CategoryUpdateRunnable(CenterListFragment centerlistfragment, long l) {
		fragment = centerlistfragment;
		categoryId = l;
	}
	@Override
	public final void run() {
		fragment.showCategoryNews(categoryId);
		fragment.sendPageMessage((int)categoryId);
		if (SoftUtils.through(CenterListFragment.activity.getApplicationContext(), categoryId))
			fragment.handler.sendEmptyMessage(5);
	}
}
