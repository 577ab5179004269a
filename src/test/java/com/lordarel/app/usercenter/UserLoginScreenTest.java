/*
 * Exercises the login screen under Robolectric, opening it as the right menu's account entry does
 * while logged out, with every request answered by the test server held in server. Success paths
 * go through assertLoggedInAs, which waits for the user's user_info row and then checks Global's
 * login and bind flags, the bind flags stored by SharedPref and the change_view_state broadcast.
 * Failure paths check the toast text, that the password field is cleared, that empty fields send
 * no request, and that nothing is stored. Weibo and Tencent sign-ins are answered through
 * weiboAnswers and tencentAnswers.
 */
package com.lordarel.app.usercenter;

import android.content.Intent;
import android.widget.EditText;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in (UserLoginActivity2), from the right menu's "my account" while logged out, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginScreenTest extends AccountScreens {

	/**
	 * myAccount gives the intent the account entry launches for this class, and setup runs the
	 * activity through to resume.
	 */
	private UserLoginActivity2 openMyAccount() throws Exception {
		return Robolectric.buildActivity(UserLoginActivity2.class, myAccount(UserLoginActivity2.class)).setup().get();
	}

	/** The signed-in user is stored, the app is logged in with the user's bind flags, and the others are told. */
	private void assertLoggedInAs(final long id, boolean sina, boolean tencent) throws Exception {
		// The row is written only after the login answer arrives, so it is polled rather than read
		// once.
		assertNotNull("user not stored", await(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from user_info where user_id=" + id) == 1;
			}
		}));
		// The table must hold only this user, with no second row next to it.
		assertEquals(1, count("select count(*) from user_info"));
		assertTrue(Global.UserHasLogin);
		assertEquals(id, Global.USER.getId());
		assertEquals(sina, Global.SINA_BIND);
		assertEquals(tencent, Global.TENCENT_BIND);
		// The bind flags must match both in memory and in their persisted copy.
		assertEquals(sina, new SharedPref().isSinaBind(app));
		assertEquals(tencent, new SharedPref().isTencentBind(app));
		boolean told = false;
		// Any broadcast with this action counts, wherever it falls among the sent broadcasts.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			told |= "change_view_state".equals(sent.getAction());
		}
		assertTrue("no change_view_state", told);
	}

	@Test
	public void logsInWithNameAndPassword() throws Exception {
		UserLoginActivity2 login = openMyAccount();
		// The spaces around the name check that the account is trimmed, because the login still
		// succeeds as user 3.
		type(login, R.id.login_account, " wangwu ");
		type(login, R.id.login_password, "wangwu1");
		login.findViewById(R.id.login_btn).performClick();

		awaitFinishing(login);
		assertLoggedInAs(3, true, true);
		assertEquals("王五", Global.USER.getUserNickName());
	}

	@Test
	public void wrongNameWrongPasswordAndEmptyFieldsAreRefused() throws Exception {
		UserLoginActivity2 login = openMyAccount();
		EditText password = (EditText) login.findViewById(R.id.login_password);

		type(login, R.id.login_account, "nobody");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_btn).performClick();
		assertToast("用户名不存在");
		assertEquals("", password.getText().toString());

		// Resetting the toasts keeps the previous one from satisfying the next assertToast.
		ShadowToast.reset();
		type(login, R.id.login_account, "zhangsan");
		type(login, R.id.login_password, "654321");
		login.findViewById(R.id.login_btn).performClick();
		assertToast("密码错误");
		assertEquals("", password.getText().toString());

		// Counts the requests sent so far. The empty-field cases below must add none, which is
		// checked after settle gives them time.
		int sent = server.requests().size();
		// A name made only of spaces is refused as empty.
		type(login, R.id.login_account, "  ");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_btn).performClick();
		assertToast("用户名不能为空");
		type(login, R.id.login_account, "zhangsan");
		type(login, R.id.login_password, "");
		login.findViewById(R.id.login_btn).performClick();
		assertToast("密码不能为空");
		settle(300);
		assertEquals(sent, server.requests().size());

		assertFalse(login.isFinishing());
		assertFalse(Global.UserHasLogin);
		assertEquals(0, count("select count(*) from user_info"));
	}

	@Test
	public void logsInWithSinaWeibo() throws Exception {
		UserLoginActivity2 login = openMyAccount();
		login.findViewById(R.id.login_sina_btn).performClick();
		// weiboAnswers delivers the Weibo authorisation result for this uid, which the server logs
		// in as user 1 with only the Sina bind set.
		weiboAnswers(login, "1900001");

		assertToast("登录成功");
		awaitFinishing(login);
		assertLoggedInAs(1, true, false);
		// The Weibo path ends in a POST to userAction/login.
		assertTrue(server.requests().contains("POST userAction/login"));
	}

	@Test
	public void logsInWithTencentWeibo() throws Exception {
		UserLoginActivity2 login = openMyAccount();
		login.findViewById(R.id.login_tencent_btn).performClick();
		// The redirect carries the token and openid in its fragment; this openid logs in as user 2
		// with only the Tencent bind set.
		tencentAnswers(login, "#access_token=t0k&expires_in=604800&openid=qq20002&openkey=k");

		assertLoggedInAs(2, false, true);
		assertTrue(login.isFinishing());
	}

	@Test
	public void failedSignInsLeaveTheAppLoggedOut() throws Exception {
		UserLoginActivity2 login = openMyAccount();

		// the Weibo app is cancelled: nothing is sent
		login.findViewById(R.id.login_sina_btn).performClick();
		// A null answer is the cancelled case, and settle gives any stray login time to appear
		// before the request list is read.
		weiboAnswers(login, null);
		settle(300);
		assertFalse(server.requests().contains("POST userAction/login"));

		// Tencent's page refuses: the Tencent screen says so and answers "not logged in"
		login.findViewById(R.id.login_tencent_btn).performClick();
		// An error in the query string, with no token fragment, is the refused case.
		tencentAnswers(login, "?error=access_denied");
		assertToast("授权失败");
		assertFalse(login.isFinishing());

		// the server is down: both the name login and the Weibo login fail
		server.stop();
		ShadowToast.reset();
		type(login, R.id.login_account, "zhangsan");
		type(login, R.id.login_password, "123456");
		login.findViewById(R.id.login_btn).performClick();
		assertToast("登录失败，请重新登录");

		ShadowToast.reset();
		login.findViewById(R.id.login_sina_btn).performClick();
		weiboAnswers(login, "1900001");
		assertToast("登录失败，请重新登录");

		assertFalse(login.isFinishing());
		assertFalse(Global.UserHasLogin);
		assertEquals(0, count("select count(*) from user_info"));
	}

	@Test
	public void backClosesTheScreen() throws Exception {
		UserLoginActivity2 login = openMyAccount();
		// Back finishes the screen without logging in.
		login.findViewById(R.id.back_btn).performClick();
		assertTrue(login.isFinishing());
		assertFalse(Global.UserHasLogin);
	}
}
