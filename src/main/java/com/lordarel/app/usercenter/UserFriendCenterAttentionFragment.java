/*
 * Fills the shared friend-list fragment with another user's follows, supplying its handler, the
 * request, the static map where answers are kept and the footer's retry listener.
 */
package com.lordarel.app.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lordarel.utils.GetDataFromNetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Another user's follows (method friendsList, set by UserFriendCenterAdapter).
 */
public class UserFriendCenterAttentionFragment extends UserFriendCenterListFragment {

	/** The answers of AttentionListResponseHandler2, by key. */
	static class DataManager {
		/**
		 * Because it is static, its lists are shared by every instance of this fragment and
		 * outlive any one of them; it is a separate map from the fans fragment's.
		 */
		static HashMap<Integer, ArrayList> attentionMap = new HashMap<Integer, ArrayList>();
	}

	public UserFriendCenterAttentionFragment() {
		handler = new AttentionFragmentHandler2(this);
	}

	public static Fragment newInstance(int categoryId) {
		UserFriendCenterAttentionFragment fragment = new UserFriendCenterAttentionFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	void request() {
		GetDataFromNetUtils.getUserAttentionFromNet(userId, currentPage, pageSize,
				new AttentionListResponseHandler2(this, categoryId, (byte) 0), method);
	}

	@Override
	HashMap<Integer, ArrayList> storedLists() {
		return DataManager.attentionMap;
	}

	@Override
	View.OnClickListener createMoreListener() {
		return new AttentionRetryClickListener(this);
	}
}
