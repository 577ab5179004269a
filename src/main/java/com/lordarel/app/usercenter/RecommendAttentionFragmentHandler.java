/*
 * Applies loading, empty and list states to UserCenterRecommendAttentionFragment: 0 shows the
 * spinner, 1 calls clearLoading and shows the no-recommendations text, and 2 calls clearLoading,
 * shows the footer and calls showList. Unlike the other list handlers it receives no page index.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class RecommendAttentionFragmentHandler extends Handler {
	final UserCenterRecommendAttentionFragment fragment;

	RecommendAttentionFragmentHandler(UserCenterRecommendAttentionFragment fragment) {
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
			UserCenterRecommendAttentionFragment.clearLoading(this.fragment);
			this.fragment.hasMore = false;
			this.fragment.loadingLayout.setVisibility(View.VISIBLE);
			this.fragment.loadingProgress.setVisibility(View.GONE);
			this.fragment.loadingText.setVisibility(View.VISIBLE);
			this.fragment.loadingText.setText("无推荐关注");
			this.fragment.footerView.setVisibility(View.GONE);
			break;
		case 2://刷新结束显示列表
			UserCenterRecommendAttentionFragment.clearLoading(this.fragment);
			// Resetting hasMore means the next RecommendTrendsResponseHandler reply replaces the
			// key 55 list instead of appending to it, unless a click sets the flag again first.
			this.fragment.hasMore = false;
			this.fragment.footerView.setVisibility(View.VISIBLE);
			this.fragment.showList();
			break;
		}
	}
}
