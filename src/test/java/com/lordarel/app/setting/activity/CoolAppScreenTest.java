/*
 * Tests the recommended-apps screen, reached from the main screen's apps row, against the stub
 * NewsServer from ServerTest. open() taps that row on one main screen per test and builds
 * CoolAppActivity from the started intent. loaded() idles the looper in 100 ms slices until the
 * list holds n apps. The tests count app requests among the server's recorded requests, and fake
 * installed packages and network state through Robolectric shadows. serveMoreApps() restarts the
 * server on a larger data file so that a second page exists.
 */
package com.lordarel.app.setting.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.bean.AppInfo;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recommended apps as the right menu's apps row opens them, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CoolAppScreenTest extends ServerTest {
	/**
	 * The string must match a recorded request exactly, method included.
	 */
	private static final String APPS_REQUEST = "POST applicationInfoAction/getNewApplicationInfos";

	/**
	 * JUnit creates a new instance for each test method, so each test gets its own main screen,
	 * which open() then reuses.
	 */
	private LeftAndRightActivity main;

	private CoolAppActivity open() throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
					.setup().get();
		}
		main.findViewById(R.id.coolAppLayout).performClick();
		Intent intent = nextStarted();
		assertEquals(CoolAppActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(CoolAppActivity.class, intent).setup().get();
	}

	private static ListView list(CoolAppActivity activity) {
		// R.id.listview is the pull-to-refresh wrapper; the inner ListView carries the adapter and
		// the rows.
		return ((PullToRefreshListView) activity.findViewById(R.id.listview)).getRefreshableView();
	}

	/** Lets the screen's timers and answers run until its list shows n apps. */
	private static ListView loaded(final CoolAppActivity activity, final int n) throws Exception {
		// Each poll runs the main-looper work due within the next 100 ms and then subtracts footer
		// views from the item count. For example, 3 apps plus 1 footer gives 4 - 1 = 3. The list
		// is returned only on an exact match, and null keeps the wait going.
		return await(new Callable<ListView>() {
			public ListView call() {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				ListView list = list(activity);
				return list.getAdapter().getCount() - list.getFooterViewsCount() == n ? list : null;
			}
		});
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private int appRequests() {
		return Collections.frequency(server.requests(), APPS_REQUEST);
	}

	/**
	 * The check is at least n, so extra requests do not fail it.
	 */
	private void awaitAppRequests(final int n) throws Exception {
		assertNotNull("apps not asked for again", await(new Callable<Boolean>() {
			public Boolean call() {
				return appRequests() >= n;
			}
		}));
	}

	/** Installs a launchable package whose label is the given name. */
	private void install(String packageName, String label) {
		// The package gets a launcher activity named package + ".Main", registered with a
		// MAIN/LAUNCHER filter, so a launch intent for the package resolves. The open test expects
		// that exact component.
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(app.getPackageManager()).installPackage(info);
		ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	/** A finger drag over the view from y0 to y1, slow enough not to fling. */
	private static void drag(View view, float y0, float y1) {
		// There are forty moves 50 ms apart over 2 seconds. The final point is then repeated at
		// 3000 ms, a full second later, so the speed at the lift is near zero. One second of
		// looper time follows, letting refreshes or scrolls complete.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
		for (int i = 1; i <= 40; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 40, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_MOVE, 100, y1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 100, y1, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private void setNetwork(NetworkInfo network) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	/** Serves the data file with 22 more apps in front of its own, 25 in all. */
	private void serveMoreApps() throws Exception {
		// Each added entry ends in a comma and is inserted right after the opening of the apps
		// array. The 22 new apps therefore come first, followed by the file's own three, 25 in
		// all.
		StringBuilder apps = new StringBuilder("\"apps\":[");
		for (int i = 1; i <= 22; i++) {
			apps.append("{\"appName\":\"应用" + i + "\",\"description\":\"第" + i + "个\",\"icon\":\"{files}/extra" + i
					+ ".png\",\"download\":\"{files}/extra" + i + ".apk\"},");
		}
		// The copy goes to a temporary file removed when the JVM exits, and the shared data file
		// on disk stays unchanged.
		String data = new String(Files.readAllBytes(new File("stubs/server/news-data.json").toPath()), "UTF-8");
		File file = File.createTempFile("news-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.replace("\"apps\":[", apps.toString()).getBytes("UTF-8"));
		// The old server is stopped and the client's static host is pointed at the new server's
		// address before the screen opens.
		server.stop();
		server = new NewsServer(file);
		IFUtils.HOST_LOCAL = server.start();
	}

	@Test
	public void listsTheRecommendedAppsWithTheirIcons() throws Exception {
		CoolAppActivity activity = open();
		// The stock data file supplies three apps, and row 1 is the second of them.
		final ListView list = loaded(activity, 3);
		assertNotNull("no apps shown", list);
		View row = list.getChildAt(1);
		assertEquals("地铁助手", text(row, R.id.app_name));
		assertEquals("全国地铁线路查询与换乘。", text(row, R.id.app_description));
		assertEquals("下载", text(row, R.id.app_state));
		// Each of the three icons must be exactly a BitmapDrawable; a null drawable, or a drawable
		// of any other class, keeps the wait going.
		assertNotNull("icons not loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < 3; i++) {
					Drawable icon = ((ImageView) list.getChildAt(i).findViewById(R.id.app_icon)).getDrawable();
					if (icon == null || icon.getClass() != BitmapDrawable.class) {
						return false;
					}
				}
				return true;
			}
		}));
		// count() from ServerTest runs SQL on the app's database, so the three apps must also be
		// stored.
		assertEquals(3, count("select count(*) from app_info"));
	}

	@Test
	public void pullingTheListDownAsksForTheAppsAgain() throws Exception {
		CoolAppActivity activity = open();
		assertNotNull(loaded(activity, 3));
		int before = appRequests();
		// Dragging the wrapper from y 20 to y 420 pulls the list down.
		drag(activity.findViewById(R.id.listview), 20, 420);
		awaitAppRequests(before + 1);
		// The list must again hold exactly three apps, so a refresh that appended the reloaded
		// apps would fail here.
		assertNotNull("the list is not replaced", loaded(activity, 3));
	}

	@Test
	public void footerLoadsTheNextPageNotTheDatabaseAgain() throws Exception {
		serveMoreApps();
		CoolAppActivity activity = open();
		// Only the first 20 of the 25 apps show on the first page, and the three upward drags
		// scroll to the end where the footer appears.
		ListView list = loaded(activity, 20);
		assertNotNull(list);
		drag(list, 400, 20);
		drag(list, 400, 20);
		drag(list, 400, 20);
		assertEquals(View.VISIBLE, activity.footerView.getVisibility());
		assertEquals("点击加载更多", activity.footerText.getText().toString());
		activity.footerView.performClick();
		list = loaded(activity, 25);
		assertNotNull("the next page is not shown", list);
		// All 25 names must differ, so a second page that repeated rows already shown would leave
		// fewer than 25.
		HashSet<String> names = new HashSet<String>();
		for (int i = 0; i < 25; i++) {
			names.add(((AppInfo) list.getAdapter().getItem(i)).getAppName());
		}
		assertEquals(25, names.size());
	}

	@Test
	public void installedAppIsMarkedAndOpenedTheOthersDownloaded() throws Exception {
		install("com.example.weather", "天气通");
		CoolAppActivity activity = open();
		ListView list = loaded(activity, 3);
		// Only the row for the package installed above shows the open state; the next row still
		// offers a download.
		assertEquals("打开", text(list.getChildAt(0), R.id.app_state));
		assertEquals("下载", text(list.getChildAt(1), R.id.app_state));

		// Clicking the installed app's row must launch the component that install() registered.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent launched = nextStarted();
		assertEquals(new ComponentName("com.example.weather", "com.example.weather.Main"), launched.getComponent());

		// Clicking the other row must start a VIEW intent on that app's apk address.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent download = nextStarted();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString(), download.getDataString().endsWith("/files/metro.apk"));
	}

	@Test
	public void networkComingBackReloadsTheApps() throws Exception {
		CoolAppActivity activity = open();
		assertNotNull(loaded(activity, 3));
		// The current network is kept so it can be restored after the outage.
		NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		int before = appRequests();
		// With no active network, the connectivity broadcast must bring the error toast and no new
		// request.
		setNetwork(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(app.getString(R.string.LoadNetWorkError),
				((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString());
		assertEquals(before, appRequests());

		// Restoring the network and broadcasting again must cause a new request and a reloaded
		// list of three.
		setNetwork(network);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		awaitAppRequests(before + 1);
		assertNotNull(loaded(activity, 3));
	}
}
