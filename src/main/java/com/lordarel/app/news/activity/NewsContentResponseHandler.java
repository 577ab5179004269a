/*
 * Loads more news for NewsContentActivity. A successful response is parsed, cached in the shared
 * newsMap under the news id and queued for the current list; onFinish then rebuilds the pager list
 * and ends loading more.
 */
package com.lordarel.app.news.activity;

import com.lordarel.HMApplication;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

final class NewsContentResponseHandler extends AsyncHttpResponseHandler {
	private final long newsId;
	final NewsContentActivity activity;

	public NewsContentResponseHandler(NewsContentActivity activity, long newsId) {
		this.activity = activity;
		this.newsId = newsId;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// Once the activity is destroyed, both callbacks return without touching its views.
		if (activity.destroyed) {
			return;
		} else {
			activity.runOnUiThread(new ResetListRunnable(this));
			activity.finishLoadingMore();
			return;
		}
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		if (!activity.destroyed) {
			ArrayList arraylist = NewsDTO.parse2List(response, newsId,
					activity.database, true);
			if (arraylist != null && arraylist.size() > 0) {
				// When newsMap has no entry for this id, the activity's newsList becomes that
				// entry, so the addAll below also grows newsList.
				if (HMApplication.DataManager.newsMap != null
						&& HMApplication.DataManager.newsMap.get(newsId) == null)
					HMApplication.DataManager.newsMap.put(newsId,
							activity.newsList);
				((ArrayList) HMApplication.DataManager.newsMap.get(newsId))
						.addAll(arraylist);
				activity.runOnUiThread(new AddCurrentListRunnable(this,
						arraylist));
			}
		}
	}
}
