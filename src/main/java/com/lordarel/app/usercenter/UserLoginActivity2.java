package com.lordarel.app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.StringUtils;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

/**
 * Login screen: by name and password (userAction/loginByName), with Sina Weibo through the Weibo
 * app (userAction/login), or with Tencent Weibo through TencentBindActivity. On success the user
 * is stored, the app's login state is set and the screen closes.
 */
public class UserLoginActivity2 extends SignInActivity implements View.OnClickListener {
	static final String TAG = UserLoginActivity2.class.getSimpleName();

	/**
	 * what 0/1 answer the Sina login, 200/400/406/407 the name and password login.
	 */
	Handler handler = new UserLoginActivity2Handler(this);
	/** Filled by Login2WeiboListener from the Weibo app's answer. */
	String accessToken;
	String uid;

	private EditText accountEdit;
	private EditText passwordEdit;
	private SsoHandler ssoHandler;

	@Override
	public void applyTheme() {
	}

	/**
	 * Clears the password after a refused login; the name stays for another try.
	 */
	void resetAccountInfo() {
		passwordEdit.setText("");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 200 is the Tencent login. TencentBindActivity has already stored the user and set
		// the login state, so only the screen is left to close.
		if (requestCode == 200) {
			if (data != null && data.getBooleanExtra("bindOrLoginOk", false)) {
				finish();
			}
		} else if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.login_btn:
			// Blank fields are refused before anything is sent; the name is trimmed, the password
			// is sent as typed.
			String loginName = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString();
			if (StringUtils.isBlank(loginName)) {
				MyToast.showMessage(this, "用户名不能为空", 2130837613);
			} else if (StringUtils.isBlank(password)) {
				MyToast.showMessage(this, "密码不能为空", 2130837613);
			} else {
				GetDataFromNetUtils.userLoginUtil(loginName, password,
						new Login2ResponseHandler(this, (byte) 0));
			}
			break;
		case R.id.login_sina_btn:
			// Kept in a field so onActivityResult can forward the Weibo app's answer to it.
			ssoHandler = new SsoHandler(this,
					Weibo.getInstance(Global.CONSUMER_KEY, Global.REDIRECT_URL));
			ssoHandler.authorize(new Login2WeiboListener(this));
			break;
		case R.id.login_tencent_btn:
			startActivityForResult(new Intent(this, TencentBindActivity.class), 200);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login2);
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.login_sina_btn).setOnClickListener(this);
		findViewById(R.id.login_tencent_btn).setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
	}
}
