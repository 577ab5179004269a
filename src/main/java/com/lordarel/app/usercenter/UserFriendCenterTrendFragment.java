/*
 * Shows another user's trends as a paged list. The base class drives paging and display, while
 * this subclass sends the trends request for currentPage and keeps each answer in a static map
 * keyed by categoryId. The trends adapter is also kept here, so its popup can be closed along with
 * the view.
 */
package com.lordarel.app.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;

import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.GetDataFromNetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Another user's trends (method getTrends, set by UserFriendCenterAdapter).
 */
public class UserFriendCenterTrendFragment extends UserFriendCenterListFragment {
	private UserTrendsAdapter adapter;

	/** The answers of TrendListResponseHandler, by key. */
	static class DataManager {
		/**
		 * Static, so every instance shares one map and answers are told apart by categoryId;
		 * loadData removes the key before a first-page request.
		 */
		static HashMap<Integer, ArrayList> trendsMap = new HashMap<Integer, ArrayList>();
	}

	public UserFriendCenterTrendFragment() {
		handler = new TrendFragmentHandler(this);
	}

	public static Fragment newInstance(int categoryId) {
		UserFriendCenterTrendFragment fragment = new UserFriendCenterTrendFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	void request() {
		GetDataFromNetUtils.getUserTrendsFromNet(userId, currentPage, pageSize,
				new TrendListResponseHandler(this, categoryId, (byte) 0), method);
	}

	@Override
	HashMap<Integer, ArrayList> storedLists() {
		return DataManager.trendsMap;
	}

	@Override
	BaseAdapter createAdapter(ImageFetcher imageFetcher) {
		// Held in this field as well because the base class keeps its adapter private;
		// onDestroyView reaches the popup through this reference.
		adapter = new UserTrendsAdapter(getActivity(), shownList, imageFetcher);
		return adapter;
	}

	@Override
	View.OnClickListener createMoreListener() {
		return new TrendRetryClickListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The popup goes with the view it was shown over.
		if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
			adapter.popupWindow.dismiss();
			adapter.popupWindow = null;
		}
	}
}
