/*
 * Walks the app's launch sequence under Robolectric. It starts the local news server, builds the
 * launcher activity, then builds each activity the previous one starts, up to six screens. For
 * each screen it prints the visible text and renders a 480x800 PNG into target/start. Between
 * screens, next polls the main looper for up to 15 s and prints any newly shown dialog's text. The
 * chain stops when no activity is started in that time.
 */
package com.lordarel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in its host, Robolectric, against the news server replacement of stubs/server on
 * 127.0.0.1. It launches the manifest's launcher activity under HMApplication, lets its timers run, follows the activities it opens, and for each screen prints the
 * activity's name and the text it shows and writes a screenshot to target/start/.
 * Run with: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Upper bound on screens followed, so a chain of screens that keep opening others still ends
	 * the run.
	 */
	private static final int SCREENS = 6;
	private static final long WAIT_MS = 15000;
	/**
	 * Last dialog already printed, kept so polling doesn't print the same dialog on every pass.
	 */
	private static Dialog shownDialog;

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NewsServer server = new NewsServer();
		IFUtils.HOST_LOCAL = server.start();
		System.out.println("news server at " + IFUtils.HOST_LOCAL);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int screen = 1; screen <= SCREENS && intent != null; screen++) {
			// The started intent names its class, which is loaded and built with that same intent
			// so its extras reach the new activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			ShadowLooper.idleMainLooper();
			show(screen, activity);
			intent = next(activity);
		}
		server.stop();
	}

	/** Lets timers and background work run until the screen opens another one. */
	private static Intent next(Activity activity) throws InterruptedException {
		long end = System.currentTimeMillis() + WAIT_MS;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			// Both the application's and the activity's records of started activities are checked.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started == null) {
				started = shadowOf(activity).getNextStartedActivity();
			}
			// Intents without a component are skipped, since no class could be built from them.
			if (started != null && started.getComponent() != null) {
				return started;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
				shownDialog = dialog;
				StringBuilder text = new StringBuilder();
				collectText(dialog.getWindow().getDecorView(), text);
				System.out.println("    dialog: " + text.toString().trim());
			}
			Thread.sleep(100);
		}
		return null;
	}

	private static void show(int screen, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder text = new StringBuilder();
		collectText(root, text);
		System.out.println("[" + screen + "] " + activity.getClass().getName() + ": " + text.toString().trim());

		// A fixed size gives every screenshot the same dimensions; the root is measured exactly to
		// it and laid out before drawing into the bitmap.
		int width = 480, height = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/start");
		dir.mkdirs();
		File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("    screenshot " + file.getPath());
	}

	private static void collectText(View view, StringBuilder text) {
		// Invisible or gone views and all their children are skipped, so only text a user could
		// see is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Each non-empty text is followed by " | " as a separator; the caller trims the trailing
		// space.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			text.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectText(group.getChildAt(i), text);
			}
		}
	}
}
