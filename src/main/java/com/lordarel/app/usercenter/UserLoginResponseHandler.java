/*
 * Handles the login request that UserLoginWeiboListener sends for UserLoginActivity. onSuccess
 * parses the body into activity.userInfo and passes it to UserLoginActivity.access$300. onFinish
 * posts 0 to the activity's handler when there is no user or the user's id is 0. Otherwise it sets
 * Global.USER and posts 1.
 */
package com.lordarel.app.usercenter;

import com.lordarel.Global;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

final class UserLoginResponseHandler extends AsyncHttpResponseHandler
{
  final UserLoginActivity activity;
  private int mode = 1;
  
  public UserLoginResponseHandler(UserLoginActivity paramActivity)
  {
    this.activity = paramActivity;
  
  }
  
  @Override
  public final void onFinish()
  {
    super.onFinish();
    // The check reads activity.userInfo, which only onSuccess assigns here, so a failed request
    // leaves whatever value the field already held.
    if ((activity.userInfo == null) || (activity.userInfo.getId() == 0L))
    {
      activity.handler.sendEmptyMessage(0);
      return;
    }
    Global.USER = this.activity.userInfo;
    this.activity.handler.sendEmptyMessage(1);
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
  }
  
  @Override
  public final void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    this.activity.userInfo = LoginResultParser.parserToUserInfo(paramString);
    UserLoginActivity.access$300(this.activity, this.activity.userInfo);
  }
}
