/*
 * Click handler that loads the next page of fans. It bumps currentPage and sets the load-more
 * flags before calling loadData, so the response is appended rather than replacing the page.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class FansRetryClickListener implements View.OnClickListener {
	final UserFriendCenterFansFragment fragment;

	FansRetryClickListener(UserFriendCenterFansFragment paramFragment) {
		fragment = paramFragment;
	}

	@Override
	public final void onClick(View paramView) {
		fragment.currentPage = 1 + fragment.currentPage;
		fragment.loadingMore = true;
		fragment.refreshing = false;
		fragment.loadData();
	}
}
