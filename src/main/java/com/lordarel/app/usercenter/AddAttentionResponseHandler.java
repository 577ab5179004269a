/*
 * Turns the server reply to a follow request into message codes for UserFriendCenterActivity's
 * handler, which FriendCenterHandler then applies to the screen.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.AddAttentionParser;

final class AddAttentionResponseHandler extends AsyncHttpResponseHandler {
	final UserFriendCenterActivity activity;
	
	AddAttentionResponseHandler(UserFriendCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// Message 1 makes the follow button visible again and hides its progress bar.
		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		// Result 1 sends 202 (followed), 2 sends 203 (mutual follow), and any other value sends
		// 402, which shows the failure toast.
		int result = AddAttentionParser.parseResult(response);
		if (result == 1)
			this.activity.handler.sendEmptyMessage(202);
		else if (result == 2)
			this.activity.handler.sendEmptyMessage(203);
		else
			this.activity.handler.sendEmptyMessage(402);
	}
}
