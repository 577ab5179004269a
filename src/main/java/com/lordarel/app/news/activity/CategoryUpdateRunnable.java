package com.lordarel.app.news.activity;

import com.lordarel.utils.SoftUtils;

/**
 * Shows the cached category first, then starts a refresh when through allows it.
 */
final class CategoryUpdateRunnable implements Runnable {
	final CenterListFragment fragment;
	private final long categoryId;
	CategoryUpdateRunnable(CenterListFragment centerlistfragment, long l) {
		fragment = centerlistfragment;
		categoryId = l;
	}
	@Override
	public final void run() {
		CenterListFragment.showCachedCategory(fragment, categoryId);
		// categoryId is narrowed to int for showPage.
		CenterListFragment.showPage(fragment, (int)categoryId);
		if (SoftUtils.through(CenterListFragment.context.getApplicationContext(), categoryId))
			fragment.handler.sendEmptyMessage(5);
	}
}
