/*
 * Receives one page of the user's own trends for UserCenterMyTrendFragment, stores it in trendsMap
 * under pageIndex and calls putData; onFinish passes the fragment and pageIndex to the static
 * postLoadComplete.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserTrendsParser;

import java.util.ArrayList;

final class MyTrendResponseHandler extends AsyncHttpResponseHandler {
	private int pageIndex;
	final UserCenterMyTrendFragment fragment;

	private MyTrendResponseHandler(UserCenterMyTrendFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	MyTrendResponseHandler(UserCenterMyTrendFragment fragment, int pageIndex, byte unused) {
		this(fragment, pageIndex);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		UserCenterMyTrendFragment.postLoadComplete(this.fragment, this.pageIndex);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// A load-more changes only the footer text; a first load sends message 0 unless loading is
		// already set.
		if (this.fragment.hasMore) {
			this.fragment.footerText.setText("正在努力加载...");
			return;
		}
		if (!this.fragment.loading) {
			this.fragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onSuccess(String s) {
		super.onSuccess("动态"+s);
		String s1 = s.replaceAll("''", "");
		System.out.println(s1);
		ArrayList list = UserTrendsParser.parserToTrendsInfo(s1);
		// Load-more appends to an entry that must already exist and skips null or empty results; a
		// first load overwrites the entry, null included.
		if (this.fragment.hasMore) {
			if ((list != null) && (list.size() > 0))
				((ArrayList) UserCenterMyTrendFragment$DataManager.trendsMap.get(Integer.valueOf(this.pageIndex))).addAll(list);
		} else {
			UserCenterMyTrendFragment$DataManager.trendsMap.put(Integer.valueOf(this.pageIndex), list);
		}
		this.fragment.putData(pageIndex);
	}
}
