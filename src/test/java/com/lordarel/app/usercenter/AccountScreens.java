package com.lordarel.app.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.bean.UserInfo;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of the login and profile screens share: the main screen whose right menu has "my account",
 * and the outside apps they play (the Weibo app, Tencent's authorization page).
 */
abstract class AccountScreens extends ServerTest {
	LeftAndRightActivity main;

	@Before
	public void loggedOut() {
		Global.UserHasLogin = false;
		Global.USER = new UserInfo();
		Global.SINA_BIND = false;
		Global.TENCENT_BIND = false;
	}

	/** Taps the right menu's "my account" (the main screen opens first) and gives the activity it starts. */
	Intent myAccount(Class<? extends Activity> expected) throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
					.setup().get();
		}
		main.findViewById(R.id.userCenterLayout).performClick();
		Intent intent = nextStarted();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String latestToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/** Waits for the app's toast (MyToast) to show the text. */
	static void assertToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(latestToast());
			}
		});
		assertEquals(text, latestToast());
	}

	static void awaitFinishing(final Activity activity) throws Exception {
		assertNotNull("screen stays open", await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		}));
	}

	/** Plays the Weibo app the screen started: it signs in the account uid, or is cancelled (null). */
	static void weiboAnswers(Activity screen, String uid) {
		Intent weibo = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals("com.sina.weibo", weibo.getComponent().getPackageName());
		shadowOf(screen).receiveResult(weibo, uid == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				uid == null ? null : new Intent().putExtra("access_token", "2.00abc").putExtra("uid", uid));
	}

	/**
	 * Runs the TencentBindActivity the screen started (request 200), whose page answers on its redirect URL
	 * with the given tail, and hands its result back to the screen.
	 */
	static void tencentAnswers(Activity screen, String answer) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(TencentBindActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(200, started.requestCode);
		TencentBindActivity tencent = Robolectric.buildActivity(TencentBindActivity.class, started.intent).setup().get();
		WebView page = (WebView) tencent.findViewById(R.id.tencent_webview);
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TencentBindActivity.REDIRECT_URL + answer));
		awaitFinishing(tencent);
		shadowOf(screen).receiveResult(started.intent, shadowOf(tencent).getResultCode(), shadowOf(tencent).getResultIntent());
	}
}
