/*
 * Drives one invite-list request. onStart shows the indicator that fits the activity's flags,
 * onSuccess parses the answer, and onFinish hands the parsed page to showFriends, or null when
 * nothing was parsed.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.InviteFriendsParser;

import java.util.ArrayList;

/**
 * One page of friends to invite for FriendInviteActivity; a failed request shows no new rows.
 */
final class InviteListResponseHandler extends AsyncHttpResponseHandler {
	final FriendInviteActivity activity;
	private ArrayList friends;

	InviteListResponseHandler(FriendInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (activity.loadingMore) {
			activity.footerText.setText("正在努力加载...");
		} else if (!activity.refreshing) {
			activity.showLoading();
		}
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		// Doubled single quotes are removed from the body before it is parsed.
		friends = InviteFriendsParser.parserToInviteFriendInfo(response.replaceAll("''", ""));
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		activity.showFriends(friends);
	}
}
