/*
 * Requests the next page of followed users on click: it increments pageIndex, sets hasMore so the
 * response is appended and only the footer shows loading, then calls loadData.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class AttentionRefreshClickListener implements View.OnClickListener {
	final UserCenterAttentionFragment fragment;

	AttentionRefreshClickListener(UserCenterAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		UserCenterAttentionFragment fragment = this.fragment;
		fragment.pageIndex = (1 + fragment.pageIndex);
		this.fragment.hasMore = true;
		this.fragment.refreshing = false;
		this.fragment.loadData();
	}
}
