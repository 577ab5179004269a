package com.lordarel.app.usercenter;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * The parsed user stays on this handler rather than on the activity. saveUserInfo runs before
 * Global.USER is set and before message 1 is sent.
 */
final class Login2LoginResponseHandler extends AsyncHttpResponseHandler {
	private int mode = 1;
	private UserInfo userInfo;
	final UserLoginActivity2 activity;

	public Login2LoginResponseHandler(UserLoginActivity2 paramActivity) {
		activity = paramActivity;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// A missing user or an id of 0 is reported as message 0.
		if ((userInfo == null) || (userInfo.getId() == 0L)) {
			activity.handler.sendEmptyMessage(0);
			return;
		}
		activity.saveUserInfo(userInfo);
		Global.USER = userInfo;
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(String paramString) {
		super.onSuccess(paramString);
		userInfo = LoginResultParser.parserToUserInfo(paramString);
	}
}
