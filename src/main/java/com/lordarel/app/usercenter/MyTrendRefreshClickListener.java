/*
 * Requests the next page of the user's own trends on click: page is incremented, hasMore set so
 * the reply is appended, clearLoading called, then loadData.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class MyTrendRefreshClickListener implements View.OnClickListener {
	final UserCenterMyTrendFragment fragment;

	MyTrendRefreshClickListener(UserCenterMyTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UserCenterMyTrendFragment fragment = this.fragment;
		fragment.page = (1 + fragment.page);
		this.fragment.hasMore = true;
		UserCenterMyTrendFragment.clearLoading(this.fragment);
		this.fragment.loadData();
	}
}
