/*
 * Handles the unfollow reply for UserFriendCenterActivity: onSuccess sends 201 or 401 depending on
 * the parsed result, and onFinish sends 1 to hide the progress bar.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.RemoveAttentionParser;

final class RemoveAttentionResponseHandler extends AsyncHttpResponseHandler {
	final UserFriendCenterActivity activity;
	
	RemoveAttentionResponseHandler(UserFriendCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		this.activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		int result = RemoveAttentionParser.parseResult(response);
		// Both 0 and -1 count as success; any other result sends 401.
		if ((result == 0) || (result == -1))
			this.activity.handler.sendEmptyMessage(201);
		else
			this.activity.handler.sendEmptyMessage(401);
	}
}
