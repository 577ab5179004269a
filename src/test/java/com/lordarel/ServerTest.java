package com.lordarel;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the news server replacement of stubs/server on 127.0.0.1:
 * the app's HOST_LOCAL points at it, the device has its SD card in, and the app's background work is
 * waited for while the main looper runs.
 */
public abstract class ServerTest {
	protected NewsServer server;
	protected Application app;

	@Before
	public void startServer() throws Exception {
		server = new NewsServer();
		IFUtils.HOST_LOCAL = server.start();
		app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** What a fresh process starts with: the app keeps these in statics that outlive one test. */
	@Before
	public void freshProcessState() throws Exception {
		// the application's lists of open screens (each removal runs a full GC)
		for (String name : new String[] { "activities", "fragments" }) {
			Field list = HMApplication.class.getDeclaredField(name);
			list.setAccessible(true);
			((List) list.get(null)).clear();
		}
		HMApplication.DataManager.currentList.clear();
		HMApplication.DataManager.newsMap.clear();
		HMApplication.DataManager.topNewsMap.clear();
		Global.currentCategoryId = 1;
		Global.currentCategoryName = "时事";
		Global.idMap.clear();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition gives a value other than null or false (20 s at most). */
	protected static <T> T await(Callable<T> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			ShadowLooper.idleMainLooper();
			T value = condition.call();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
		}
		return null;
	}

	/** Lets background work and the main looper run for a while. */
	protected static void settle(long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}

	/** The next activity the app starts. */
	protected Intent nextStarted() throws Exception {
		return await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(app).getNextStartedActivity();
			}
		});
	}

	/** How many bytes the stream gives; it is closed. */
	protected static long size(InputStream in) throws IOException {
		long size = 0;
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			size += n;
		}
		in.close();
		return size;
	}

	protected static long count(String sql) {
		Cursor cursor = HMApplication.getInstance().getDatabase().rawQuery(sql, null);
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}
}
