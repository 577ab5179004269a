/*
 * On click, asks UserCenterFansFragment for the next fans page: pageIndex goes up by one and
 * hasMore is set so the reply is appended, then loadData runs.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class FansRefreshClickListener implements View.OnClickListener {
	final UserCenterFansFragment fragment;

	FansRefreshClickListener(UserCenterFansFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UserCenterFansFragment fragment = this.fragment;
		fragment.pageIndex = (1 + fragment.pageIndex);
		this.fragment.hasMore = true;
		this.fragment.refreshing = false;
		this.fragment.loadData();
	}
}
