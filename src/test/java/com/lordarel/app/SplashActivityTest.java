/*
 * Checks the first launch without a server. The manifest's launcher is SplashActivity under
 * HMApplication, and its content holds one view. The database has all of its tables and the
 * version name reads 1.0. Within 20 s the splash starts UserGuiderActivity.
 */
package com.lordarel.app;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;

import com.lordarel.HMApplication;
import com.lordarel.app.news.activity.UserGuiderActivity;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashCreatesDatabaseAndOpensGuideOnFirstRun() throws Exception {
		// no server in this test: requests fail at once on a closed local port
		IFUtils.HOST_LOCAL = "http://127.0.0.1:9/newsmobiapi/api";
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof HMApplication);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent from the manifest must name SplashActivity; it is also the intent
		// the activity is built with.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		assertEquals(1, content.getChildCount());

		List<String> tables = new ArrayList<String>();
		// sqlite_master lists the tables of the open database; containsAll allows extra tables,
		// and the assertion message shows what was found.
		Cursor cursor = HMApplication.getInstance().getDatabase()
				.rawQuery("select name from sqlite_master where type='table'", null);
		while (cursor.moveToNext()) {
			tables.add(cursor.getString(0));
		}
		cursor.close();
		assertTrue(tables.toString(), tables.containsAll(Arrays.asList("news_info", "favorites", "news_comment",
				"read_news", "app_info", "user_info", "news_category", "adv_msg", "new_topic_news", "spec_info")));

		assertEquals("1.0", new SharedPref().getVersionName(app));

		Intent next = null;
		// Polls every 100 ms for at most 20 s, running the main looper so the splash's delayed
		// steps and request callbacks get delivered.
		for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper();
			next = shadowOf(app).getNextStartedActivity();
			Thread.sleep(100);
		}
		assertNotNull("the splash opened nothing", next);
		// Only the first activity the splash starts is checked.
		assertEquals(UserGuiderActivity.class.getName(), next.getComponent().getClassName());
	}
}
