/*
 * Receives one page of the fans list for UserCenterFansFragment, stores it in
 * UserCenterFansFragment$DataManager.attentionMap under pageIndex, and calls putData; onFinish
 * passes pageIndex to sendCategoryMessage.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserAttentionParser;

import java.util.ArrayList;

final class FansListResponseHandler extends AsyncHttpResponseHandler {
	private int pageIndex;
	final UserCenterFansFragment fragment;

	private FansListResponseHandler(UserCenterFansFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	FansListResponseHandler(UserCenterFansFragment fragment, int pageIndex, byte unused) {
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
		// A load-more only updates the footer text; a first load sends message 0 unless refreshing
		// is already set.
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
		String s2 = s.replaceAll("''", "");
		System.out.println("粉丝" + s2);
		ArrayList list = UserAttentionParser.parserToFansOrFriendInfo(s2);
		// With hasMore the page's list must already be in the map and null or empty results add
		// nothing; without it the entry is overwritten, null included.
		if (this.fragment.hasMore) {
			if ((list != null) && (list.size() > 0))
				((ArrayList) UserCenterFansFragment$DataManager.attentionMap.get(Integer.valueOf(this.pageIndex))).addAll(list);
		} else {
			UserCenterFansFragment$DataManager.attentionMap.put(Integer.valueOf(this.pageIndex), list);
		}
		this.fragment.putData(pageIndex);
	}
}
