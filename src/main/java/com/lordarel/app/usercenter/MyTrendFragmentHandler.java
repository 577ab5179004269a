/*
 * Applies loading, empty and list states to UserCenterMyTrendFragment from message codes: 0 shows
 * the spinner, 1 calls clearLoading, ends the pull-to-refresh and shows the empty text, and 2
 * calls clearLoading and redisplays the page given in arg1.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class MyTrendFragmentHandler extends Handler {
	final UserCenterMyTrendFragment fragment;

	MyTrendFragmentHandler(UserCenterMyTrendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://显示加载
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.loadingProgress.setVisibility(View.VISIBLE);
			this.fragment.loadingText.setVisibility(View.GONE);
			this.fragment.footerView.setVisibility(View.GONE);
			break;
		case 1://显示空列表
			UserCenterMyTrendFragment.clearLoading(this.fragment);
			// hasMore is reset so the next MyTrendResponseHandler.onStart treats its load as a
			// first load rather than a footer load-more.
			this.fragment.hasMore = false;
			this.fragment.refreshListView.onRefreshComplete();
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.loadingProgress.setVisibility(View.GONE);
			this.fragment.loadingText.setVisibility(View.VISIBLE);
			this.fragment.loadingText.setText("暂无动态,请稍后重试");
			this.fragment.footerView.setVisibility(View.GONE);
			break;
		case 2://刷新结束显示列表
			UserCenterMyTrendFragment.clearLoading(this.fragment);
			this.fragment.hasMore = false;
			this.fragment.resetShowList(msg.arg1);
			break;
		}
	}
}
