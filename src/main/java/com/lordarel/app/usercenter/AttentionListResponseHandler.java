/*
 * Receives one page of the followed-users list for UserCenterAttentionFragment, stores it in the
 * shared attentionMap under pageIndex, and calls putData for that page; onFinish then passes
 * pageIndex to sendCategoryMessage.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserAttentionParser;

import java.util.ArrayList;

final class AttentionListResponseHandler extends AsyncHttpResponseHandler {
	private int pageIndex;
	final UserCenterAttentionFragment fragment;

	private AttentionListResponseHandler(UserCenterAttentionFragment fragment, int pageIndex) {
		this.fragment = fragment;
		this.pageIndex = pageIndex;
	}

	AttentionListResponseHandler(UserCenterAttentionFragment fragment, int pageIndex, byte unused) {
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
		// A load-more only changes the footer text; a first load sends message 0 unless refreshing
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
		System.out.println("关注" + s2);
		ArrayList list = UserAttentionParser.parserToFansOrFriendInfo(s2);
		// When loading more, the pageIndex entry must already exist and a null or empty result
		// leaves it unchanged; otherwise the entry is replaced, even by null.
		if (this.fragment.hasMore) {
			if ((list != null) && (list.size() > 0))
				((ArrayList) UserCenterAttentionFragment$DataManager.attentionMap.get(Integer.valueOf(this.pageIndex))).addAll(list);
		} else {
			UserCenterAttentionFragment$DataManager.attentionMap.put(Integer.valueOf(this.pageIndex), list);
		}
		this.fragment.putData(pageIndex);
	}
}
