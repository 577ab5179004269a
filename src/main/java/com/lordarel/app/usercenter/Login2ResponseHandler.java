/*
 * Handles a login request for UserLoginActivity2. It shows a progress dialog on start and parses a
 * successful body into a UserInfo. On finish it dismisses the dialog and posts a single Message to
 * the activity's handler, with a what code that classifies the outcome.
 */
package com.lordarel.app.usercenter;

import android.os.Message;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyDialog;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;
import com.lordarel.utils.Logger;

final class Login2ResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * One Message per handler instance; the callbacks fill in what and obj, and onFinish sends it.
	 */
	Message message = Message.obtain();
	private UserInfo userInfo;
	final UserLoginActivity2 activity;

	private Login2ResponseHandler(UserLoginActivity2 paramActivity) {
		activity = paramActivity;
	}

	Login2ResponseHandler(UserLoginActivity2 paramActivity, byte paramByte) {
		this(paramActivity);
	}

	@Override
	public final void onFailure(Throwable paramThrowable, String paramString) {
		super.onFailure(paramThrowable, paramString);
		Logger.d(UserLoginActivity2.TAG, paramThrowable.getMessage());
		// A failed request is marked 400; with no parsed user, onFinish sets 400 again.
		message.what = 400;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		MyDialog.DestoryDialog();
		if (userInfo != null) {
			// Id 0 means a rejected login. The trimmed error text selects 406 (unknown user name,
			// with the text passed in obj) or 407 (wrong password). A null or unrecognised text
			// leaves what at 0, the value Message.obtain gives, which UserLoginActivity2Handler
			// treats as a failed login.
			if (userInfo.getId() == 0L) {
				String str = userInfo.getErrorMsg();
				if (str != null) {
					str = str.trim();
					if ("用户名不存在".equalsIgnoreCase(str)) {
						this.message.what = 406;
						this.message.obj = str;
					} else if ("密码错误".equalsIgnoreCase(str)) {
						message.what = 407;
					}
				}
			} else {
				// A nonzero id counts as success: Global.USER and the saved user are updated
				// before the message is sent.
				message.what = 200;
				Global.USER = userInfo;
				activity.saveUserInfo(userInfo);
			}
		} else
			message.what = 400;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onStart() {
		super.onStart();
		MyDialog.ShowDialog(activity, "正在登录",
				2130837618);
	}

	@Override
	public final void onSuccess(String paramString) {
		super.onSuccess(paramString);
		userInfo = LoginResultParser.parserToUserInfo(paramString);
	}
}
