/*
 * Receives one page of the fans list from an asynchronous HTTP request and updates the fans
 * fragment. onStart shows either the load-more footer text or the full loading screen. onSuccess
 * merges the parsed page into UserFriendCenterFansFragment.DataManager.attentionMap and calls
 * putData. onFinish passes the page to sendCategoryMessage.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserAttentionParser;

import java.util.ArrayList;

final class FansListResponseHandler2 extends AsyncHttpResponseHandler {
	final UserFriendCenterFansFragment fragment;
	private int page;

	private FansListResponseHandler2(
			UserFriendCenterFansFragment paramFragment, int paramInt) {
		fragment = paramFragment;
		page = paramInt;
	}

	FansListResponseHandler2(UserFriendCenterFansFragment paramFragment,
			int paramInt, byte paramByte) {
		this(paramFragment, paramInt);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		fragment.sendCategoryMessage(page);
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (fragment.loadingMore) {
			fragment.moreTextView.setText("正在努力加载...");
			return;
		}
		// A refresh already shows its own indicator, so message 0 is sent only when neither
		// loadingMore nor refreshing is set.
		if (!fragment.refreshing)
			fragment.handler.sendEmptyMessage(0);
	}

	@Override
	public final void onSuccess(String paramString) {
		super.onSuccess(paramString);
		// Doubled single quotes are removed before parsing.
		String str = paramString.replaceAll("''", "");
		System.out.println(str);
		ArrayList fansList = UserAttentionParser.parserToFansOrFriendInfo(str);
		// A null or empty result leaves the map untouched, so any list already stored for the page
		// stays. A non-empty result is appended in load-more mode and otherwise replaces the
		// entry. putData runs in every case.
		if ((fansList != null) && (fansList.size() > 0))
			if (fragment.loadingMore)
				UserFriendCenterFansFragment.DataManager.attentionMap.get(
						Integer.valueOf(page)).addAll(fansList);
			else
				UserFriendCenterFansFragment.DataManager.attentionMap.put(
						Integer.valueOf(page), fansList);
		fragment.putData(page);
	}
}
