package com.lordarel.app.usercenter;

import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * Answer to userAction/updateUser for the nickname (action 31) or the signature (32), read as a
 * user edit (results.userInfo). A user with an id: the nickname and signature it carries are kept
 * and stored, and message action is sent. A refused edit answers results.errorMsg only: "昵称重复"
 * (the nickname is taken) sends 35. Anything else, a failed request included, sends 34.
 */
final class UserInfoSubmitHandler extends AsyncHttpResponseHandler {
	final UserCenterActivity2 activity;
	private final int action;
	private UserInfo userInfo;

	UserInfoSubmitHandler(UserCenterActivity2 activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		if (userInfo != null && userInfo.getId() != 0) {
			activity.userInfo.setUserNickName(userInfo.getUserNickName());
			activity.userInfo.setSignature(userInfo.getSignature());
			UserCenterActivity2.saveUserInfo(activity, activity.userInfo);
			activity.handler.sendEmptyMessage(action);
		} else if (userInfo != null && "昵称重复".equals(userInfo.getErrorMsg())) {
			activity.handler.sendEmptyMessage(35);
		} else {
			activity.handler.sendEmptyMessage(34);
		}
	}

	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		userInfo = LoginResultParser.parserUserInfoEdit(response);
		if (userInfo == null) {
			// no results.userInfo: read the refusal's errorMsg
			userInfo = LoginResultParser.parserToUserInfo(response);
		}
	}
}
