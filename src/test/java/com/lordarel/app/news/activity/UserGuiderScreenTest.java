/*
 * Walks the user guide along two routes without any server: from a first launch through the
 * splash, and from the main screen's settings. Both routes end in swipeThroughAndStart. It checks
 * each pager page's image against UserGuiderAdapter.resIds and swipes with synthetic touches. It
 * then taps the button on the last page and expects the main screen to start. nextStarted() idles
 * the main looper until the next started intent appears, so delayed starts such as the splash's
 * get to run.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.SplashActivity;
import com.lordarel.app.news.adapter.UserGuiderAdapter;
import com.lordarel.app.setting.activity.SystemSettingActivity;
import com.lordarel.utils.IFUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user guide (UserGuiderActivity), from the splash's first run and from the settings. */
@RunWith(RobolectricTestRunner.class)
public class UserGuiderScreenTest {

	/**
	 * The host is a static field, so it is set again before every test and no earlier value
	 * carries over.
	 */
	@Before
	public void offline() {
		// no server here: requests fail at once on a closed local port, and the splash goes on
		IFUtils.HOST_LOCAL = "http://127.0.0.1:9/newsmobiapi/api";
	}

	/**
	 * It polls for up to 20 seconds, every 50 ms, and idles the main looper on each pass so posted
	 * work can start activities. getNextStartedActivity removes the intent it returns, so each
	 * call sees the next start. The result is null if nothing starts in time.
	 */
	private static Intent nextStarted() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	/**
	 * The guide is built from the very intent that was started, so any extras it carries reach the
	 * activity.
	 */
	private static UserGuiderActivity openGuide(Intent started) {
		assertNotNull("nothing opened", started);
		assertEquals(UserGuiderActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(UserGuiderActivity.class, started).setup().get();
	}

	/** A finger swipe from right to left across the pager. */
	private static void swipeLeft(View view) {
		// The swipe runs at mid height from 80% to 20% of the width. With a width of 480 that is x
		// 384 to 96, in five moves of 57.6 each, 10 ms apart, and the lift comes at 60 ms.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		float from = view.getWidth() * 0.8f;
		float to = view.getWidth() * 0.2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
		// the pager settles frame by frame, as drawing would drive it
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			view.computeScroll();
		}
	}

	/** The page the pager shows. */
	private static ViewGroup currentPage(ViewPager pager) {
		// The page in view is the child whose left edge equals the pager's scroll offset. The
		// result is null if no child lines up, for example while a scroll is still unsettled.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (ViewGroup) pager.getChildAt(i);
			}
		}
		return null;
	}

	/** The first view of the type in the page. */
	private static <T extends View> T find(View view, Class<T> type) {
		// The search is depth first, and the view itself counts as a match.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Swipes through every page, each showing its image, and taps the last page's button. */
	private static Intent swipeThroughAndStart(UserGuiderActivity guide) throws Exception {
		// The pager must have exactly one page per resource id. Each pass asserts the current item
		// before swiping, so a swipe that moves by anything other than one page fails on the next
		// pass.
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
		assertEquals(UserGuiderAdapter.resIds.length, pager.getAdapter().getCount());
		for (int i = 0; i < UserGuiderAdapter.resIds.length; i++) {
			assertEquals(i, pager.getCurrentItem());
			ViewGroup page = currentPage(pager);
			ImageView image = find(page, ImageView.class);
			// getCreatedFromResId ties the shown drawable back to the resource it was loaded from.
			assertEquals(UserGuiderAdapter.resIds[i], shadowOf(image.getDrawable()).getCreatedFromResId());
			if (i < UserGuiderAdapter.resIds.length - 1) {
				assertNull("a button before the last page", find(page, Button.class));
				swipeLeft(pager);
			}
		}
		Button start = find(currentPage(pager), Button.class);
		assertNotNull("no start button", start);
		start.performClick();
		// Tapping the start button must finish the guide and start LeftAndRightActivity. That
		// intent is returned so each caller can check it further.
		assertTrue(guide.isFinishing());
		Intent main = nextStarted();
		assertEquals(LeftAndRightActivity.class.getName(), main.getComponent().getClassName());
		return main;
	}

	@Test
	public void firstRunGuideSwipesThroughItsPagesAndStartsTheMainScreen() throws Exception {
		// The launcher's own intent for the package starts the splash, and on this first run the
		// next activity it starts must be the guide.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Robolectric.buildActivity(SplashActivity.class, launch).setup();
		Intent main = swipeThroughAndStart(openGuide(nextStarted()));

		LeftAndRightActivity activity = Robolectric.buildActivity(LeftAndRightActivity.class, main).setup().get();
		// The main screen built from the guide's intent must open with its sliding menu closed and
		// with Global.isFromGuider false.
		assertEquals(false, activity.getSlidingMenu().isMenuShowing());
		assertEquals(false, Global.isFromGuider);
	}

	@Test
	public void guideOpenedFromTheSettingsStartsTheMainScreenToo() throws Exception {
		// The second route goes from the main screen's settings row to the settings screen's user
		// guide row.
		LeftAndRightActivity main = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LeftAndRightActivity.class)).setup().get();
		main.findViewById(R.id.settingLayout).performClick();
		Intent settings = nextStarted();
		assertEquals(SystemSettingActivity.class.getName(), settings.getComponent().getClassName());
		SystemSettingActivity setting = Robolectric.buildActivity(SystemSettingActivity.class, settings).setup().get();
		setting.findViewById(R.id.userGuideRow).performClick();
		Intent back = swipeThroughAndStart(openGuide(nextStarted()));
		// On this route the intent back to the main screen must carry
		// FLAG_ACTIVITY_REORDER_TO_FRONT.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
	}
}
