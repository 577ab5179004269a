/*
 * Tests the picture list screen: where its titles come from, when it fetches again, and how
 * refreshing, loading older news, the menus and failures behave. Titles are read from the visible
 * rows and compared with PICTURES. Fetches are counted as "POST newsAction/getNewsList" entries in
 * server.requests(). Stored rows are counted with SQL on category_id 10. forgetMemory runs before
 * every test, and inside some scenarios, to drop static list state while keeping stored rows.
 * storeOnlyTheNewest prepares a database that holds only news 703, with a chosen last-refresh
 * time, so a test can see whether a fetch happens.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture list (CenterPictureFragment), from the left menu's "组图" row, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class PictureListScreenTest extends ServerTest {

	/**
	 * Newest first: 703 then 704, the order the list shows them.
	 */
	private static final List<String> PICTURES = Arrays.asList("城市夜景", "草原那达慕");

	/**
	 * Set by openPictures and used by tapMenuRow and the header and empty view lookups.
	 */
	private LeftAndRightActivity main;

	@Before
	public void newProcess() {
		forgetMemory();
	}

	/** What a new process starts with: the static lists and the shared fragment are gone, the database stays. */
	private static void forgetMemory() {
		CenterPictureFragment.newsMap.clear();
		CenterPictureFragment.currentList.clear();
		BaseActivity.centerPictureFragment = null;
	}

	/** Opens the main screen and taps the left menu's "组图" row. */
	private CenterPictureFragment openPictures() throws Exception {
		main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
				.setup().get();
		tapMenuRow(6);
		return (CenterPictureFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
	}

	private void tapMenuRow(int row) throws InterruptedException {
		// the menu ignores a second choice within 500 ms
		settle(600);
		ListView menu = (ListView) main.findViewById(R.id.menu_lv);
		// Passes the row's child view, position and adapter id, as a real tap would.
		menu.performItemClick(menu.getChildAt(row), row, menu.getAdapter().getItemId(row));
		settle(100);
	}

	/** The titles of the rows the list shows. */
	private static List<String> shownTitles(CenterPictureFragment fragment) {
		List<String> titles = new ArrayList<String>();
		ListView list = fragment.listView;
		// Only laid-out children are walked, so rows scrolled out of view are missing from the
		// result.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = (TextView) list.getChildAt(i).findViewById(R.id.title_right);
			// Children without a title view are skipped.
			if (title != null) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	private static List<String> awaitTitles(final CenterPictureFragment fragment, final List<String> expected)
			throws Exception {
		// The await result is ignored, and the titles are read again after it, so a timeout shows
		// up as an assertEquals failure that lists what is shown.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return expected.equals(shownTitles(fragment));
			}
		});
		return shownTitles(fragment);
	}

	private static void sql(String statement) {
		HMApplication.getInstance().getDatabase().execSQL(statement);
	}

	private int requests(String what) {
		// Counts exact matches only, so the string must match the server's format, such as "POST
		// newsAction/getNewsList".
		return Collections.frequency(server.requests(), what);
	}

	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// Unlike the article test, the text is not trimmed, so comparisons must match it exactly.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/** A finger drag on the view from (x, y1) to (x, y2). */
	private static void drag(View view, float x, float y1, float y2) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y1, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves 20 ms apart; from y 10 to 600 each step adds 59, giving 69, 128 and so on
			// up to 600, followed by a slow release at 400 ms.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y1 + (y2 - y1) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y2, 0));
	}

	/** Brings the server back, on a new port, after server.stop(). */
	private void restartServer() throws Exception {
		server = new NewsServer();
		IFUtils.HOST_LOCAL = server.start();
	}

	/** An earlier visit, refreshedAgo ms back, stored only the newest picture news; then the process ended. */
	private void storeOnlyTheNewest(long refreshedAgo) throws Exception {
		awaitTitles(openPictures(), PICTURES);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until both picture news rows are stored, so the delete below cannot be
				// undone by a late write.
				return count("select count(*) from news_info where category_id=10") == 2;
			}
		});
		sql("delete from news_info where news_id=704");
		// Records the refresh time of category 10 as refreshedAgo ms before now; the list uses it
		// to decide whether to fetch again.
		new SharedPref().setLastRefershTime(app, 10L, System.currentTimeMillis() - refreshedAgo);
		// Drops the statics so the next open reads the trimmed database.
		forgetMemory();
	}

	/** Opens the list on what an earlier visit within the last 3 minutes stored: the newest picture news only. */
	private CenterPictureFragment openWithOnlyTheNewestStored() throws Exception {
		// A refresh time of 0 ms ago counts as fresh, so the list shows the single stored title
		// without fetching.
		storeOnlyTheNewest(0);
		CenterPictureFragment fragment = openPictures();
		assertEquals(Arrays.asList("城市夜景"), awaitTitles(fragment, Arrays.asList("城市夜景")));
		return fragment;
	}

	@Test
	public void showsPictureNewsFromTheServerThenTheDatabaseThenMemory() throws Exception {
		CenterPictureFragment fragment = openPictures();
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from news_info where category_id=10") == 2;
			}
		}));
		// from here on nothing comes from the server
		server.stop();

		forgetMemory();
		fragment = openPictures();
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));

		// With the stored rows gone, only the static memory can fill the list on the return below.
		sql("delete from news_info where category_id=10");
		tapMenuRow(0);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout) instanceof CenterListFragment);
		tapMenuRow(6);
		// The earlier fragment reference is polled, so this relies on the same fragment instance
		// being shown again.
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
	}

	@Test
	public void aStoredListOlderThanThreeMinutesIsFetchedAgain() throws Exception {
		// Four minutes is past the three-minute limit, so opening must fetch once, which brings
		// back 704.
		storeOnlyTheNewest(4 * 60 * 1000);
		int before = requests("POST newsAction/getNewsList");
		CenterPictureFragment fragment = openPictures();
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
		assertEquals(before + 1, requests("POST newsAction/getNewsList"));
	}

	@Test
	public void tappingAPictureNewsOpensIt() throws Exception {
		CenterPictureFragment fragment = openPictures();
		awaitTitles(fragment, PICTURES);
		// Row 1 is the second picture news, id 704.
		fragment.listView.performItemClick(fragment.listView.getChildAt(1), 1, fragment.listView.getItemIdAtPosition(1));
		Intent intent = nextStarted();
		assertEquals(NavImgActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(704L, intent.getLongExtra("newsId", 0));

		final NavImgActivity article = Robolectric.buildActivity(NavImgActivity.class, intent).setup().get();
		assertEquals("草原那达慕", ((TextView) article.findViewById(R.id.top_text)).getText().toString());
		assertNotNull("no photos", await(new Callable<Boolean>() {
			public Boolean call() {
				return "1/3".equals(((TextView) article.findViewById(R.id.bottom_index)).getText().toString());
			}
		}));
		assertEquals("骑手们在草原上策马奔驰。",
				((TextView) article.findViewById(R.id.bottom_image_txt)).getText().toString().trim());
	}

	@Test
	public void pullingTheListAndTheRefreshButtonFetchTheListAgain() throws Exception {
		final CenterPictureFragment fragment = openPictures();
		awaitTitles(fragment, PICTURES);
		int before = requests("POST newsAction/getNewsList");
		// Emptying the table first means the count reaching 2 can only come from the pull's
		// answer.
		sql("delete from news_info where category_id=10");

		// A downward drag from y 10 to 600 pulls the list to refresh.
		drag(fragment.refreshListView, 100, 10, 600);
		assertNotNull("the answer is not stored", await(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from news_info where category_id=10") == 2 && !fragment.isLoading;
			}
		}));
		assertEquals(before + 1, requests("POST newsAction/getNewsList"));
		assertEquals(PICTURES, shownTitles(fragment));

		fragment.refreshButton.performClick();
		// While loading, the spinner replaces the button right after the click.
		assertEquals(View.VISIBLE, fragment.loadingBar.getVisibility());
		assertEquals(View.GONE, fragment.refreshButton.getVisibility());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return fragment.refreshButton.getVisibility() == View.VISIBLE;
			}
		}));
		assertEquals(View.GONE, fragment.loadingBar.getVisibility());
		assertEquals(before + 2, requests("POST newsAction/getNewsList"));
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
	}

	@Test
	public void theFooterLoadsOlderPictureNews() throws Exception {
		CenterPictureFragment fragment = openWithOnlyTheNewestStored();
		// Without wifi the footer is shown as a button to load older news.
		assertEquals(View.VISIBLE, fragment.footerView.getVisibility());
		assertEquals("点击加载更多", fragment.footerText.getText().toString());

		fragment.footerView.performClick();
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
		assertEquals("点击加载更多", fragment.footerText.getText().toString());
		// The footer returns to its label and is enabled again after the load.
		assertTrue(fragment.footerView.isEnabled());
	}

	@Test
	public void scrollingToTheEndOnWifiLoadsOlderPictureNews() throws Exception {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(wifi);
		// With wifi reported active, the footer is hidden and reaching the end loads by itself.
		CenterPictureFragment fragment = openWithOnlyTheNewestStored();
		assertEquals(View.GONE, fragment.footerView.getVisibility());

		// An upward drag from 150 to 20 scrolls to the end of the short list.
		drag(fragment.listView, 100, 150, 20);
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
	}

	@Test
	public void theHeaderButtonsOpenTheLeftAndTheRightMenu() throws Exception {
		openPictures();
		// Closes any open menu first, so the first header tap opens the left one.
		main.getSlidingMenu().showContent();
		View left = main.findViewById(R.id.left_frame);
		View right = main.findViewById(R.id.right_frame);

		main.findViewById(R.id.headerBackground).performClick();
		assertTrue(left.isShown());
		main.findViewById(R.id.headerBackground).performClick();
		// A second header tap closes the menu again.
		assertFalse(main.getSlidingMenu().isMenuShowing());

		main.findViewById(R.id.topRightButton).performClick();
		assertTrue(right.isShown());
		// The right button shows the right menu, with the left one hidden.
		assertFalse(left.isShown());
	}

	@Test
	public void tappingTheEmptyViewLoadsAgain() throws Exception {
		// Stopped before the first open, so the list fails to load and shows its empty view.
		server.stop();
		CenterPictureFragment fragment = openPictures();
		assertNotNull("no empty view", await(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.emptyLayout).isShown();
			}
		}));

		restartServer();
		// A tap on the empty view retries against the restarted server.
		main.findViewById(R.id.emptyLayout).performClick();
		assertEquals(PICTURES, awaitTitles(fragment, PICTURES));
		assertFalse(main.findViewById(R.id.emptyLayout).isShown());
	}

	@Test
	public void theFooterSaysWhenThereIsNothingOlder() throws Exception {
		final CenterPictureFragment fragment = openPictures();
		awaitTitles(fragment, PICTURES);
		// The server holds nothing older than the two news already shown.
		fragment.footerView.performClick();
		assertNotNull("no toast", await(new Callable<Boolean>() {
			public Boolean call() {
				return "无更多数据!!".equals(toastText()) && !fragment.isLoading;
			}
		}));
		assertEquals(PICTURES, shownTitles(fragment));
		assertEquals("点击加载更多", fragment.footerText.getText().toString());
	}

	@Test
	public void withoutANetworkTheRefreshButtonAndTheFooterOnlySaySo() throws Exception {
		CenterPictureFragment fragment = openPictures();
		awaitTitles(fragment, PICTURES);
		// Lets outstanding requests finish so the baseline count is stable.
		settle(200);
		int before = server.requests().size();
		shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);

		fragment.refreshButton.performClick();
		settle(100);
		assertEquals("网络不给力，请稍后再试", toastText());
		assertEquals(View.VISIBLE, fragment.refreshButton.getVisibility());
		assertEquals(View.GONE, fragment.loadingBar.getVisibility());

		// Clears the refresh button's toast so the next check must come from the footer.
		ShadowToast.reset();
		fragment.footerView.performClick();
		assertEquals("网络不给力，请稍后再试", toastText());
		settle(300);
		// Neither tap sent a request.
		assertEquals(before, server.requests().size());
		assertEquals(PICTURES, shownTitles(fragment));
	}

	@Test
	public void whenTheServerDoesNotAnswerTheListStays() throws Exception {
		final CenterPictureFragment fragment = openPictures();
		awaitTitles(fragment, PICTURES);
		// Requests now fail without an answer.
		server.stop();

		fragment.refreshButton.performClick();
		assertNotNull("the spinner does not stop", await(new Callable<Boolean>() {
			public Boolean call() {
				// After the failed refresh, the button is back and loading has stopped.
				return fragment.refreshButton.getVisibility() == View.VISIBLE && !fragment.isLoading;
			}
		}));
		assertEquals(PICTURES, shownTitles(fragment));
		// A failed refresh keeps the shown rows instead of switching to the empty view.
		assertFalse(main.findViewById(R.id.emptyLayout).isShown());

		fragment.footerView.performClick();
		assertNotNull("the footer does not come back", await(new Callable<Boolean>() {
			public Boolean call() {
				// A failed footer load leaves the footer enabled again with its label.
				return fragment.footerView.isEnabled() && !fragment.isLoading;
			}
		}));
		assertEquals("点击加载更多", fragment.footerText.getText().toString());
		assertEquals(PICTURES, shownTitles(fragment));
	}
}
