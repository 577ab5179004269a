/*
 * Runs SplashActivity against the local news server and checks each network job the start
 * performs. Tests launch the splash and then use the base class's await to wait on the database,
 * the server's request log, the upgrade AlertDialog or started intents. The upgrade dialog's
 * positive button downloads the package and hands it to an installer, or shows the update_fail
 * toast when the server is stopped or storage is unmounted. Its negative button leads to the ad
 * screen and then the guide. The last test calls the request and parse helpers directly with an
 * unknown method and action.
 */
package com.lordarel.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.AdvertisementActivity;
import com.lordarel.app.news.activity.UserGuiderActivity;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.UpgradeDTO;
import com.lordarel.utils.AdvertisementUtils;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.NetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start's network jobs, from SplashActivity as the program runs it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashNetworkTest extends ServerTest {

	/**
	 * Builds the splash from the manifest's launch intent, as a real start would.
	 */
	private SplashActivity launch() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
	}

	private AlertDialog upgradeDialog() throws Exception {
		return await(new Callable<AlertDialog>() {
			public AlertDialog call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// Only a showing dialog counts; null keeps await polling until one appears or 20 s
				// pass.
				return dialog != null && dialog.isShowing() ? dialog : null;
			}
		});
	}

	@Test
	public void prefetchesTopNewsAndFirstCategoryIntoTheDatabase() throws Exception {
		launch();
		assertNotNull("nothing saved", await(new Callable<Boolean>() {
			public Boolean call() {
				// A Boolean result: await keeps polling while it is false, so this waits for
				// exactly 20 non-top rows of category 1.
				return count("select count(*) from news_info where category_id=1 and top=0") == 20;
			}
		}));
		assertTrue(count("select count(*) from news_info where category_id=1 and top=1") > 0);
		// Also checks that the server's log recorded a GET for top news.
		assertTrue(server.requests().contains("GET newsAction/getTopNews"));
	}

	@Test
	public void upgradeDialogDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
		launch();
		AlertDialog dialog = upgradeDialog();
		assertNotNull("no upgrade dialog", dialog);
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Intent install = nextStarted();
		assertNotNull("no installer", install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// a content: address the installer may read, as Android 7 and later refuse a file: one
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// Reads the whole content: stream through the resolver; its byte count must equal the file
		// size the upgrade info reported.
		long size = size(app.getContentResolver().openInputStream(install.getData()));
		assertTrue(size > 0);
		assertEquals(Global.getUpgradeDTO().getFileSize(), size);
	}

	@Test
	public void aFailedUpgradeDownloadSaysSoAndGoesOn() throws Exception {
		launch();
		AlertDialog dialog = upgradeDialog();
		assertNotNull(dialog);
		// Stopping the server before the click makes the download fail.
		server.stop();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The failure must still lead to a started activity rather than leaving the start stuck.
		assertNotNull("the splash stays", nextStarted());
		TextView note = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hmsdk_tips_note);
		assertEquals(app.getString(R.string.update_fail), note.getText().toString());
	}

	@Test
	public void anUpgradeWithoutStorageSaysSoAndGoesOn() throws Exception {
		launch();
		AlertDialog dialog = upgradeDialog();
		assertNotNull(dialog);
		// With storage reported unmounted, the click must give the same failure toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull("the splash stays", nextStarted());
		TextView note = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hmsdk_tips_note);
		assertEquals(app.getString(R.string.update_fail), note.getText().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void laterFetchesTheAdsShowsThemAndGoesOnToTheGuide() throws Exception {
		launch();
		AlertDialog dialog = upgradeDialog();
		assertNotNull(dialog);
		assertEquals(2, await(new Callable<Long>() {
			public Long call() {
				// Returning null until both ads (locations 13 and 14) are stored keeps await
				// polling; intValue then unboxes the Long.
				long ads = count("select count(*) from adv_msg where location_id in (13,14)");
				return ads == 2 ? ads : null;
			}
		}).intValue());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// Both ad images must also be loadable before the dialog is dismissed.
				return AdvertisementUtils.getAdvBitmap(RuntimeEnvironment.getApplication(), Integer.valueOf(13)) != null
						&& AdvertisementUtils.getAdvBitmap(RuntimeEnvironment.getApplication(), Integer.valueOf(14)) != null;
			}
		}));
		// The negative button is the later choice; the next screen must be the ad screen.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		Intent ad = nextStarted();
		assertEquals(AdvertisementActivity.class.getName(), ad.getComponent().getClassName());
		AdvertisementActivity activity = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
		ImageSwitcher switcher = (ImageSwitcher) activity.findViewById(R.id.adv_image_switcher);
		// The switcher's current image must hold a drawable, so the stored bitmap was shown.
		assertNotNull(((ImageView) switcher.getCurrentView()).getDrawable());
		Intent next = nextStarted();
		assertEquals(UserGuiderActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void errorAnswersOfTheServerGiveNoData() throws Exception {
		Map params = new HashMap();
		params.put("action", "versionUpgradeAction");
		params.put("method", "noSuchMethod");
		String answer = NetUtils.requestString(IFUtils.HOST_LOCAL, params, null, "GET");
		// An unknown method gets an answer whose state is 500; the answer text is the failure
		// message.
		assertTrue(answer, answer.contains("\"state\":\"500\""));
		UpgradeDTO upgrade = UpgradeDTO.parseJson(answer);
		// Parsing that answer gives either null or no upgrade.
		assertTrue(upgrade == null || upgrade.getUpdateStatus() == 0);
		params.put("action", "noSuchAction");
		// With an unknown action the news list parser returns null; the cast picks the overload
		// that takes a database.
		assertNull(NewsDTO.parse2List(NetUtils.requestString(IFUtils.HOST_LOCAL, params, null, "GET"), 1L,
				(SQLiteDatabase) null, false));
	}
}
