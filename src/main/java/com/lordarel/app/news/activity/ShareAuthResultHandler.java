/*
 * Handles the server's answer to a share from NavImgActivity, acting on the state the parser
 * returns. State 1 means Sina authorisation failed, 3 means Tencent authorisation failed, 0 is
 * success, and any other value is a share failure sent as message 34. On an authorisation failure,
 * that binding is cleared in preferences and in Global, and the bound-service tag is rebuilt.
 */
package com.lordarel.app.news.activity;

import com.lordarel.Global;
import com.lordarel.common.MyToast;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.NewsContentShareAKeyParser;
import com.lordarel.utils.Logger;

final class ShareAuthResultHandler extends AsyncHttpResponseHandler{
	private int successMessage;
	final NavImgActivity activity;
	public ShareAuthResultHandler(NavImgActivity navImgActivity ,int sucessMessage) {
		this.activity=navImgActivity;
		this.successMessage = sucessMessage;
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		int state = NewsContentShareAKeyParser.parseShareResult(content);
		if(1 == state){
			MyToast.showMessageSad(activity.getApplicationContext(), "新浪授权失败，请重新授权");
			activity.sharedPref.setSinaBindState(activity.getApplicationContext(), false);
			Global.SINA_BIND = false;
			// The new tag keeps only the service that is still bound. It becomes "3" here if
			// Tencent remains, "1" in the Tencent branch if Sina remains, and empty otherwise.
			if (Global.TENCENT_BIND) {
				Global.USER.setBoundSNSTag("3");
				activity.processChangedData("3");
			}else{
				Global.USER.setBoundSNSTag("");
				activity.processChangedData("");
			}
		}else if(3 == state){
			MyToast.showMessageSad(activity.getApplicationContext(), "腾讯授权失败，请重新授权 ");
			activity.sharedPref.setTencentBindState(activity.getApplicationContext(), false);
			Global.TENCENT_BIND = false;
			if (Global.SINA_BIND) {
				Global.USER.setBoundSNSTag("1");
				activity.processChangedData("1");
			}else{
				Global.USER.setBoundSNSTag("");
				activity.processChangedData("");
			}
		}else if (0 == state) {
			// The success code passed to the constructor is posted, so each caller picks which
			// message reports its success.
			activity.handler.sendEmptyMessage(successMessage);
		} else {
			Logger.d(NavImgActivity.TAG, "分享失败");
			activity.handler.sendEmptyMessage(34);
		}
	}
}
