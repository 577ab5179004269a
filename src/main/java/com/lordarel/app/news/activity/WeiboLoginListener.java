/*
 * Receives the Weibo sign-in result. When both access token and uid are present, it sends them to
 * the server to bind the Sina account to the signed-in user, or to log in with it. Cancel and
 * errors only show a toast.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;

import com.lordarel.Global;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboLoginListener implements WeiboAuthListener {
    final CommentSendActivity activity;

    WeiboLoginListener(CommentSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        MyToast.showMessageSmile(activity.getApplicationContext(), "Auth cancel : ");
    }

    @Override
    public final void onComplete(Bundle values) {
        String token = values.getString("access_token");
        String userId = values.getString("uid");
        // An empty or missing token or uid ends the flow silently, with no request and no toast.
        if (token != null && !"".equalsIgnoreCase(token) 
        		&& userId != null && !"".equalsIgnoreCase(userId)) {
            // For example, token abc and uid 42 give "access_token=abc&uid=42"; type 1 in both
            // calls below selects Sina.
            String params = "access_token=" + token + "&uid=" + userId;            
            // When already signed in, Global.USER supplies the id to bind to; otherwise
            // LoginResponseHandler handles the login reply.
            if (Global.UserHasLogin) {
            	//绑定新浪微博
            	GetDataFromNetUtils.userBindAccount(1, Global.USER.getId(), 
            			params, new BindResponseHandler(activity));            	
            } else {
            	//登录新浪微博
            	GetDataFromNetUtils.userLogin(1, params, 
            			new  LoginResponseHandler(activity));
            }
        }
    }

    @Override
    public final void onError(WeiboDialogError e) {
        MyToast.showMessageSad(activity.getApplicationContext(), "Auth error : " + e.getMessage());
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        MyToast.showMessageSad(activity.getApplicationContext(), "Auth Exception : " + e.getMessage());
    }
}
