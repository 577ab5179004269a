/*
 * Turns message codes posted to this handler into view changes on the fans fragment. Code 0 shows
 * the loading screen with its spinner. Code 1 ends any refresh or load-more and shows a "no
 * activity yet" tip with the content hidden. Code 2 clears both flags and redisplays a page. Other
 * codes are ignored.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FansFragmentHandler2 extends Handler {
	final UserFriendCenterFansFragment fragment;
	FansFragmentHandler2(UserFriendCenterFansFragment paramFragment) {
		fragment = paramFragment;
		
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			return;
		case 0:
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.VISIBLE);
			fragment.tipText.setVisibility(View.GONE);
			fragment.contentLayout.setVisibility(View.GONE);
			return;
		case 1:
			fragment.refreshing = false;
			fragment.loadingMore = false;
			fragment.pullRefreshListView.onRefreshComplete();
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
			fragment.tipText.setVisibility(View.VISIBLE);
			fragment.tipText.setText("暂无动态,请稍后重试");
			fragment.contentLayout.setVisibility(View.GONE);
			return;
		case 2:
			fragment.refreshing = false;
			fragment.loadingMore = false;
			// arg1 is the page number, passed unchanged to resetShowList.
			fragment.resetShowList(paramMessage.arg1);
			return;
		}
	}
}
