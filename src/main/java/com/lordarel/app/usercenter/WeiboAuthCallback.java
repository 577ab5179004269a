/*
 * Receives the result of Sina Weibo authorization for UserCenterActivity2. On completion it reads
 * the access token and uid from the returned Bundle. When both are present, it sends a bind
 * request for the current user, and SinaBindResultHandler handles the reply. Cancel and errors
 * only show a toast.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;

import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class WeiboAuthCallback implements WeiboAuthListener {
	final UserCenterActivity2 activity;

	WeiboAuthCallback(UserCenterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {
		MyToast.showMessageSmile(activity.getApplicationContext(),
				"Auth cancel : ");
	}

	@Override
	public final void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String userId = values.getString("uid");
		String resp = "";
		// Both values must be non-null and non-empty; otherwise nothing is sent and no toast
		// appears. For example, token abc and uid 42 give the body access_token=abc&uid=42.
		if (!"".equalsIgnoreCase(token) && null != token
				&& !"".equalsIgnoreCase(userId) && null != userId) {
			resp = "access_token=" + token + "&uid=" + userId;
			// The first argument 1 matches the snsTag that the message handler treats as Sina.
			// activity.userInfo must be non-null here.
			GetDataFromNetUtils.userBindAccount(1, activity.userInfo.getId(),
					resp, new SinaBindResultHandler(activity));
		}
	}

	@Override
	public final void onError(WeiboDialogError e) {
		MyToast.showMessageSad(activity.getApplicationContext(), "Auth error : "
				+ e.getMessage());
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		MyToast.showMessageSad(activity.getApplicationContext(), "Auth error : "
				+ e.getMessage());
	}
}
