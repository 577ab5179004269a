/*
 * Loads the next page of friend trends on click: pageIndex is incremented and hasMore set, so the
 * response is appended and only the footer shows loading, then loadData runs.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class FriendTrendRefreshClickListener implements View.OnClickListener {
	final UserCenterFriendTrendFragment fragment;

	FriendTrendRefreshClickListener(UserCenterFriendTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UserCenterFriendTrendFragment fragment = this.fragment;
		fragment.pageIndex = (1 + fragment.pageIndex);
		this.fragment.hasMore = true;
		this.fragment.refreshing = false;
		this.fragment.loadData();
	}
}
