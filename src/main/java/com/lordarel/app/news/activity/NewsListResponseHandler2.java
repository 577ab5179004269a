/*
 * Handles a category's news list response for CenterListFragment. onSuccess caches the top news in
 * memory and saves them on a background executor, passes the list given at construction to the
 * fragment and to newsMap, shows the cached category and records the refresh time. onFinish sends
 * the page message and clears the loading flag, but only while the fragment is still attached.
 */
package com.lordarel.app.news.activity;

import com.lordarel.HMApplication;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;

import java.util.ArrayList;

final class NewsListResponseHandler2 extends AsyncHttpResponseHandler{

	private final long categoryId;
	/**
	 * The list is supplied by the caller, not parsed from the response; only the top news come
	 * from the response body.
	 */
	private final ArrayList cachedList;
	final CenterListFragment fragment;
	NewsListResponseHandler2(CenterListFragment centerlistfragment, long l, ArrayList arraylist) {
		super();
		fragment = centerlistfragment;
		categoryId = l;
		cachedList = arraylist;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		Logger.e("tag", "CenterListFragment---onFinish");
		Logger.d("\u65B0\u95FB\u5217\u8868\u8FD4\u56DEonFinish:");
		if (fragment.getActivity() != null) {
			fragment.sendPageMessage((int) categoryId);
			fragment.loading = false;
		} else
			System.out.println("activity \u6B7B\u7FD8\u7FD8\u4E86");
	}

	@Override
	public final void onSuccess(String response) {
		NewsDTO newsdto = NewsDTO.parseTopNews(response, categoryId);
		if (newsdto != null) {
			ArrayList topNews = newsdto.topNews;
			if (topNews != null && topNews.size() > 0) {
				// Top news are replaced only when the response holds at least one; an empty or
				// unparsable answer keeps the old entry.
				HMApplication.DataManager.topNewsMap.put(Long.valueOf(categoryId), newsdto);
				SoftUtils.getExecutor().execute(new TopNewsSaveRunnable(this, categoryId, topNews));
			}
		}

		if (cachedList != null && cachedList.size() > 0) {
			fragment.processNewsListAsync(cachedList, categoryId);
			HMApplication.DataManager.newsMap.put(Long.valueOf(categoryId), cachedList);
		}
		fragment.showCachedCategory(categoryId);
		Logger.d("\u65B0\u95FB\u5217\u8868\u8FD4\u56DEonSuccess3:");
		if (fragment.getActivity() != null) {
			SharedPref prefs = new SharedPref();
			prefs.setLastRefershTime(fragment.getActivity().getApplicationContext(), categoryId, System.currentTimeMillis());
		}
		Logger.d("\u65B0\u95FB\u5217\u8868\u8FD4\u56DEonSuccess4:");
	}
}
