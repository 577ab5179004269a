/*
 * Loads the next page of recommended users on click when NetUtils reports a usable network, and
 * otherwise shows a no-network toast.
 */
package com.lordarel.app.usercenter;

import android.view.View;

import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;

final class RecommendAttentionClickListener implements View.OnClickListener {
	final UserCenterRecommendAttentionFragment fragment;

	RecommendAttentionClickListener(UserCenterRecommendAttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (NetUtils.enableNetwork(this.fragment.getActivity())) {
			UserCenterRecommendAttentionFragment fragment = this.fragment;
			// Incrementing page and setting hasMore before the request makes
			// RecommendTrendsResponseHandler append its results to the existing key 55 list and
			// send message 2 from onFinish.
			fragment.page = (1 + fragment.page);
			this.fragment.hasMore = true;
			UserCenterRecommendAttentionFragment.clearLoading(this.fragment);
			GetDataFromNetUtils.getInsideRecommendTrendsFromNet(this.fragment.userInfo.getId(),
					this.fragment.page, this.fragment.pageSize,
					new RecommendTrendsResponseHandler(this.fragment, (byte) 0));
			return;
		}
		MyToast.showMessage(this.fragment.getActivity(), R.string.inside_notices_nonet, R.drawable.auto_dismiss_dlg_fail);
	}
}
