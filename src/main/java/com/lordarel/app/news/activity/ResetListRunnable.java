/*
 * Posted by NewsContentResponseHandler.onFinish, this task rebuilds NewsContentActivity's newsList
 * from the shared current list with top news expanded, logs its size and resets the pager adapter
 * to that list.
 */
package com.lordarel.app.news.activity;

import com.lordarel.HMApplication;
import com.lordarel.utils.Logger;

final class ResetListRunnable implements Runnable {
	final NewsContentResponseHandler responseHandler;
	ResetListRunnable(NewsContentResponseHandler responsehandler) {
		responseHandler = responsehandler;
	}
	@Override
	public final void run() {
		responseHandler.activity.newsList = responseHandler.activity.expandTopNews(HMApplication.DataManager.currentList);
		Logger.d((new StringBuilder("onFinish:")).append(responseHandler.activity.newsList.size()).toString());
		responseHandler.activity.pagerAdapter.resetList(responseHandler.activity.newsList);
	}
}
