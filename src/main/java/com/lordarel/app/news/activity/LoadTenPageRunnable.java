/*
 * Runs loadNews for category 10, which is fixed in the constructor, so the call can be posted and
 * run later.
 */
package com.lordarel.app.news.activity;

final class LoadTenPageRunnable implements Runnable{
	
	private final CenterPictureFragment fragment;
	private final long categoryId;
	
	LoadTenPageRunnable( final  CenterPictureFragment fragment) {
		this.fragment = fragment;
		this.categoryId = 10L;
	}

	@Override
	public final void run() {
		CenterPictureFragment.loadNews(fragment, categoryId);
	}
}
