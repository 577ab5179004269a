/*
 * Deferred task that holds a list of news items so CenterListFragment.appendNews can receive it
 * later, on whatever thread runs it.
 */
package com.lordarel.app.news.activity;

import java.util.ArrayList;

/**
 * Passes the captured items to appendNews.
 */
final class AddNewsListRunnable2 implements Runnable {
	final CenterListFragment fragment;
	private final ArrayList newsItems;
	AddNewsListRunnable2(CenterListFragment centerlistfragment, ArrayList arraylist) {
		fragment = centerlistfragment;
		newsItems = arraylist;
	}
	@Override
	public final void run() {
		fragment.appendNews(newsItems);
	}
}
