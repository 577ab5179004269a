/*
 * Turns the result codes posted by UserLoginActivity2's login response handlers into UI. Code 0
 * clears the saved access token and reports failure. Code 1 updates the app user, toasts success
 * and finishes the activity; code 200 does the same without the toast. Codes 400, 406 and 407
 * reset the account fields and toast a failure text.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;

import com.lordarel.common.MyToast;
import com.lordarel.utils.AccessTokenKeeper;
import com.lordarel.utils.StringUtils;

final class UserLoginActivity2Handler extends Handler
{
  final UserLoginActivity2 activity;
  
  UserLoginActivity2Handler(UserLoginActivity2 paramActivity)
  {
	  activity = paramActivity;
  
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      AccessTokenKeeper.clear(activity.getApplicationContext());
      MyToast.showMessage(this.activity, "登录失败，请重新登录", 2130837613);
      break;
    case 1:
      activity.changeAppUserInfo();
      MyToast.showMessage(this.activity, "登录成功", 2130837616);
      this.activity.finish();
      break;
    case 200:
      activity.changeAppUserInfo();
      this.activity.finish();
      break;
    case 400:
      this.activity.resetAccountInfo();
      MyToast.showMessage(this.activity, "登录失败，请重新登录", 2130837613);
      break;
    case 406:
    {
      this.activity.resetAccountInfo();
      String str = (String)paramMessage.obj;
      // For 406, the error text from obj is shown as sent; if it is blank, the fixed "wrong user
      // name" text is shown instead.
      if (StringUtils.isBlank(str))
        str = "用户名错误";
      MyToast.showMessage(this.activity, str, 2130837613);
      break;
    }
    case 407:
      this.activity.resetAccountInfo();
      MyToast.showMessage(this.activity, "密码错误", 2130837613);
      break;
    default:
      break;
    }
  }
}
