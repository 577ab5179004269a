/*
 * Loads the current user's profile for TencentBindActivity. When parsing returns a UserInfo,
 * onSuccess publishes it to Global.USER and to the activity's display. onFinish then sends the
 * activity's handler message 1 if the user has a non-zero id, and 0 otherwise, including when the
 * request failed.
 */
package com.lordarel.app.usercenter;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;
import com.lordarel.utils.Logger;

final class TencentUserInfoHandler extends AsyncHttpResponseHandler {
	final TencentBindActivity activity;
	private UserInfo userInfo;
	private int snsTag = 3;
	
	public TencentUserInfoHandler(TencentBindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		// An id of 0 counts as no user, so a parsed but empty profile still reports 0.
		if(null != userInfo && userInfo.getId() != 0){
			activity.handler.sendEmptyMessage(1);
		}else{
			activity.handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
	
	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		Logger.d(TencentBindActivity.TAG, response);
    	userInfo = LoginResultParser.parserToUserInfo(response);
    	// Global.USER is overwritten whenever parsing yields a user, even one with id 0.
    	if(null != userInfo){
    		Global.USER = userInfo;
    		activity.changeDisplayInfo(userInfo);
    	}
	}
	
	
}
