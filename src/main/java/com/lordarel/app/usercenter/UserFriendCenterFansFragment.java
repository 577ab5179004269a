/*
 * Has the same structure as the follows fragment, for another user's fans: its own handler, retry
 * listener and static map, with the request sent through the same network call.
 */
package com.lordarel.app.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lordarel.utils.GetDataFromNetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Another user's fans (method fansList, set by UserFriendCenterAdapter).
 */
public class UserFriendCenterFansFragment extends UserFriendCenterListFragment {

	/** The answers of FansListResponseHandler2, by key. */
	static class DataManager {
		static HashMap<Integer, ArrayList> attentionMap = new HashMap<Integer, ArrayList>();
	}

	public UserFriendCenterFansFragment() {
		handler = new FansFragmentHandler2(this);
	}

	public static Fragment newInstance(int categoryId) {
		UserFriendCenterFansFragment fragment = new UserFriendCenterFansFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	void request() {
		// getUserAttentionFromNet serves both lists; the method field, set to fansList by
		// UserFriendCenterAdapter, picks the list, and FansListResponseHandler2 gets the page with
		// this fragment's categoryId.
		GetDataFromNetUtils.getUserAttentionFromNet(userId, currentPage, pageSize,
				new FansListResponseHandler2(this, categoryId, (byte) 0), method);
	}

	@Override
	HashMap<Integer, ArrayList> storedLists() {
		return DataManager.attentionMap;
	}

	@Override
	View.OnClickListener createMoreListener() {
		return new FansRetryClickListener(this);
	}
}
