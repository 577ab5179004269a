/*
 * Handles the codes posted by UserLoginResponseHandler for UserLoginActivity. Code 0 shows a toast
 * and clears the stored access token. Code 1 copies bind states from the logged-in user's
 * bound-SNS tag and marks the user as logged in. It then either returns result 202 to the caller
 * when fromNewsContent is set, or calls UserLoginActivity.access$600.
 */
package com.lordarel.app.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.app.news.activity.NewsContentActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyToast;
import com.lordarel.utils.AccessTokenKeeper;

final class UserLoginActivityHandler extends Handler
{
  final UserLoginActivity activity;
  
  UserLoginActivityHandler(UserLoginActivity paramActivity)
  {
	  activity = paramActivity;
  
  }
  
  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      MyToast.showMessage(activity.getApplicationContext(), 2131361808, 2130837613);
      AccessTokenKeeper.clear(activity.getApplicationContext());
      break;
    case 1:
    {
      UserInfo localUserInfo = Global.USER;
      if (localUserInfo != null)
      {
        String str = localUserInfo.getBoundSNSTag();
        // The tag is scanned for the characters 1 and 3, which set the Sina and Tencent bind flags
        // respectively; a tag such as 1,3 sets both.
        if (str.contains("1"))
        {
          Global.SINA_BIND = true;
          activity.bindStateManager.setSinaBindState(activity.getApplicationContext(), true);
        }
        if (str.contains("3"))
        {
          Global.TENCENT_BIND = true;
          activity.bindStateManager.setTencentBindState(activity.getApplicationContext(), true);
        }
      }
      Global.SINA_BIND = true;
      Global.UserHasLogin = true;
      if (activity.fromNewsContent)
      {
        Intent localIntent = new Intent(activity, NewsContentActivity.class);
        // Result 202 and an intent naming NewsContentActivity go back to the caller before the
        // activity finishes.
        activity.setResult(202, localIntent);
        activity.finish();
        break;
      }
      UserLoginActivity.access$600(activity);
      break;
    }
    default:
      break;
    }
  }
}
