/*
 * Drives the right-hand menu of LeftAndRightActivity under Robolectric, against the test server
 * inherited from ServerTest. Each test opens the main screen and clicks a menu row. It then checks
 * the screen that was started, the offline download's progress views, toasts and stored rows, or
 * the night theme. Global.UserHasLogin, Global.USER and RightFragment.Down_Flag are static and
 * shared, so they are reset before every test. Helpers read views, toasts and dialogs through
 * Robolectric shadows. The network type is set on the shadow ConnectivityManager before the
 * download row is clicked, because it decides which path the click takes.
 */
package com.lordarel.app.news.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.setting.activity.CoolAppActivity;
import com.lordarel.app.setting.activity.SystemSettingActivity;
import com.lordarel.app.usercenter.UserCenterActivity2;
import com.lordarel.app.usercenter.UserLoginActivity2;
import com.lordarel.bean.NewsCategoryDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.parsers.LoginResultParser;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.NetUtils;
import com.umeng.fb.UMFeedbackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The right menu's jobs, from LeftAndRightActivity as the program opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RightMenuTest extends ServerTest {

	/**
	 * The tests below read RightFragment.Down_Flag as the "download running" marker, so every test
	 * must start with it false and with no user logged in.
	 */
	@Before
	public void loggedOutAndIdle() {
		Global.UserHasLogin = false;
		Global.USER = null;
		RightFragment.Down_Flag = false;
	}

	/**
	 * Builds a fresh main screen and fully sets it up from the same intent the app uses. The login
	 * and theme tests call it again after changing global state, so the new screen is created from
	 * that state.
	 */
	private LeftAndRightActivity open() {
		return Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
				.setup().get();
	}

	/** Clicks a row of the right menu and gives the screen it starts, built as the app starts it. */
	private <T extends Activity> T openFromRow(LeftAndRightActivity main, int row, Class<T> screen) throws Exception {
		// nextStarted gives the intent the click launched, and its component class must be exactly
		// the requested screen. That intent is then used to build a new Robolectric activity, so
		// the target screen runs its own setup as it would when the app starts it.
		main.findViewById(row).performClick();
		Intent started = nextStarted();
		assertNotNull("the row opened nothing", started);
		assertEquals(screen.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	/**
	 * Unchecked cast: the id must name a TextView.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * The text is read from the hmsdk_tips_note view inside the toast's custom view, not from
	 * Toast text. The result is null when no toast has been shown.
	 */
	private static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/**
	 * A polling condition for await: it becomes true once the latest toast reads exactly the given
	 * text. The argument must be non-null, but lastToast may be null.
	 */
	private static Callable<Boolean> toastShown(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(lastToast());
			}
		};
	}

	/**
	 * A negative type means no network, and sets the active NetworkInfo to null. Any other value
	 * makes a connected network of that ConnectivityManager type, for example TYPE_WIFI or
	 * TYPE_MOBILE.
	 */
	private void network(int type) {
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	/**
	 * Only a dialog that is still showing counts. If the latest dialog has been dismissed, this
	 * yields null.
	 */
	private static AlertDialog shownDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Gives the resource id the ImageView's drawable was created from, so theme checks can compare
	 * it with R.drawable ids.
	 */
	private static int drawableOf(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Assumes the background is a plain ColorDrawable. The ARGB int it returns is compared with
	 * getResources().getColor of the expected colour resource.
	 */
	private static int backgroundColourOf(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void myAccountOpensLoginWhenLoggedOutAndTheUserCentreWhenLoggedIn() throws Exception {
		// Logged out, as reset in @Before: the nickname reads "登录" and the row must start the
		// login screen.
		LeftAndRightActivity main = open();
		assertEquals("登录", text(main, R.id.nickname));
		openFromRow(main, R.id.userCenterLayout, UserLoginActivity2.class);

		// logged in through the server, as the login screen sets it
		Map<String, Object> login = new HashMap<String, Object>();
		login.put("action", "userAction");
		login.put("method", "loginByName");
		login.put("loginName", "zhangsan");
		login.put("password", "123456");
		Global.USER = LoginResultParser.parserToUserInfo(NetUtils.requestString(IFUtils.HOST_LOCAL, login, null, "POST"));
		Global.UserHasLogin = true;
		// The screen is reopened so the menu is built from the new login state; the row must now
		// start the user centre instead of the login screen.
		main = open();
		assertEquals("张三", text(main, R.id.nickname));
		assertEquals("每天读新闻", text(main, R.id.signature));
		openFromRow(main, R.id.userCenterLayout, UserCenterActivity2.class);
	}

	@Test
	public void myCollectionsOpensTheCollections() throws Exception {
		// Nothing has been collected in this test, so the collections screen shows its empty tip.
		MyCollectActivity collect = openFromRow(open(), R.id.collectLayout, MyCollectActivity.class);
		assertEquals(View.VISIBLE, collect.findViewById(R.id.empty_tip).getVisibility());
	}

	@Test
	public void recommendedAppsOpensTheAppList() throws Exception {
		openFromRow(open(), R.id.coolAppLayout, CoolAppActivity.class);
	}

	@Test
	public void settingsOpensTheSettings() throws Exception {
		openFromRow(open(), R.id.settingLayout, SystemSettingActivity.class);
	}

	@Test
	public void feedbackOpensTheFeedbackService() throws Exception {
		// One click must open the feedback service exactly once, counted before and after the
		// click.
		int before = UMFeedbackService.getOpenCount();
		open().findViewById(R.id.feedbackLayout).performClick();
		assertEquals(before + 1, UMFeedbackService.getOpenCount());
	}

	@Test
	public void offlineDownloadStoresEveryCategoryWithItsProgressShown() throws Exception {
		// On Wi-Fi the download starts without the mobile-network question tested further down.
		network(ConnectivityManager.TYPE_WIFI);
		final LeftAndRightActivity main = open();
		// a headline of 科技 stored earlier that the server no longer names
		NewsDTO stale = new NewsDTO();
		stale.setNewsId(999L);
		stale.setCategoryId(14L);
		stale.setTitle("旧头条");
		stale.setPublishDate("1718672400000");
		NewsContentDao.getInstance().addTopNewsListToDB(HMApplication.getInstance().getDatabase(),
				Collections.singletonList(stale));
		assertEquals(1, count("select count(*) from news_info where news_id=999 and top=1"));

		main.findViewById(R.id.downloadLayout).performClick();
		// While the download runs, the progress container is visible and the speed text reads
		// done/total. The regex accepts a total of 21 or 23, e.g. "5/21".
		assertNotNull("no progress", await(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.downloadProgressContainer).getVisibility() == View.VISIBLE
						&& text(main, R.id.downloadSpeedText).matches("\\d+/2[13]");
			}
		}));
		// The status text and the progress container swap: the status is hidden during the run and
		// shown again after the "离线下载完成" toast.
		assertEquals(View.GONE, main.findViewById(R.id.downloadStatusText).getVisibility());
		assertNotNull("not finished", await(toastShown("离线下载完成")));
		assertEquals(View.GONE, main.findViewById(R.id.downloadProgressContainer).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.downloadStatusText).getVisibility());

		// Expected rows per category: category 1 gets 20 list rows and 4 top rows, and every other
		// category gets 2 of each. Every top row must have a non-empty body.
		for (Object each : Global.listCategoryDto) {
			long id = ((NewsCategoryDTO) each).getCategoryId();
			long list = id == 1 ? 20 : 2;
			long top = id == 1 ? 4 : 2;
			assertEquals("list of " + id, list, count("select count(*) from news_info where top=0 and category_id=" + id));
			assertEquals("top news of " + id, top, count("select count(*) from news_info where top=1 and category_id=" + id));
			assertEquals("top bodies of " + id, top, count("select count(*) from news_info where top=1 and category_id=" + id
					+ " and length(content)>0"));
		}
		// List rows of categories 5, 3, 14, 2 and 1003 must also have bodies. Category 1's list
		// rows are not checked here.
		assertEquals(0, count("select count(*) from news_info where top=0 and (content is null or content='')"
				+ " and category_id in (5,3,14,2,1003)"));
		// The seeded headline 999 was removed, and the flag is cleared once the run ends.
		assertEquals(0, count("select count(*) from news_info where news_id=999"));
		assertFalse(RightFragment.Down_Flag);
	}

	@Test
	public void offlineDownloadAsksFirstOnAMobileNetwork() throws Exception {
		// On a mobile network the click must ask before downloading.
		network(ConnectivityManager.TYPE_MOBILE);
		LeftAndRightActivity main = open();
		main.findViewById(R.id.downloadLayout).performClick();
		AlertDialog ask = shownDialog();
		assertNotNull("no question", ask);
		assertEquals("当前为2G/3G网络,确定下载吗", shadowOf(ask).getMessage().toString());
		// The positive button is labelled "取消", so BUTTON_POSITIVE cancels and BUTTON_NEGATIVE
		// confirms. After the cancel, nothing is stored for category 14.
		assertEquals("取消", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(300);
		assertEquals(0, count("select count(*) from news_info where category_id=14"));

		// cancelled, by the button or the back key: the next tap asks again, and yes downloads
		main.findViewById(R.id.downloadLayout).performClick();
		ask = shownDialog();
		assertNotNull("no second question", ask);
		// The back key dismisses the question without downloading; the next tap must raise a new
		// question.
		ask.onBackPressed();
		settle(100);
		main.findViewById(R.id.downloadLayout).performClick();
		ask = shownDialog();
		assertNotNull("no question after the back key", ask);
		// The negative button confirms. Category 14 then gets 4 rows with bodies: its 2 list rows
		// plus its 2 top rows, as in the Wi-Fi test.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNotNull("not finished", await(toastShown("离线下载完成")));
		assertEquals(4, count("select count(*) from news_info where category_id=14 and length(content)>0"));
	}

	@Test
	public void secondTapCancelsTheDownload() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		final LeftAndRightActivity main = open();
		main.findViewById(R.id.downloadLayout).performClick();
		// one message at a time, so the cancel comes while the download runs
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		View progress = main.findViewById(R.id.downloadProgressContainer);
		for (long end = System.currentTimeMillis() + 20000; progress.getVisibility() != View.VISIBLE
				&& System.currentTimeMillis() < end;) {
			if (looper.isIdle()) {
				Thread.sleep(5);
			} else {
				looper.runOneTask();
			}
		}
		// Once started, a second tap must cancel: the toast changes, the flag clears and the
		// progress and status views swap back at once.
		assertEquals("not started", "开始离线下载", lastToast());
		main.findViewById(R.id.downloadLayout).performClick();
		assertEquals("已取消离线下载", lastToast());
		assertFalse(RightFragment.Down_Flag);
		assertEquals(View.GONE, main.findViewById(R.id.downloadProgressContainer).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.downloadStatusText).getVisibility());

		// The GET count is read one second after the cancel and again a second later. Equal counts
		// mean no download request went out after the cancel, and nothing was stored for category
		// 14.
		settle(1000);
		int requests = downloadRequests();
		settle(1000);
		assertEquals("still downloading", requests, downloadRequests());
		assertEquals(View.GONE, main.findViewById(R.id.downloadProgressContainer).getVisibility());
		assertEquals(0, count("select count(*) from news_info where category_id=14"));
	}

	/** The offline download's requests (GET; the screens' own lists POST). */
	private int downloadRequests() {
		// Counts the recorded requests whose text starts with "GET newsAction". The screens' own
		// POST list requests are not counted.
		int count = 0;
		for (String request : server.requests()) {
			if (request.startsWith("GET newsAction")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void offlineDownloadNeedsANetworkAndTheSdCard() throws Exception {
		// With no active network, the click only toasts net_fail and never sets the running flag.
		LeftAndRightActivity main = open();
		network(-1);
		main.findViewById(R.id.downloadLayout).performClick();
		assertEquals(main.getString(R.string.net_fail), lastToast());
		assertFalse(RightFragment.Down_Flag);

		network(ConnectivityManager.TYPE_WIFI);
		// With the SD card removed, the click toasts and returns; after 300 ms still nothing is
		// stored.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		main.findViewById(R.id.downloadLayout).performClick();
		assertEquals("请检查SDCARD状态", lastToast());
		assertFalse(RightFragment.Down_Flag);
		settle(300);
		assertEquals(0, count("select count(*) from news_info where category_id=14"));

		// the network lost during the download: it ends with the network error
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main.findViewById(R.id.downloadLayout).performClick();
		assertNotNull("not started", await(toastShown("开始离线下载")));
		// The network is dropped mid-download. The download must end by itself, clearing the flag,
		// show toast_note_network_error and bring back the status text.
		network(-1);
		assertNotNull("still downloading", await(new Callable<Boolean>() {
			public Boolean call() {
				return !RightFragment.Down_Flag;
			}
		}));
		assertEquals(main.getString(R.string.toast_note_network_error), lastToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.downloadStatusText).getVisibility());
	}

	/** The right menu's icon and background, the left menu's background and the list's bookmark icon. */
	private static void assertTheme(LeftAndRightActivity main, int loginIcon, int rightMenu, int leftMenu, int bookmark) {
		// Each colour is compared as the resolved ARGB value of the given resource. Each icon is
		// compared as the drawable resource id it came from.
		assertEquals(loginIcon, drawableOf(main.findViewById(R.id.loginIcon)));
		assertEquals(main.getResources().getColor(rightMenu), backgroundColourOf(main.findViewById(R.id.mainLinearLayout)));
		assertEquals(main.getResources().getColor(leftMenu), backgroundColourOf(main.findViewById(R.id.menu_llt)));
		assertEquals(bookmark, drawableOf(main.findViewById(R.id.profile_icon)));
	}

	@Test
	public void nightModeSwitchTurnsTheOpenScreensNightAndBack() throws Exception {
		LeftAndRightActivity main = open();
		// The theme switch starts off, with the default theme's icons and colours.
		CheckBox night = (CheckBox) main.findViewById(R.id.right_theme_switch);
		assertFalse(night.isChecked());
		assertTheme(main, R.drawable.icon_user_login, R.color.main_bg, R.color.custom_menu_bg_color, R.drawable.bookmark);

		// The click switches the application's theme package to "night_theme" and restyles the
		// screen that is already open.
		night.performClick();
		assertEquals("night_theme", HMApplication.getInstance().getmThemePackageName());
		assertTheme(main, R.drawable.night_icon_user_login, R.color.night_main_bg, R.color.night_custom_menu_bg_color,
				R.drawable.night_bookmark);
		// a main screen opened later starts in the night theme, its switch on
		LeftAndRightActivity later = open();
		assertTrue(((CheckBox) later.findViewById(R.id.right_theme_switch)).isChecked());
		assertEquals(R.drawable.night_icon_user_login, drawableOf(later.findViewById(R.id.loginIcon)));

		// A second click returns to "default_theme" and the default icons and colours.
		night.performClick();
		assertEquals("default_theme", HMApplication.getInstance().getmThemePackageName());
		assertTheme(main, R.drawable.icon_user_login, R.color.main_bg, R.color.custom_menu_bg_color, R.drawable.bookmark);
	}
}
