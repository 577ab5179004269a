/*
 * Fetches a user profile for any UserInfoDisplay. onSuccess only parses the response. onFinish
 * applies the result by updating the display and replacing Global.USER, but only when parsing gave
 * a user with a non-zero id. A failed request or an id of 0 leaves both unchanged.
 */
package com.lordarel.app.usercenter;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * 用户信息加载处理类
 * 
 */
final class UserInfoLoadHandler extends AsyncHttpResponseHandler {
	final UserInfoDisplay activity;
	UserInfo userInfo;
	
	UserInfoLoadHandler(UserInfoDisplay activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		if(userInfo != null && userInfo.getId() != 0){
			activity.changeDisplayInfo(userInfo);
			Global.USER = userInfo;
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
	
	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		userInfo = LoginResultParser.parserToUserInfo(response);
	}
}
