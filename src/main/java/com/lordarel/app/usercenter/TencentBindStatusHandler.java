/*
 * Response handler for a Tencent bind request made from TencentBindActivity. onSuccess keeps the
 * parsed bind code. onFinish sends the activity's handler message 1 with bindTag in its Bundle
 * when the code is 0 or 1, and otherwise an empty message 0.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.os.Message;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * 绑定结果处理类
 * 
 */
final class TencentBindStatusHandler extends AsyncHttpResponseHandler {
	/**
	 * 3 is the value UserCenterMessageHandler treats as the Tencent account.
	 */
	private int snsTag = 3;
    private int bindTag = 2;
	final TencentBindActivity activity;
	
	public TencentBindStatusHandler(TencentBindActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		// bindTag stays 2 (parserBindInfo's failure) if onSuccess never ran, so a failed request
		// sends what 0 like other parser failures.
		if(0 == bindTag || 1 == bindTag){
			Bundle bundle = new Bundle();
			bundle.putInt("bindTag", bindTag);
			
			Message msg = Message.obtain();
			msg.setData(bundle);
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}else{
			activity.handler.sendEmptyMessage(0);
		}
	}
	
	@Override
	public final void onSuccess(String response) {
		super.onSuccess(response);
		bindTag = LoginResultParser.parserBindInfo(response);
	}
}
