/*
 * Applies loading, empty and list states to UserCenterAttentionFragment from message codes: 0
 * shows the spinner, 1 ends the pull-to-refresh and shows the empty text, and 2 redisplays the
 * page whose index arrives in arg1.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class AttentionFragmentHandler extends Handler {
	final UserCenterAttentionFragment fragment;

	AttentionFragmentHandler(UserCenterAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://显示加载
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.progressBar.setVisibility(View.VISIBLE);
			this.fragment.emptyText.setVisibility(View.GONE);
			this.fragment.footerView.setVisibility(View.GONE);
			break;
		case 1://显示空列表
			// Clearing both flags makes the next AttentionListResponseHandler.onStart show the
			// full loading view again instead of only the footer text.
			this.fragment.refreshing = false;
			this.fragment.hasMore = false;
			this.fragment.pullListView.onRefreshComplete();
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.progressBar.setVisibility(View.GONE);
			this.fragment.emptyText.setVisibility(View.VISIBLE);
			this.fragment.emptyText.setText("暂无动态,请稍后重试");
			this.fragment.footerView.setVisibility(View.GONE);
			break;
		case 2://刷新结束显示列表
			this.fragment.refreshing = false;
			this.fragment.hasMore = false;
			this.fragment.resetShowList(msg.arg1);
			break;
		}
	}
}
