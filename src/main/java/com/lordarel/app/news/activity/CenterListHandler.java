/*
 * Runs UI updates for CenterListFragment on the main thread, chosen by Message.what: refresh
 * results, network errors, the empty state, list switching and starting a pull refresh.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.common.MyToast;

final class CenterListHandler extends Handler {
	final CenterListFragment fragment;
	CenterListHandler(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;

		case 6:
			// Case 6 reports how many items the last refresh brought. It then zeroes both the
			// fragment's counter and the global counter, so the next refresh counts from 0.
			if (fragment.refreshTotalNumber == 0)
				MyToast.showMessage(fragment.getActivity(), "暂无更新，休息一会!",
						2130837616);
			else
				MyToast.showMessage(fragment.getActivity(), (new StringBuilder(
						"为您更新 ")).append(fragment.refreshTotalNumber)
						.append("条新闻").toString(), 2130837615);
			fragment.refreshTotalNumber = 0;
			Global.refresh_total_number = 0;
			Global.IS_EARLIER_DOWN_OK = false;
			fragment.hideRefreshResult();
			break;

		// Case 3 shows an error toast and the refresh result, then falls into case 17, so the pull
		// list's spinner still stops.
		case 3:
			MyToast.showMessage(fragment.getActivity(),
					fragment.getResources().getString(2131361803),
					2130837613);
			fragment.showRefreshResult();
			// falls through to complete the refresh

		case 17:
			fragment.pullListView.onRefreshComplete();
			break;

		case 0:
			fragment.refreshListView();
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			// A tap on the empty layout hides it and retries through RetryLoadClickListener.
			fragment.emptyLayout.setOnClickListener(new RetryLoadClickListener(this));
			break;

		case 1:
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.pullListView.setRefreshing();
			break;

		case 7:
			fragment.checkNetworkState();
			break;

		case 4:
			// arg1 carries the category whose list is shown.
			fragment.showListViews(message.arg1);
			break;

		case 5:
			fragment.pullListView.setRefreshing();
			break;
		}
	}
}
