/*
 * Response handler for unbinding a social account from UserCenterActivity2. The caller passes the
 * account through snsTag (1 for Sina, 3 for Tencent in UserCenterMessageHandler). onFinish
 * forwards that tag in message 11 or 10, depending on the parsed unbind code.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.os.Message;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

/**
 * 解绑后处理类
 * 
 */
final class UnbindResultHandler extends AsyncHttpResponseHandler {
	final UserCenterActivity2 activity;
	/**
	 * Stays 0 when onSuccess never runs, and onFinish reports 0 as failure (message 10).
	 */
	private int bindTag;//解绑标志
	private int snsTag = 0;
	
	public UnbindResultHandler(UserCenterActivity2 activity, int snsTag) {
		this.activity =activity;
    	this.snsTag =snsTag;
	}
	
    @Override
    public final void onFinish() {
        super.onFinish();
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();// 存放数据
        // Any code of 1 or more sends 11. For example, codes 1 and 5 both give 11, while 0 or a
        // negative code gives 10.
        if(1 == bindTag || bindTag > 1){
        	bundle.putInt("snsTag", snsTag);
        	msg.what = 11;
        	msg.setData(bundle);
        	activity.handler.sendMessage(msg);
        }else{
        	bundle.putInt("snsTag", snsTag);
        	msg.what = 10;
        	msg.setData(bundle);
        	activity.handler.sendMessage(msg);
        }
    }
    
    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        bindTag = LoginResultParser.parserUnBindInfo(response);
    }
}
