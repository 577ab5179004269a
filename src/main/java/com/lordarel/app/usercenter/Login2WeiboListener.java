/*
 * Weibo authorization callback for UserLoginActivity2. On completion it copies the access token
 * and uid from the result bundle onto the activity. When both are non-empty, it sends them as a
 * query string to GetDataFromNetUtils.userLogin, with a Login2LoginResponseHandler to handle the
 * reply. Errors and exceptions are shown as a toast and logged, and cancelling does nothing.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;

import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.Logger;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class Login2WeiboListener  implements WeiboAuthListener
{
  final UserLoginActivity2 activity;
  
  Login2WeiboListener(UserLoginActivity2 paramActivity)
  {
    this.activity = paramActivity;
   
  }
  
  @Override
  public final void onCancel()
  {
  }
  
  @Override
  public final void onComplete(Bundle paramBundle)
  {
    this.activity.accessToken = paramBundle.getString("access_token");
    this.activity.uid = paramBundle.getString("uid");
    // A missing or empty token or uid ends the flow silently: no request is made and no message is
    // shown.
    if ((this.activity.accessToken != null) && (!"".equalsIgnoreCase(this.activity.accessToken)) && (this.activity.uid != null) && (!"".equalsIgnoreCase(this.activity.uid)))
    {
      // Example: token abc and uid 42 give access_token=abc&uid=42.
      String str = "access_token=" + this.activity.accessToken + "&" + "uid" + "=" + this.activity.uid;
      GetDataFromNetUtils.userLogin(1, str, new Login2LoginResponseHandler(this.activity));
    }
  }
  
  @Override
  public final void onError(WeiboDialogError paramWeiboDialogError)
  {
    // The toast text is "onError" joined directly to the error's string form.
    MyToast.showMessage(this.activity, "onError" + paramWeiboDialogError.toString(), 2130837613);
    Logger.d(UserLoginActivity2.TAG, paramWeiboDialogError.toString());
  }
  
  @Override
  public final void onWeiboException(WeiboException paramWeiboException)
  {
    MyToast.showMessage(this.activity, "onError" + paramWeiboException.toString(), 2130837613);
    Logger.d(UserLoginActivity2.TAG, paramWeiboException.toString());
  }
}
