/*
 * Fetches the signed-in user's details. It parses the reply in onSuccess and, when the request
 * finishes, saves the user through the activity and publishes it as Global.USER.
 */
package com.lordarel.app.news.activity;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

final class UserInfoFetchHandler extends AsyncHttpResponseHandler {
    final CommentSendActivity activity;
    UserInfo userInfo;

    UserInfoFetchHandler(CommentSendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // A missing user or an id of 0 leaves Global.USER and the stored record untouched.
        if (userInfo != null && userInfo.getId() != 0L) {
        	activity.saveUserInfo(userInfo);
        	Global.USER = userInfo;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(String content) {
        super.onSuccess(content);
        userInfo = LoginResultParser.parserToUserInfo(content);
    }
}
