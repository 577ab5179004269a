/*
 * Receives one page of friend trends for UserCenterFriendTrendFragment, parses it with
 * UserTrendsParser into the shared trendsMap under pageIndex, and calls putData; onFinish passes
 * pageIndex to sendCategoryMessage.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserTrendsParser;

import java.util.ArrayList;

final class FriendTrendResponseHandler extends AsyncHttpResponseHandler {
	private int pageIndex;
	final UserCenterFriendTrendFragment fragment;

	private FriendTrendResponseHandler(UserCenterFriendTrendFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	FriendTrendResponseHandler(UserCenterFriendTrendFragment fragment, int pageIndex, byte unused) {
		this(fragment, pageIndex);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		this.fragment.sendCategoryMessage(this.pageIndex);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// With hasMore only the footer text changes; otherwise message 0 shows the full loading
		// view unless refreshing is set.
		if (this.fragment.hasMore) {
			this.fragment.footerText.setText("正在努力加载...");
			return;
		}
		if (!this.fragment.refreshing) {
			this.fragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onSuccess(String s) {
		super.onSuccess(s);
		String s1 = s.replaceAll("''", "");
		System.out.println("好友动态" + s1);
		ArrayList list = UserTrendsParser.parserToTrendsInfo(s1);
		// Load-more appends to the existing page entry, which must be present, and ignores null or
		// empty results; a first load replaces the entry, even with null.
		if (this.fragment.hasMore) {
			if ((list != null) && (list.size() > 0))
				((ArrayList) UserCenterFriendTrendFragment$DataManager.trendsMap.get(Integer.valueOf(this.pageIndex))).addAll(list);
		} else {
			UserCenterFriendTrendFragment$DataManager.trendsMap.put(Integer.valueOf(this.pageIndex), list);
		}
		this.fragment.putData(pageIndex);
	}
}
