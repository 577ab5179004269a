/*
 * Loads a friend's profile and relationship for UserFriendCenterActivity: onSuccess parses the
 * reply into friendInfo and onFinish forwards it to the activity's handler as message 0.
 */
package com.lordarel.app.usercenter;

import android.os.Message;

import com.lordarel.bean.UserFriendInfoAndRelationshipBean;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserFriendInfoParser;

final class FriendInfoResponseHandler extends AsyncHttpResponseHandler
{
	private UserFriendInfoAndRelationshipBean friendInfo;
	final UserFriendCenterActivity activity;
	
	FriendInfoResponseHandler(UserFriendCenterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// If onSuccess never ran or the parser returned null, nothing is sent and the profile
		// fields keep their previous contents.
		if (this.friendInfo != null) {
			Message message = Message.obtain();
			message.what = 0;
			message.obj = friendInfo;
			this.activity.handler.sendMessage(message);
		}
	}

	@Override
	public final void onStart(){
		super.onStart();
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		this.friendInfo = UserFriendInfoParser.parserToUserFriendInfo(response);
	}
}
