package com.lordarel.app.news.activity;

import java.util.ArrayList;

/**
 * Defers dateFromSqliteOrNet with the given category and list so it can be posted or run elsewhere.
 */
final class LoadPageRunnable implements Runnable{
	
	private final CenterPictureFragment fragment;
	private final ArrayList newsList;
	private final long categoryId;
	
	LoadPageRunnable( final  CenterPictureFragment fragment,final long categoryId , final ArrayList newsList) {
		this.fragment = fragment;
		this.categoryId = categoryId;
		this.newsList = newsList;
	}

	@Override
	public final void run() {
		CenterPictureFragment.dateFromSqliteOrNet(fragment, categoryId, newsList);
	}
}
