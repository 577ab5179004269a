/*
 * Handles the recommended-friends reply for UserCenterRecommendAttentionFragment and chains the
 * recommended-trends request from it. onSuccess stores the parsed friends in friendsMap under key
 * 66 and calls putData; onFinish calls insertPlaceholders and sends message 2 to show the list.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.WeiBoFriendRecommendParser;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

final class RecommendFriendResponseHandler extends AsyncHttpResponseHandler {
	final UserCenterRecommendAttentionFragment fragment;
	
	RecommendFriendResponseHandler(UserCenterRecommendAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		UserCenterRecommendAttentionFragment.insertPlaceholders();
		this.fragment.handler.sendEmptyMessage(2);
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (this.fragment.hasMore) {
			this.fragment.footerText.setText("正在努力加载...");
			return;
		}
		if (!this.fragment.loading) {
			this.fragment.handler.sendEmptyMessage(0);
		}
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		Logger.d(UserCenterRecommendAttentionFragment.TAG + "friend", response);
		// The trends request is started before this reply is parsed, so it runs even when the
		// friends list turns out empty.
		GetDataFromNetUtils.getInsideRecommendTrendsFromNet(this.fragment.userInfo.getId(), this.fragment.page, this.fragment.pageSize,
				new RecommendTrendsResponseHandler(
						this.fragment, (byte) 0));
		String str = response.replaceAll("''", "");
		ArrayList tempList = WeiBoFriendRecommendParser.parserToFansOrFriendInfo(str);
		// A null or empty result leaves any earlier key 66 entry in place.
		if ((tempList != null) && (tempList.size() > 0)) {
			UserCenterRecommendAttentionFragment$DataManager.friendsMap.put(66, tempList);
		}
		this.fragment.putData();
	}
}
