/*
 * Response handler for a Sina account-bind request; it reports the outcome to
 * UserCenterActivity2's handler. onSuccess keeps the parser's bind code. onFinish, which runs
 * after both success and failure, turns that code into message 20 or 21, each carrying snsTag.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.os.Message;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * 新浪当前微博绑定结果处理类
 * 
 */
final class SinaBindResultHandler extends AsyncHttpResponseHandler {
	final UserCenterActivity2 activity;
	private int bindTag = 2;
	/**
	 * Fixed at 1, the value UserCenterMessageHandler treats as the Sina account.
	 */
	private int snsTag = 1;
	
	public SinaBindResultHandler(UserCenterActivity2 activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		// Parser results 0 and 1 send 21 with bindTag, and anything else sends 20. A failed
		// request leaves bindTag at 2, so it also sends 20.
		if(0 == bindTag || 1 == bindTag){
			bundle.putInt("snsTag", snsTag);
			bundle.putInt("bindTag", bindTag);
			msg.what = 21;
			msg.setData(bundle);
			activity.handler.sendMessage(msg);
		}else{
			bundle.putInt("snsTag", snsTag);
			msg.what = 20;
			msg.setData(bundle);
			activity.handler.sendMessage(msg);
		}
	}
	
	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		bindTag = LoginResultParser.parserBindInfo(response);
	}
}
