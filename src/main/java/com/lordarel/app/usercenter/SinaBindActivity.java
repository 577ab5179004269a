package com.lordarel.app.usercenter;

import android.content.Intent;
import android.os.Bundle;

import com.lordarel.Global;
import com.lordarel.utils.StringUtils;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Binds a Sina Weibo account, or logs in with it, the way TencentBindActivity does for Tencent;
 * the account is authorized by the Weibo app (SSO) instead of a web page.
 */
public class SinaBindActivity extends TencentBindActivity implements WeiboAuthListener {
	private SsoHandler ssoHandler;

	public SinaBindActivity() {
		snsTag = Global.SINA_SNS;
	}

	@Override
	void authorize() {
		// Kept in a field so onActivityResult can forward the Weibo app's answer to it.
		ssoHandler = new SsoHandler(this, Weibo.getInstance(Global.CONSUMER_KEY, Global.REDIRECT_URL));
		ssoHandler.authorize(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}

	/**
	 * Cancelling leaves with the answer set in onCreate: bindOrLoginOk false.
	 */
	@Override
	public void onCancel() {
		finish();
	}

	@Override
	public void onComplete(Bundle values) {
		String token = values.getString("access_token");
		String uid = values.getString("uid");
		if (StringUtils.isBlank(token) || StringUtils.isBlank(uid)) {
			handler.sendEmptyMessage(0);
		} else {
			bindOrLogin("access_token=" + token + "&uid=" + uid);
		}
	}

	@Override
	public void onError(WeiboDialogError e) {
		handler.sendEmptyMessage(0);
	}

	@Override
	public void onWeiboException(WeiboException e) {
		handler.sendEmptyMessage(0);
	}
}
