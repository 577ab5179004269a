package com.lordarel.app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.bean.UserInfo;
import com.lordarel.utils.GetDataFromNetUtils;

/**
 * Binds a Tencent Weibo account to the logged-in user (userAction/bound), or logs in with it when
 * no user is logged in (userAction/login). The account is authorized on Tencent's page in a
 * WebView, which answers on REDIRECT_URL. The screen finishes with the extras "bindOrLoginOk" and
 * "bindTag" (the server's bind result; 1 means it changed the profile).
 */
public class TencentBindActivity extends SignInActivity implements UserInfoDisplay {
	static final String TAG = TencentBindActivity.class.getSimpleName();

	/** Where Tencent's page sends its answer: #access_token=..&expires_in=..&openid=..&openkey=.. */
	static final String REDIRECT_URL = "http://sns.whalecloud.com/tencent2/callback";
	private static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize"
			+ "?client_id=YOUR_TENCENT_APP_KEY&response_type=token&redirect_uri=" + REDIRECT_URL;

	/** The account's network code sent to the server: 3 Tencent (SinaBindActivity: 1). */
	int snsTag = Global.TENCENT_WEIBO;

	/**
	 * what 1: bound or logged in (a bind carries "bindTag" in its data); what 0: failed.
	 */
	Handler handler = new TencentBindHandler(this);

	@Override
	public void applyTheme() {
	}

	/**
	 * Opens Tencent's authorization page; TencentAuthWebViewClient catches its answer.
	 */
	void authorize() {
		setContentView(R.layout.tencent_bind_webview);
		WebView webView = (WebView) findViewById(R.id.tencent_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new TencentAuthWebViewClient(this));
		webView.loadUrl(AUTHORIZE_URL);
	}

	/**
	 * Sends the account's authorization (access_token=..&..) to the server: a bind for the
	 * logged-in user, else a login.
	 */
	void bindOrLogin(String authorStr) {
		if (Global.UserHasLogin) {
			GetDataFromNetUtils.userBindAccount(snsTag, Global.USER.getId(), authorStr,
					new TencentBindStatusHandler(this));
		} else {
			GetDataFromNetUtils.userLogin(snsTag, authorStr, new TencentUserInfoHandler(this));
		}
	}

	/**
	 * Keeps a user the server sent (the login's, or the profile fetched again after a bind): it
	 * is stored. A null user or id 0 is ignored.
	 */
	@Override
	public void changeDisplayInfo(UserInfo userInfo) {
		if (userInfo != null && userInfo.getId() != 0) {
			saveUserInfo(userInfo);
		}
	}

	/**
	 * The callers read both extras from the result Intent.
	 */
	void finishWithResult(boolean bindOrLoginOk, int bindTag) {
		Intent data = new Intent();
		data.putExtra("bindOrLoginOk", bindOrLoginOk);
		data.putExtra("bindTag", bindTag);
		setResult(bindOrLoginOk ? RESULT_OK : RESULT_CANCELED, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Leaving with Back also answers, with bindOrLoginOk false: the callers read the extras
		// without a null check.
		setResult(RESULT_CANCELED, new Intent().putExtra("bindOrLoginOk", false));
		authorize();
	}
}
