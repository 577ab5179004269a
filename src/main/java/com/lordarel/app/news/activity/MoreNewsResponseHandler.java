/*
 * Handles the response for category 10 news. On success the parsed list replaces the cached entry
 * for the category, is saved to the database in the background and is loaded for display. On
 * finish the loading state is reset.
 */
package com.lordarel.app.news.activity;

import com.lordarel.bean.NewsDTO;
import com.lordarel.core.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

final class MoreNewsResponseHandler extends AsyncHttpResponseHandler {
	
	private final CenterPictureFragment fragment;
	private final long categoryId;

	public MoreNewsResponseHandler(final CenterPictureFragment fragment) {
		super();
		this.fragment = fragment;
		this.categoryId =  10L;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// Returns early once the fragment has no activity, so no message or loading reset follows.
		if (fragment.getActivity() == null) { return;}
		fragment.sendNetErrorMessage();
		CenterPictureFragment.resetLoading(fragment);
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		// Message 7 runs handleNoNetwork 800 ms after the request starts.
		fragment.handler.sendEmptyMessageDelayed(7, 800);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onSuccess(final String content) {
		super.onSuccess(content);
		final ArrayList newsList = NewsDTO.parse2List(content, 10L, fragment.database, false);
		// 保存所有新闻
		if (null != newsList) {
			CenterPictureFragment.newsMap.put(categoryId, newsList);
			CenterPictureFragment.saveNewsAsync(fragment, newsList, categoryId);
			CenterPictureFragment.loadCategory(fragment, categoryId);
		}
	}
}
