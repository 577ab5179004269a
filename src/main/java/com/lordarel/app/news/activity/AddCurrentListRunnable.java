/*
 * Appends a batch of freshly parsed news items to the shared current list;
 * NewsContentResponseHandler posts it to the UI thread after a successful load.
 */
package com.lordarel.app.news.activity;

import com.lordarel.HMApplication;

import java.util.ArrayList;

final class AddCurrentListRunnable implements Runnable {
	final NewsContentResponseHandler responseHandler;
	private final ArrayList newItems;
	AddCurrentListRunnable(NewsContentResponseHandler responsehandler, ArrayList arraylist) {
		responseHandler = responsehandler;
		newItems = arraylist;
	}
	@Override
	public final void run() {
		HMApplication.DataManager.currentList.addAll(newItems);
	}
}
