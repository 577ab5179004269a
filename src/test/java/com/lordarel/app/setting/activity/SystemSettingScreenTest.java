/*
 * Tests the settings screen, reached from the main screen's settings row, against the stub server.
 * Before each test the upgrade data in Global is cleared and the download flag is reset. open()
 * builds a fresh SystemSettingActivity from a tap on the same main screen, so a second open()
 * shows what the first one stored. Helpers read texts, toasts, backgrounds and dialogs through
 * Robolectric shadows, while later() and await let posted work run.
 */
package com.lordarel.app.setting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.app.news.activity.UserGuiderActivity;
import com.lordarel.core.bitmapFun.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen as the right menu's settings row opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingScreenTest extends ServerTest {
	private LeftAndRightActivity main;

	/**
	 * These Global values are static, so an upgrade found in one test would otherwise change the
	 * update row in the next.
	 */
	@Before
	public void noUpgradeKnownYet() {
		Global.setUpgradeDTO(null, null);
		Global.isDownLoadApp = false;
	}

	private SystemSettingActivity open() throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
					.setup().get();
		}
		main.findViewById(R.id.settingLayout).performClick();
		Intent intent = nextStarted();
		assertEquals(SystemSettingActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SystemSettingActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper's tasks due within the next ms milliseconds. */
	private static void later(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Taps option i of the list MMAlert shows under its title row. */
	private static void choose(int option) {
		// Position 0 of the menu list is its title row, so option i sits at position i + 1. The
		// dialog must be showing before the tap and dismissed after it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.alert_menu_list);
		list.performItemClick(null, option + 1, option + 1);
		assertFalse(dialog.isShowing());
	}

	/**
	 * The result is null when no toast has been shown. Otherwise the text comes from the
	 * hmsdk_tips_note view inside the toast's own layout.
	 */
	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/**
	 * The result is the drawable resource id the background was created from, so it can be
	 * compared with R.drawable ids.
	 */
	private static int background(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * It waits until the latest alert dialog exists and is showing.
	 */
	private AlertDialog alert() throws Exception {
		return await(new Callable<AlertDialog>() {
			public AlertDialog call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing() ? dialog : null;
			}
		});
	}

	@Test
	public void pushSwitchStopsAndResumesThePushService() throws Exception {
		// The box starts checked. Unchecking it and running 2 s of looper work must stop push, and
		// a fresh screen must then show the box unchecked, so the choice was stored.
		SystemSettingActivity settings = open();
		CheckBox box = (CheckBox) settings.findViewById(R.id.checkBox);
		assertTrue(box.isChecked());
		box.performClick();
		later(2000);
		assertTrue(JPushInterface.isPushStopped(app));

		settings = open();
		box = (CheckBox) settings.findViewById(R.id.checkBox);
		assertFalse(box.isChecked());
		box.performClick();
		later(2000);
		assertFalse(JPushInterface.isPushStopped(app));
	}

	@Test
	public void textSizeButtonsHighlightTheChosenSizeAgainOnReturn() throws Exception {
		SystemSettingActivity settings = open();
		// After a reopen the large button is still on, and the small button shows word_tab_on1.
		settings.findViewById(R.id.TextSizeLarge).performClick();
		assertEquals(R.drawable.word_tab_bg_on, background(settings, R.id.TextSizeLarge));

		settings = open();
		assertEquals(R.drawable.word_tab_bg_on, background(settings, R.id.TextSizeLarge));
		assertEquals(R.drawable.word_tab_on1, background(settings, R.id.TextSizeSmall));
	}

	@Test
	public void textSizeRowListSetsTheSize() throws Exception {
		SystemSettingActivity settings = open();
		settings.findViewById(R.id.textSizeRow).performClick();
		// Option 0 picks the small size: the small button shows word_tab_on and the large one
		// word_tab_bg.
		choose(0);
		assertEquals(R.drawable.word_tab_on, background(settings, R.id.TextSizeSmall));
		assertEquals(R.drawable.word_tab_bg, background(settings, R.id.TextSizeLarge));
	}

	@Test
	public void refreshStrategyChosenFromItsListIsShown() throws Exception {
		SystemSettingActivity settings = open();
		assertEquals("仅Wi-Fi下自动加载", text(settings, R.id.refreshStrategyText));
		settings.findViewById(R.id.refreshRow).performClick();
		choose(2);
		assertEquals("手动加载", text(settings, R.id.refreshStrategyText));
		// A fresh screen reads the stored choice, so the text survives reopening.
		assertEquals("手动加载", text(open(), R.id.refreshStrategyText));
	}

	@Test
	public void imageStrategyChosenFromItsListIsShown() throws Exception {
		SystemSettingActivity settings = open();
		assertEquals("始终加载", text(settings, R.id.imageStrategyText));
		settings.findViewById(R.id.imageRow).performClick();
		choose(1);
		assertEquals("仅Wi-Fi下加载", text(settings, R.id.imageStrategyText));
		assertEquals("仅Wi-Fi下加载", text(open(), R.id.imageStrategyText));
	}

	@Test
	public void cacheSizeIsShownInMbAndClearedAfterConfirmation() throws Exception {
		// setLength makes a 5 MiB file without writing data. The pattern accepts 5.00 to 5.09 M,
		// leaving room for other small cached files.
		File dir = new File(Settings.getNewsDir(app), "test");
		dir.mkdirs();
		File cached = new File(dir, "cache.bin");
		RandomAccessFile file = new RandomAccessFile(cached, "rw");
		file.setLength(5 * 1024 * 1024);
		file.close();
		final SystemSettingActivity settings = open();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return text(settings, R.id.cacheSizeText).matches("5\\.0\\d M");
			}
		}));

		settings.findViewById(R.id.cacheRow).performClick();
		AlertDialog confirm = alert();
		assertEquals("缓存管理", shadowOf(confirm).getTitle().toString());
		// Confirming must zero the shown size, delete the cached file and empty the news_info
		// table.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return "0.00 M".equals(text(settings, R.id.cacheSizeText));
			}
		}));
		assertFalse(cached.exists());
		assertEquals(0, count("select count(*) from news_info"));
	}

	@Test
	public void cacheIsNotClearedWithoutSdCard() throws Exception {
		SystemSettingActivity settings = open();
		// The card is unmounted only after the screen opens, so the check happens at tap time. No
		// new alert may appear, which means the latest dialog stays the same instance.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.cacheRow).performClick();
		assertEquals("SD卡未挂载", toast());
		assertTrue(before == ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void upgradeFoundOnTheServerDownloadsWithANotificationAndHandsTheApkToTheInstaller() throws Exception {
		SystemSettingActivity settings = open();
		// The update row must ask the server for version info and show a dialog with the version
		// from the stub data.
		settings.findViewById(R.id.updateRow).performClick();
		AlertDialog dialog = alert();
		assertNotNull("no upgrade dialog", dialog);
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("最新版本：1.1"));
		assertTrue(server.requests().contains("GET versionUpgradeAction/versionUpgrade"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Accepting downloads the apk and hands it over as a content URI with read permission. Its
		// bytes must equal the file size in Global's upgrade data.
		Intent install = nextStarted();
		assertNotNull("no installer", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals(Global.getUpgradeDTO().getFileSize(), size(app.getContentResolver().openInputStream(install.getData())));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The finished download leaves a notification whose tap opens the same URI.
		Notification done = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("下载完成，点击安装", shadowOf(done).getContentText().toString());
		assertEquals(install.getData(), shadowOf(done.contentIntent).getSavedIntent().getData());

		settings = open();
		// Once an upgrade is known, a fresh screen shows the update dot.
		assertEquals(View.VISIBLE, settings.findViewById(R.id.updateDot).getVisibility());
	}

	/** Taps the update row until the upgrade dialog shows again (not "正在下载中..."). */
	private AlertDialog upgradeDialogAgain(final Activity settings, final AlertDialog before) throws Exception {
		// Each poll taps the update row again. Only a dialog that is a new instance and is showing
		// ends the wait.
		return await(new Callable<AlertDialog>() {
			public AlertDialog call() {
				settings.findViewById(R.id.updateRow).performClick();
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != before && dialog.isShowing() ? dialog : null;
			}
		});
	}

	@Test
	public void upgradeDownloadThatCannotRunCanBeTriedAgain() throws Exception {
		SystemSettingActivity settings = open();
		settings.findViewById(R.id.updateRow).performClick();
		AlertDialog dialog = alert();
		// Unmounting the card before accepting keeps the download from running, yet the dialog
		// must be reachable again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog = upgradeDialogAgain(settings, dialog);
		assertNotNull("no second try without SD card", dialog);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With the card mounted but the server stopped, the download must fail with the
		// network-error toast and leave no notification behind.
		server.stop();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull("no error shown, or the notification stayed", await(new Callable<Boolean>() {
			public Boolean call() {
				return app.getString(R.string.app_network_error).equals(toast()) && shadowOf(manager).size() == 0;
			}
		}));
		assertNotNull("no second try after a failed download", upgradeDialogAgain(settings, dialog));
	}

	@Test
	public void rateOpensTheMarketPageOfTheApp() throws Exception {
		SystemSettingActivity settings = open();
		// With activity checking on, startActivity throws when no activity resolves the intent.
		// The first tap has no store to go to, so the screen shows its failure toast.
		shadowOf(app).checkActivities(true);
		settings.findViewById(R.id.rating_app_marcket).performClick();
		assertEquals("Couldn't launch the market !", toast());

		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
		// A store activity is registered for VIEW intents with the market scheme, so the second
		// tap resolves and starts the app's details page.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Details");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
		settings.findViewById(R.id.rating_app_marcket).performClick();
		Intent started = nextStarted();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(market.getData(), started.getData());

		// With no active network, the tap gives the network-unavailable toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		settings.findViewById(R.id.rating_app_marcket).performClick();
		assertEquals(app.getString(R.string.net_unable_error), toast());
	}

	@Test
	public void userGuideRowOpensTheGuide() throws Exception {
		open().findViewById(R.id.userGuideRow).performClick();
		Intent guide = nextStarted();
		assertEquals(UserGuiderActivity.class.getName(), guide.getComponent().getClassName());
		// The guide must still be running right after setup.
		assertFalse(Robolectric.buildActivity(UserGuiderActivity.class, guide).setup().get().isFinishing());
	}

	@Test
	public void backButtonAndBackKeyCloseSettings() throws Exception {
		SystemSettingActivity settings = open();
		// The back button and the back key are each tried on a freshly opened screen, and each
		// must finish it.
		settings.findViewById(R.id.back_button).performClick();
		assertTrue(settings.isFinishing());
		settings = open();
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
	}
}
