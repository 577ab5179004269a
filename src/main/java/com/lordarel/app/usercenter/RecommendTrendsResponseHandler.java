package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserAttentionParser;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

/**
 * Handles the recommended trends request. Its results are kept in weiboMap under key 55.
 */
final class RecommendTrendsResponseHandler extends AsyncHttpResponseHandler {
	final UserCenterRecommendAttentionFragment fragment;
	
	private RecommendTrendsResponseHandler(
			UserCenterRecommendAttentionFragment fragment) {
		this.fragment = fragment;
	}

	RecommendTrendsResponseHandler(UserCenterRecommendAttentionFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// A first load sends no message here; RecommendFriendResponseHandler sends message 2 on its
		// own finish, and onSuccess sends it again once trends results are stored.
		if (this.fragment.hasMore) {
			this.fragment.handler.sendEmptyMessage(2);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (this.fragment.hasMore)
			this.fragment.footerText.setText("正在努力加载...");
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		String str = response.replaceAll("''", "");
		Logger.d(UserCenterRecommendAttentionFragment.TAG + "inside", str);
		ArrayList tempList = UserAttentionParser.parserToFansOrFriendInfo(str);
		// Null or empty results change nothing. With hasMore the key 55 entry must already exist,
		// and new items also go into currentList. Otherwise the entry is replaced and currentList
		// is rebuilt from both maps.
		if ((tempList != null) && (tempList.size() > 0))
			if (this.fragment.hasMore) {
				((ArrayList) UserCenterRecommendAttentionFragment$DataManager.weiboMap.get(55)).addAll(tempList);
				UserCenterRecommendAttentionFragment$DataManager.currentList.addAll(tempList);
			} else {
				UserCenterRecommendAttentionFragment$DataManager.weiboMap.put(55, tempList);
				this.fragment.putData();
				this.fragment.handler.sendEmptyMessage(2);
			}
	}
}
