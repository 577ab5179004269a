/*
 * Stand-in for sso.SsoHandler of the Sina Weibo SDK (com.weibo.sdk.android.sso). authorize starts the
 * Weibo app's SSO activity (package com.sina.weibo) for a result with REQUEST_CODE; the activity
 * forwards its onActivityResult to authorizeCallBack, which hands the result's extras
 * (access_token, uid...) to the listener's onComplete on RESULT_OK and calls onCancel otherwise.
 * A test or a try plays the Weibo app by answering that activity result. No network, no web page.
 */
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

public class SsoHandler {
	public static final int REQUEST_CODE = 32973;
	public static final String WEIBO_PACKAGE = "com.sina.weibo";
	public static final String WEIBO_SSO_ACTIVITY = "com.sina.weibo.SSOActivity";

	private final Activity activity;
	private final Weibo weibo;
	private WeiboAuthListener listener;

	public SsoHandler(Activity activity, Weibo weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	public void authorize(WeiboAuthListener listener) {
		this.listener = listener;
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(WEIBO_PACKAGE, WEIBO_SSO_ACTIVITY));
		intent.putExtra("appKey", weibo.getAppKey());
		intent.putExtra("redirectUri", weibo.getRedirectUrl());
		try {
			activity.startActivityForResult(intent, REQUEST_CODE);
		} catch (ActivityNotFoundException e) {
			listener.onWeiboException(new WeiboException("Weibo app not installed"));
		}
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || listener == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle values = data.getExtras();
			listener.onComplete(values != null ? values : new Bundle());
		} else {
			listener.onCancel();
		}
	}
}
