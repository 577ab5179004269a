/*
 * Sends the app, under Robolectric, the broadcasts its manifest receivers take, and checks what
 * they start or register. The push test first sends an opened notification without EXTRA_EXTRA and
 * expects nothing to start. It then sends one whose extra JSON names an article, and follows it to
 * NewsContentActivity and back to the main screen. The WeChat test sends the refresh action and
 * reads the app id that registration recorded.
 */
package com.lordarel.common;

import android.content.Intent;
import android.view.KeyEvent;

import com.lordarel.Global;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.app.news.activity.NewsContentActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The broadcasts that reach the app through its manifest: a pushed notification, WeChat's registration. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobsTest extends ServerTest {

	@Test
	public void openedPushShowsTheArticleAndBackGoesToTheMainScreen() throws Exception {
		// Marks the main screen as not open, the case in which going back from a pushed article
		// must start it.
		Global.LeftAndRightExist = false;
		// a notification that names no article opens nothing
		Intent bare = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// Both intents carry the same action, category and title, so only the missing extra
		// differs.
		bare.addCategory(app.getPackageName());
		bare.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "全国夏粮收购工作全面展开");
		app.sendBroadcast(bare);
		settle(100);
		assertNull(shadowOf(app).getNextStartedActivity());

		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.addCategory(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "全国夏粮收购工作全面展开");
		// The newsId in this JSON must reach the started intent as the long extra newsId;
		// clickCount is not checked.
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"newsId\":101,\"clickCount\":3}");
		app.sendBroadcast(push);

		Intent article = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(101L, article.getLongExtra("newsId", 0));
		// push_news marks the article as opened from a notification.
		assertTrue(article.getBooleanExtra("push_news", false));

		NewsContentActivity activity = Robolectric.buildActivity(NewsContentActivity.class, article).setup().get();
		settle(500);
		// Back is delivered through onKeyDown, the handler under test here.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent main = nextStarted();
		assertEquals(LeftAndRightActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void weChatRegistrationBroadcastRegistersTheApp() throws Exception {
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		settle(100);
		// getRegisteredAppId returns the id last given to registerApp, so this shows that the
		// receiver registered the app with the configured id.
		assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.getRegisteredAppId());
	}
}
