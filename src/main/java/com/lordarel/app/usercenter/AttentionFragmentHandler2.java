/*
 * Turns message codes posted to this handler into view changes on the attention fragment. Code 0
 * shows the loading screen with its spinner. Code 1 ends any refresh or load-more and shows the
 * "no activity yet, please try again later" tip. Code 2 clears both flags and asks the fragment to
 * redisplay a page. Other codes are ignored.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AttentionFragmentHandler2 extends Handler

{
	final UserFriendCenterAttentionFragment fragment;

	AttentionFragmentHandler2(UserFriendCenterAttentionFragment paramFragment)
	{
		fragment = paramFragment;
	
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		switch (paramMessage.what)
		{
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
			// arg1 carries the page number, passed unchanged to resetShowList.
			fragment.resetShowList(paramMessage.arg1);
			return;
		}
	}
}
