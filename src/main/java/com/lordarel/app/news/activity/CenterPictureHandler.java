/*
 * Turns what codes posted by the picture-list code into UI work on the fragment: toasts for 144
 * and 146, starting, stopping and finishing the pull-refresh, showing the empty layout, and the
 * no-network check for 7. Codes not listed are ignored.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.Logger;

final class  CenterPictureHandler extends Handler {
	
	final CenterPictureFragment fragment;

	CenterPictureHandler(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {

			case 144:
				Logger.e(CenterPictureFragment.TAG, "VIDEO_DATA_DOWN_ERROR");
				MyToast.showMessage(fragment.getActivity(), 2131361803, 2130837613);
				break;
			case 146:
				Logger.e(CenterPictureFragment.TAG, "VIDEO_DATA_DOWN_ERROR");
				MyToast.showMessage(fragment.getActivity(), "无更多数据!!", 2130837613);
				break;
			case 1://开始下拉刷新
				fragment.emptyLayout.setVisibility(View.GONE);
				fragment.refreshListView.setRefreshing();
				break;
			case 0:
				fragment.refreshListUi();
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				// Clicking the empty layout hides it again and calls notifyNoData through
				// ReloadClickListener.
				fragment.emptyLayout.setOnClickListener(new ReloadClickListener(this));
				break;
			// Case 3 has no break, so after its toast it also completes the refresh like case 16.
			case 3 :
				MyToast.showMessageSad(fragment.getActivity(), 2131361803);
			case 16: //刷新结束
				fragment.refreshListView.onRefreshComplete();
				break;
			case 4: //更新通用layout
				CenterPictureFragment.finishRefresh(fragment, msg.arg1);
				break;
			case 5:
				fragment.refreshListView.setRefreshing();
				break;
			case 7:
				CenterPictureFragment.handleNoNetwork(fragment);
				break;
		} 
	}
}
