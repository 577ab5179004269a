package com.lordarel.app.usercenter;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.app.BasicActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;

/**
 * What the screens that log a user in share (UserLoginActivity2, and TencentBindActivity when no
 * user is logged in): storing the user and setting the app's login state.
 */
abstract class SignInActivity extends BasicActivity {
	SQLiteDatabase db;
	NewsContentDao userInfoDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = ((HMApplication) getApplication()).getDatabase();
		userInfoDao = NewsContentDao.getInstance();
	}

	/**
	 * Replaces the stored user off the UI thread.
	 */
	void saveUserInfo(UserInfo userInfo) {
		SoftUtils.getExecutor().execute(new Login2SaveUserInfoRunnable(this, userInfo));
	}

	/**
	 * Logs the app in as Global.USER: the bind flags and their preferences follow the user's bound
	 * tag (1 Sina, 3 Tencent), and "change_view_state" tells the other screens.
	 */
	void changeAppUserInfo() {
		String boundSNSTag = Global.USER.getBoundSNSTag();
		Global.SINA_BIND = boundSNSTag != null && boundSNSTag.contains("1");
		Global.TENCENT_BIND = boundSNSTag != null && boundSNSTag.contains("3");
		SharedPref bindStateManager = new SharedPref();
		bindStateManager.setSinaBindState(getApplicationContext(), Global.SINA_BIND);
		bindStateManager.setTencentBindState(getApplicationContext(), Global.TENCENT_BIND);
		Global.UserHasLogin = true;
		sendBroadcast(new Intent(Global.ACTION_CHANGE));
	}
}
