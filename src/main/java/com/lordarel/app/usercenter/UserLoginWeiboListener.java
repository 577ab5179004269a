/*
 * Weibo authorization callback for UserLoginActivity. On completion it stores the access token and
 * uid from the bundle on the activity. When both are non-empty, it starts
 * GetDataFromNetUtils.userLogin with them as a query string and a UserLoginResponseHandler.
 * Cancelling shows a toast, and errors or exceptions show their message in a toast.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;

import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class UserLoginWeiboListener
  implements WeiboAuthListener
{
  final UserLoginActivity activity;
  
  UserLoginWeiboListener(UserLoginActivity paramActivity)
  {
    this.activity = paramActivity;
  
  }
  
  @Override
  public final void onCancel()
  {
    MyToast.showMessageSmile(this.activity.getApplicationContext(), "Auth cancel : ");
  }
  
  @Override
  public final void onComplete(Bundle paramBundle)
  {
    this.activity.accessToken = paramBundle.getString("access_token");
    this.activity.uid = paramBundle.getString("uid");
    // Login proceeds only if both values are present and non-empty; otherwise nothing further
    // happens.
    if ((this.activity.accessToken != null) && (!"".equalsIgnoreCase(this.activity.accessToken)) && (this.activity.uid != null) && (!"".equalsIgnoreCase(this.activity.uid)))
    {
      // Example: token abc and uid 42 give access_token=abc&uid=42.
      String str = "access_token=" + this.activity.accessToken + "&" + "uid" + "=" + this.activity.uid;
      GetDataFromNetUtils.userLogin(1, str, new UserLoginResponseHandler(this.activity));
    }
  }
  
  @Override
  public final void onError(WeiboDialogError paramWeiboDialogError)
  {
    MyToast.showMessageSad(this.activity.getApplicationContext(), "Auth error : " + paramWeiboDialogError.getMessage());
  }
  
  @Override
  public final void onWeiboException(WeiboException paramWeiboException)
  {
    MyToast.showMessageSad(this.activity.getApplicationContext(), "Auth error : " + paramWeiboException.getMessage());
  }
}
