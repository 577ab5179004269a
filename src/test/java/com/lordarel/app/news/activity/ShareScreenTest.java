/*
 * Exercises the share dialog opened from the article screen (NewsContentActivity) and the picture
 * screen (NavImgActivity), against the test server from ServerTest. Before each test, static
 * caches and login and bind flags are cleared. A test may then log in with a bound-account tag and
 * install a shadow WeChat package. It navigates from the main screen through a list row to an
 * article or to pictures, taps the share button and then one dialog row. WeChat rows are checked
 * on the last request captured by WXAPIFactory. Weibo rows are checked on the share the server
 * stored and the toast shown, or on the bind screen started for result and its answer fed back.
 */
package com.lordarel.app.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.usercenter.SinaBindActivity;
import com.lordarel.app.usercenter.TencentBindActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.SharedPref;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing through the share dialog (HMDialog) from the article's and the picture's share button: WeChat
 * friend and moments through the WeChat SDK, Sina and Tencent Weibo through the server, binding first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest extends ServerTest {

	/**
	 * Built lazily by main(); JUnit makes a new test instance per test method, so each test gets
	 * its own screen.
	 */
	private LeftAndRightActivity main;
	/**
	 * Title of the row openArticle tapped, compared with the title and content that get shared.
	 */
	private String tappedTitle;

	/**
	 * These statics outlive any single activity, so data a previous test loaded would otherwise
	 * still be in DataManager, CenterPictureFragment and Global.idMap. USER is set to an empty
	 * user, not null.
	 */
	@Before
	public void freshProcess() {
		HMApplication.DataManager.currentList.clear();
		HMApplication.DataManager.newsMap.clear();
		HMApplication.DataManager.topNewsMap.clear();
		Global.currentCategoryId = 1;
		Global.currentCategoryName = "时事";
		Global.LeftAndRightExist = false;
		Global.idMap.clear();
		CenterPictureFragment.newsMap.clear();
		CenterPictureFragment.currentList.clear();
		BaseActivity.centerPictureFragment = null;
		Global.UserHasLogin = false;
		Global.USER = new UserInfo();
		Global.SINA_BIND = false;
		Global.TENCENT_BIND = false;
	}

	/** The user the server knows by id, logged in as the login code leaves it. */
	private void logIn(long id, String boundTag) {
		UserInfo user = new UserInfo();
		user.setId(id);
		user.setBoundSNSTag(boundTag);
		Global.USER = user;
		Global.UserHasLogin = true;
		Global.SINA_BIND = boundTag.contains("1");
		Global.TENCENT_BIND = boundTag.contains("3");
	}

	/**
	 * Registers a com.tencent.mm package with the shadow package manager. Tests that skip this see
	 * only the Weibo rows in the dialog.
	 */
	private void installWeChat() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "com.tencent.mm";
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private LeftAndRightActivity main() {
		if (main == null) {
			main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
					.setup().get();
		}
		return main;
	}

	/** Taps the third news row and waits until the article it opens is loaded (sharing needs it). */
	private NewsContentActivity openArticle() throws Exception {
		main();
		// Waits until the news list's adapter has at least 4 rows, so position 2 exists. The row
		// view is built from the adapter to read its title, then an item click is simulated at
		// position 2.
		final ListView list = await(new Callable<ListView>() {
			public ListView call() {
				ListView l = ((PullToRefreshListView) main.findViewById(R.id.news_list)).getRefreshableView();
				return l.getAdapter() != null && l.getAdapter().getCount() > 3 ? l : null;
			}
		});
		assertNotNull("no list", list);
		View row = list.getAdapter().getView(2, null, list);
		tappedTitle = ((TextView) row.findViewById(R.id.id_title)).getText().toString();
		list.performItemClick(row, 2, list.getAdapter().getItemId(2));
		// The click must start NewsContentActivity. Its intent builds the article screen.
		Intent intent = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
		final NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, intent).setup().get();
		// The article counts as loaded once Global.idMap holds "OK" under its id as a string and
		// currentNews is set.
		assertNotNull("article not loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				return "OK".equals(Global.idMap.get(article.newsId + "")) && article.currentNews != null;
			}
		}));
		return article;
	}

	/** Taps the left menu's "组图" row, then the first picture article ("城市夜景", 703), and waits for it. */
	private NavImgActivity openPictures() throws Exception {
		main();
		// settle lets the left menu fill. Row 6 is then clicked through getChildAt(6), so that
		// child must already be laid out.
		settle(600);
		ListView menu = (ListView) main.findViewById(R.id.menu_lv);
		menu.performItemClick(menu.getChildAt(6), 6, menu.getAdapter().getItemId(6));
		settle(100);
		final CenterPictureFragment list = (CenterPictureFragment) main.getSupportFragmentManager()
				.findFragmentById(R.id.home_frame_layout);
		// The picture list must report 2 entries and lay out more than one child before row 0 can
		// be clicked.
		assertNotNull("no list", await(new Callable<Boolean>() {
			public Boolean call() {
				return list.adapter.getCount() == 2 && list.listView.getChildCount() > 1;
			}
		}));
		list.listView.performItemClick(list.listView.getChildAt(0), 0, list.listView.getItemIdAtPosition(0));
		Intent intent = nextStarted();
		assertEquals(NavImgActivity.class.getName(), intent.getComponent().getClassName());
		final NavImgActivity pictures = Robolectric.buildActivity(NavImgActivity.class, intent).setup().get();
		// The pictures screen is ready once its index reads "1/3", the first of three photos.
		assertNotNull("no photos", await(new Callable<Boolean>() {
			public Boolean call() {
				return "1/3".equals(((TextView) pictures.findViewById(R.id.bottom_index)).getText().toString().trim());
			}
		}));
		return pictures;
	}

	/** Taps the screen's share button and then the dialog's row. */
	private static Dialog share(Activity screen, int shareButton, int row) {
		// The latest dialog must be showing, and the chosen row visible. A hidden row, such as
		// WeChat without the app, fails here instead of silently clicking nothing.
		screen.findViewById(shareButton).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue("no share dialog", dialog != null && dialog.isShowing());
		View choice = dialog.findViewById(row);
		assertEquals(View.VISIBLE, choice.getVisibility());
		choice.performClick();
		return dialog;
	}

	/**
	 * On the article screen the share button has the id back_btn.
	 */
	private static Dialog shareArticle(NewsContentActivity article, int row) {
		return share(article, R.id.back_btn, row);
	}

	private static Dialog sharePictures(NavImgActivity pictures, int row) {
		return share(pictures, R.id.share_btn, row);
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString().trim();
	}

	private static void awaitToast(final String text) throws Exception {
		// The result of await is ignored. The assertEquals after it fails with the last toast's
		// text when the expected one never came.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(toast());
			}
		});
		assertEquals(text, toast());
	}

	/** The share the server stored, once there is one. */
	private Map<String, Object> awaitShare() throws Exception {
		// Exactly one stored share is allowed, so a duplicate share from one tap fails this.
		assertNotNull("nothing shared", await(new Callable<Boolean>() {
			public Boolean call() {
				return server.shares().size() > 0;
			}
		}));
		assertEquals(1, server.shares().size());
		return server.shares().get(0);
	}

	/**
	 * Stored values are compared as long, whatever Number type the map holds.
	 */
	private static long number(Object value) {
		return ((Number) value).longValue();
	}

	/**
	 * The request must be a new object, not the one captured before the tap, so an earlier share
	 * cannot satisfy the check.
	 */
	private static SendMessageToWX.Req weChatSent(SendMessageToWX.Req before) {
		SendMessageToWX.Req req = WXAPIFactory.getLastReq();
		assertNotNull("nothing sent to WeChat", req);
		assertNotSame(before, req);
		return req;
	}

	/** Plays the Weibo app the bind screen started: it signs in the account uid. */
	private static void weiboAnswers(SinaBindActivity sina, String uid) {
		// Takes the intent the bind screen started for result and checks that it targets the
		// com.sina.weibo package. It answers RESULT_OK with an access token and the given uid as
		// extras.
		Intent weibo = shadowOf(sina).getNextStartedActivityForResult().intent;
		assertEquals("com.sina.weibo", weibo.getComponent().getPackageName());
		shadowOf(sina).receiveResult(weibo, Activity.RESULT_OK,
				new Intent().putExtra("access_token", "2.00abc").putExtra("uid", uid));
	}

	private static void awaitFinishing(final Activity activity) throws Exception {
		// Passes once the activity has called finish, which a bind screen does after answering.
		assertNotNull("bind screen stays open", await(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		}));
	}

	@Test
	public void articleSharesToAWeChatFriend() throws Exception {
		installWeChat();
		NewsContentActivity article = openArticle();
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		Dialog dialog = shareArticle(article, R.id.hmsdk_layout_we_chat);
		SendMessageToWX.Req req = weChatSent(before);
		// Scene 0 is a friend and scene 1 is moments. The link ends with id 106, the article the
		// third row opened. Choosing a row dismisses the dialog.
		assertEquals(0, req.scene);
		assertEquals(tappedTitle, req.message.title);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("newsContext?id=106"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void articleSharesToWeChatMoments() throws Exception {
		installWeChat();
		NewsContentActivity article = openArticle();
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		shareArticle(article, R.id.hmsdk_layout_we_chat_moments);
		SendMessageToWX.Req req = weChatSent(before);
		assertEquals(1, req.scene);
		assertEquals(tappedTitle, req.message.title);
		assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("newsContext?id=106"));
	}

	@Test
	public void withoutWeChatTheDialogOffersOnlyWeibo() throws Exception {
		// With no WeChat package, both WeChat rows are GONE. The Sina row (hmsdk_layout1) and the
		// Tencent row (hmsdk_layout2) stay visible.
		NewsContentActivity article = openArticle();
		article.findViewById(R.id.back_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.hmsdk_layout_we_chat).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.hmsdk_layout_we_chat_moments).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.hmsdk_layout1).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.hmsdk_layout2).getVisibility());
	}

	@Test
	public void articleSharesToSinaWeibo() throws Exception {
		// User 1 is already bound to Sina, so the share goes straight to the server with sns "1".
		// Its content holds the title and ends with the article link.
		logIn(1, "1");
		NewsContentActivity article = openArticle();
		Dialog dialog = shareArticle(article, R.id.hmsdk_layout1);
		Map<String, Object> shared = awaitShare();
		assertEquals(1L, number(shared.get("userId")));
		assertEquals("1", shared.get("sns"));
		assertTrue((String) shared.get("content"), ((String) shared.get("content")).contains(tappedTitle));
		assertTrue(((String) shared.get("content")).endsWith("newsContext?id=106"));
		awaitToast("已成功分享至新浪微博");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void articleSharesToTencentWeibo() throws Exception {
		// User 2 is already bound to Tencent, so the server stores sns "3" under that user.
		logIn(2, "3");
		NewsContentActivity article = openArticle();
		shareArticle(article, R.id.hmsdk_layout2);
		Map<String, Object> shared = awaitShare();
		assertEquals(2L, number(shared.get("userId")));
		assertEquals("3", shared.get("sns"));
		assertTrue(((String) shared.get("content")).contains(tappedTitle));
		awaitToast("已成功分享至腾讯微博");
	}

	@Test
	public void picturesShareToAWeChatFriendAndMoments() throws Exception {
		installWeChat();
		NavImgActivity pictures = openPictures();
		SendMessageToWX.Req before = WXAPIFactory.getLastReq();
		Dialog dialog = sharePictures(pictures, R.id.hmsdk_layout_we_chat);
		SendMessageToWX.Req friend = weChatSent(before);
		assertEquals(0, friend.scene);
		assertEquals("城市夜景", friend.message.title);
		assertTrue(((WXWebpageObject) friend.message.mediaObject).webpageUrl.endsWith("newsContext?id=703"));
		assertFalse(dialog.isShowing());

		// A second share from the same screen; weChatSent(friend) demands a request newer than the
		// first.
		sharePictures(pictures, R.id.hmsdk_layout_we_chat_moments);
		SendMessageToWX.Req moments = weChatSent(friend);
		assertEquals(1, moments.scene);
		assertEquals("城市夜景", moments.message.title);
	}

	@Test
	public void picturesShareToSinaWeibo() throws Exception {
		logIn(1, "1");
		NavImgActivity pictures = openPictures();
		Dialog dialog = sharePictures(pictures, R.id.hmsdk_layout1);
		Map<String, Object> shared = awaitShare();
		assertEquals(1L, number(shared.get("userId")));
		assertEquals("1", shared.get("sns"));
		assertTrue(((String) shared.get("content")).contains("城市夜景"));
		assertTrue(((String) shared.get("content")).endsWith("newsContext?id=703"));
		awaitToast("已成功分享至新浪微博");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void picturesShareToTencentWeibo() throws Exception {
		logIn(2, "3");
		NavImgActivity pictures = openPictures();
		sharePictures(pictures, R.id.hmsdk_layout2);
		Map<String, Object> shared = awaitShare();
		assertEquals(2L, number(shared.get("userId")));
		assertEquals("3", shared.get("sns"));
		assertTrue(((String) shared.get("content")).contains("城市夜景"));
		awaitToast("已成功分享至腾讯微博");
	}

	@Test
	public void articleSharesToSinaAfterBindingIt() throws Exception {
		// Logged in with no bound account: the Sina row starts SinaBindActivity for result with
		// request code 101, and nothing is shared yet.
		logIn(5, "");
		NewsContentActivity article = openArticle();
		shareArticle(article, R.id.hmsdk_layout1);
		ShadowActivity.IntentForResult started = shadowOf(article).getNextStartedActivityForResult();
		assertEquals(SinaBindActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(101, started.requestCode);
		assertTrue(server.shares().isEmpty());

		// The bind screen gets a Weibo answer, finishes and sets SINA_BIND. Its result code and
		// intent are then passed back to the article.
		SinaBindActivity sina = Robolectric.buildActivity(SinaBindActivity.class, started.intent).setup().get();
		weiboAnswers(sina, "1900005");
		awaitFinishing(sina);
		assertTrue(Global.SINA_BIND);
		shadowOf(article).receiveResult(started.intent, shadowOf(sina).getResultCode(), shadowOf(sina).getResultIntent());
		// the article shares one second after the bind screen answers
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Map<String, Object> shared = awaitShare();
		assertEquals(5L, number(shared.get("userId")));
		assertEquals("1", shared.get("sns"));
		assertTrue(((String) shared.get("content")).contains(tappedTitle));
		awaitToast("已成功分享至新浪微博");
	}

	@Test
	public void picturesShareToTencentAfterLoggingInWithIt() throws Exception {
		// Not logged in, as reset in @Before: the Tencent row starts TencentBindActivity for
		// result with request code 3030.
		NavImgActivity pictures = openPictures();
		sharePictures(pictures, R.id.hmsdk_layout2);
		ShadowActivity.IntentForResult started = shadowOf(pictures).getNextStartedActivityForResult();
		assertEquals(TencentBindActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(3030, started.requestCode);

		TencentBindActivity tencent = Robolectric.buildActivity(TencentBindActivity.class, started.intent).setup().get();
		WebView page = (WebView) tencent.findViewById(R.id.tencent_webview);
		// The bind page's WebViewClient is handed the callback URL with access_token and openid in
		// its fragment. It must intercept it (return true), finish the screen and leave a user
		// logged in. The share is then stored under user 2.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"http://sns.whalecloud.com/tencent2/callback#access_token=tq&expires_in=604800&openid=qq20002&openkey=k"));
		awaitFinishing(tencent);
		assertTrue(Global.UserHasLogin);
		shadowOf(pictures).receiveResult(started.intent, shadowOf(tencent).getResultCode(), shadowOf(tencent).getResultIntent());
		Map<String, Object> shared = awaitShare();
		assertEquals(2L, number(shared.get("userId")));
		assertEquals("3", shared.get("sns"));
		awaitToast("已成功分享至腾讯微博");
	}

	@Test
	public void anExpiredSinaAuthorizationAsksToBindAgain() throws Exception {
		// user 2 has no Sina account on the server any more, yet the app still thinks it is bound
		logIn(2, "1,3");
		NewsContentActivity article = openArticle();
		shareArticle(article, R.id.hmsdk_layout1);
		// The server refuses the Sina share. The app toasts, clears SINA_BIND, drops "1" from the
		// bound tag leaving "3", and clears the Sina bind saved in SharedPref, while Tencent stays
		// bound. The next tap therefore starts the bind screen.
		awaitToast("新浪授权失败，请重新授权");
		assertTrue(server.shares().isEmpty());
		assertFalse(Global.SINA_BIND);
		assertTrue(Global.TENCENT_BIND);
		assertEquals("3", Global.USER.getBoundSNSTag());
		assertFalse(new SharedPref().isSinaBind(app));

		shareArticle(article, R.id.hmsdk_layout1);
		ShadowActivity.IntentForResult started = shadowOf(article).getNextStartedActivityForResult();
		assertEquals(SinaBindActivity.class.getName(), started.intent.getComponent().getClassName());
	}

	@Test
	public void anExpiredTencentAuthorizationAsksToBindAgain() throws Exception {
		// The same for Tencent: the server refuses, only Tencent is unbound, the tag becomes "1",
		// and the next tap starts the Tencent bind screen.
		logIn(1, "1,3");
		NavImgActivity pictures = openPictures();
		sharePictures(pictures, R.id.hmsdk_layout2);
		awaitToast("腾讯授权失败，请重新授权");
		assertTrue(server.shares().isEmpty());
		assertFalse(Global.TENCENT_BIND);
		assertTrue(Global.SINA_BIND);
		assertEquals("1", Global.USER.getBoundSNSTag());
		assertFalse(new SharedPref().isTencentBind(app));

		sharePictures(pictures, R.id.hmsdk_layout2);
		ShadowActivity.IntentForResult started = shadowOf(pictures).getNextStartedActivityForResult();
		assertEquals(TencentBindActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(3030, started.requestCode);
	}

	@Test
	public void aCancelledBindOrAServerOutageSaysTheShareFailed() throws Exception {
		// Weibo answers RESULT_CANCELED with no data. The bind screen finishes without binding,
		// and one second after its result reaches the article the failure toast shows with nothing
		// stored.
		logIn(1, "");
		NewsContentActivity article = openArticle();
		shareArticle(article, R.id.hmsdk_layout1);
		ShadowActivity.IntentForResult started = shadowOf(article).getNextStartedActivityForResult();
		SinaBindActivity sina = Robolectric.buildActivity(SinaBindActivity.class, started.intent).setup().get();
		Intent weibo = shadowOf(sina).getNextStartedActivityForResult().intent;
		shadowOf(sina).receiveResult(weibo, Activity.RESULT_CANCELED, null);
		awaitFinishing(sina);
		assertFalse(Global.SINA_BIND);
		shadowOf(article).receiveResult(started.intent, shadowOf(sina).getResultCode(), shadowOf(sina).getResultIntent());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		awaitToast("分享失败,请重新分享");
		assertTrue(server.shares().isEmpty());

		// Toasts are reset so the earlier failure toast cannot satisfy the next wait. SINA_BIND is
		// forced on and the server is stopped, so the share request fails and shows the same
		// toast.
		ShadowToast.reset();
		Global.SINA_BIND = true;
		server.stop();
		shareArticle(article, R.id.hmsdk_layout1);
		awaitToast("分享失败,请重新分享");
	}
}
