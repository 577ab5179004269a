/*
 * Turns a login reply into a UserInfo, publishes it as Global.USER and asks the activity to save
 * it. When the request ends, it posts message 50 or 51 to the activity's handler with the login
 * type under "snsTag".
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

final class LoginResponseHandler extends AsyncHttpResponseHandler {
    final CommentSendActivity activity;
    private UserInfo userInfo;
    /**
     * Nothing in this class changes this value, so every message carries 1.
     */
    private int snsType;

    public LoginResponseHandler(CommentSendActivity activity) {
        super();
        this.snsType = 1;	//默认是1，即新浪登录
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        
        // Message 51 is sent when onSuccess produced a user with a non-zero id. Message 50 is sent
        // when there is no user (onSuccess never ran, or parsing gave null) or the id is 0.
        Message message = Message.obtain();
        Bundle data = new Bundle();
//      将登录类型，即一个标记，一起存入message中，在前台线程中使用
        if (userInfo == null || userInfo.getId() == 0L) {
        	data.putInt("snsTag", snsType);
            message.what = 50;            
            message.setData(data);
            activity.handler.sendMessage(message);
        } else {
        	data.putInt("snsTag", snsType);
            message.what = 51;
            message.setData(data);
            activity.handler.sendMessage(message);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(String content) {
        super.onSuccess(content);        
        // Global.USER and the save get whatever the parser returns, before onFinish checks the id.
        userInfo = LoginResultParser.parserToUserInfo(content);
        Global.USER = userInfo;
        
        activity.saveUserInfo(userInfo);
    }
}
