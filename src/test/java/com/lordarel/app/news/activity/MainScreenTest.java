/*
 * Tests the main news screen, `LeftAndRightActivity`, opened as the launcher would against a stub
 * news server. They check the list, its pull-down and footer loading, the headline banner, both
 * sliding menus, toasts and the Back key. They also cover broadcasts for comments, logins and
 * network changes, and the local database tables the screen fills. Tests share static state with
 * the app (`Global`, `IFUtils.HOST_LOCAL`), which `freshProcess` resets before each test and some
 * tests repoint at a closed port or a restarted server. Touch input goes through `drag` on the
 * decor view, so gestures pass the same interception path real touches do. The fixed 360×640 dp
 * configuration keeps the view coordinates those drags use stable.
 */
package com.lordarel.app.news.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.SplashActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.views.MyViewPager;
import com.lordarel.views.UnderlinePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's jobs, from LeftAndRightActivity as the program opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest extends ServerTest {

	/**
	 * The 21 current-affairs titles, news ids 105 to 125, in the order the list shows them; the
	 * first 20 arrive on opening, the last only when older news is loaded.
	 */
	private static final List<String> CURRENT_AFFAIRS = titles(105, 125);

	/** What a fresh process starts with; the app keeps these in statics that outlive one test. */
	@Before
	public void freshProcess() throws Exception {
		// Without these resets a value set by an earlier test, such as the splash test, would
		// change how the next screen loads its list.
		Global.IS_FROM_PICTURE_NEWS = false;
		Global.IS_EARLIER_DOWN_OK = false;
	}

	private static List<String> titles(int from, int to) {
		String[] all = { "暑期旅游市场持续升温", "多地迎来强降雨 防汛工作有序开展", "新学年义务教育招生政策发布",
				"社区养老服务中心覆盖面扩大", "全国铁路暑运今日启动", "多部门联合开展食品安全检查", "新能源汽车下乡活动启动",
				"城市公交推出夜间线路", "文化惠民演出走进乡村", "高温天气持续 电力保供有力有序", "基层医疗机构服务能力提升",
				"跨省通办事项再扩容", "全民健身活动月开幕", "长江流域禁渔成效显现", "多地开展防溺水安全教育", "快递业务量保持较快增长",
				"公共图书馆延长开放时间", "农村道路建设持续推进", "城市垃圾分类覆盖率提高", "青年志愿者服务项目启动",
				"气象部门发布今夏气候趋势预测" };
		List<String> list = new ArrayList<String>();
		for (int id = from; id <= to; id++) {
			// Ids map to array indexes by offset, so id 107 is `all[2]`; an id outside 105–125
			// throws.
			list.add(all[id - 105]);
		}
		return list;
	}

	private ActivityController<LeftAndRightActivity> controller;

	/**
	 * Keeps the controller so tests can stop and restart the same activity.
	 */
	private LeftAndRightActivity open() {
		controller = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
				.setup();
		return controller.get();
	}

	/** Opens the main screen and waits until its list shows rows and the refreshing header is gone. */
	private LeftAndRightActivity openWithList() throws Exception {
		final LeftAndRightActivity activity = open();
		assertNotNull("no rows", await(new Callable<Boolean>() {
			public Boolean call() {
				// A nonzero scroll means the pull-to-refresh header is still showing, so rows
				// alone are not enough.
				return !rows(activity).isEmpty() && activity.findViewById(R.id.news_list).getScrollY() == 0;
			}
		}));
		return activity;
	}

	private static ListView list(LeftAndRightActivity activity) {
		return (ListView) activity.findViewById(android.R.id.list);
	}

	/** Titles of the news rows the list holds, in order (the rows on screen are the first of them). */
	private static List<String> rows(LeftAndRightActivity activity) {
		ListView list = list(activity);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			TextView title = (TextView) row.findViewById(R.id.id_title);
			// Children without a title view, such as the banner header, and hidden rows are
			// skipped.
			if (title != null && row.isShown()) {
				titles.add(title.getText().toString());
			}
		}
		return titles;
	}

	private static String text(LeftAndRightActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The app's custom toast puts its text in `hmsdk_tips_note`; a plain toast has no custom
		// view and its text comes from the shadow.
		if (toast == null || toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast();
		}
		return ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/** Waits for the toast text, then lets the saving that follows it end. */
	private static String awaitToast(final String text) throws Exception {
		String shown = await(new Callable<String>() {
			public String call() {
				return text.equals(toast()) ? text : null;
			}
		});
		// The pause lets the work that follows the toast run before the test goes on.
		settle(300);
		// On a timeout the latest toast is returned instead, so the caller's `assertEquals`
		// reports what actually showed.
		return shown == null ? toast() : shown;
	}

	private int requests(String request) {
		return Collections.frequency(server.requests(), request);
	}

	/** A finger moved over the window from (x1, y1) to (x2, y2) in small steps, held still, then lifted. */
	private static void drag(LeftAndRightActivity activity, float x1, float y1, float x2, float y2) {
		View root = activity.getWindow().getDecorView();
		long down = SystemClock.uptimeMillis();
		// One move per 4 pixels of the longer side: a 400-pixel drag gives 100 moves 10 ms apart;
		// a zero-length drag still gets one move and acts as a tap.
		int steps = (int) Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 4);
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= steps; i++) {
			root.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps, 0));
		}
		// held still before lifting, so nothing flings
		long up = down + steps * 10 + 500;
		// The last move repeats the end point 500 ms later, so the tracked velocity is near zero
		// when the finger lifts.
		root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_MOVE, x2, y2, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x2, y2, 0));
		// Lets the scroll, refresh or click the gesture started run on the main looper.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void opensOnCurrentAffairsWithTheServersListAndKeepsIt() throws Exception {
		LeftAndRightActivity activity = openWithList();
		assertEquals("时事", text(activity, R.id.category_name));
		List<String> rows = rows(activity);
		// Only the first rows are on screen, so they are compared with the same-length head of the
		// list.
		assertEquals(CURRENT_AFFAIRS.subList(0, rows.size()), rows);
		// The adapter also counts the two extra items around the news rows (banner header and
		// footer), hence the minus 2.
		assertEquals(20, list(activity).getAdapter().getCount() - 2);
		assertEquals("为您更新 20条新闻", awaitToast("为您更新 20条新闻"));
		assertEquals(1, requests("POST newsAction/getNewsList"));
		assertEquals(1, requests("POST newsAction/getTopNews"));
		// The 20 list news and 4 headlines are stored separately, told apart by the `top` column.
		assertEquals(20, count("select count(*) from news_info where category_id=1 and top=0"));
		assertEquals(4, count("select count(*) from news_info where category_id=1 and top=1"));
	}

	@Test
	public void pullingTheListDownFetchesTheNewsThatCameSince() throws Exception {
		LeftAndRightActivity activity = openWithList();
		awaitToast("为您更新 20条新闻");
		moreNewsOnTheServer();

		ListView list = list(activity);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// Starts 250 px below the list's top and pulls 400 px down, past the point that starts a
		// refresh.
		drag(activity, 100, at[1] + 250, 100, at[1] + 250 + 400);
		assertEquals("为您更新 2条新闻", awaitToast("为您更新 2条新闻"));
		// The two newer stories are put above the rows already shown.
		assertEquals("夜间新闻一", rows(activity).get(0));
		assertEquals("夜间新闻二", rows(activity).get(1));
	}

	/** The server is restarted with two news of category 1 newer than all it had. */
	private void moreNewsOnTheServer() throws Exception {
		String data = new String(Files.readAllBytes(new File("stubs/server/news-data.json").toPath()), "UTF-8");
		// The stub data is edited as text; the assertion fails loudly if the file no longer has
		// this exact opening of the news array.
		String start = "\"top\":[101,102,103,104],\"news\":[\n";
		assertTrue(data.contains(start));
		data = data.replace(start, start
				+ "{\"id\":131,\"title\":\"夜间新闻一\",\"source\":\"新华网\",\"date\":1718680000000,\"body\":\"<p>一</p>\"},\n"
				+ "{\"id\":132,\"title\":\"夜间新闻二\",\"source\":\"新华网\",\"date\":1718679000000,\"body\":\"<p>二</p>\"},\n");
		File file = File.createTempFile("news-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.getBytes("UTF-8"));
		// The old server is stopped before a new one serves the edited file, and `HOST_LOCAL` is
		// pointed at the port `start` returns.
		server.stop();
		server = new NewsServer(file);
		IFUtils.HOST_LOCAL = server.start();
	}

	@Test
	public void refreshButtonReloadsAndSaysWhenNothingIsNew() throws Exception {
		LeftAndRightActivity activity = openWithList();
		awaitToast("为您更新 20条新闻");
		activity.findViewById(R.id.refresh_button).performClick();
		assertEquals("暂无更新，休息一会!", awaitToast("暂无更新，休息一会!"));
		// The button sends a second list request even though nothing new arrives.
		assertEquals(2, requests("POST newsAction/getNewsList"));
		assertEquals(CURRENT_AFFAIRS.subList(0, 3), rows(activity).subList(0, 3));
	}

	@Test
	public void comingBackAfterThreeMinutesRefreshesByItself() throws Exception {
		LeftAndRightActivity activity = open();
		awaitToast("为您更新 20条新闻");
		controller.pause().stop();
		// Two minutes is under the three-minute limit, so resuming must not fetch.
		lastRefreshedMinutesAgo(2);
		controller.restart().start().resume();
		settle(1000);
		// The count is still the one request made on opening.
		assertEquals("back within three minutes", 1, requests("POST newsAction/getNewsList"));

		controller.pause().stop();
		// Four minutes is past the limit, and the server now has two newer stories to report.
		lastRefreshedMinutesAgo(4);
		moreNewsOnTheServer();
		controller.restart().start().resume();
		assertEquals("为您更新 2条新闻", awaitToast("为您更新 2条新闻"));
		assertEquals("夜间新闻一", rows(activity).get(0));
	}

	/** The clock is the device's real one: time passing is the last refresh of category 1 lying back. */
	private void lastRefreshedMinutesAgo(int minutes) {
		// Two minutes back gives a stored time of now minus 120000 ms for category 1.
		new SharedPref().setLastRefershTime(app, 1, System.currentTimeMillis() - minutes * 60000L);
	}

	@Test
	public void footerLoadsTheOlderNews() throws Exception {
		LeftAndRightActivity activity = openWithList();
		ListView list = list(activity);
		final View footer = activity.findViewById(R.id.loadmore_text);
		assertEquals(View.VISIBLE, ((View) footer.getParent()).getVisibility());
		assertEquals("点击加载更多", text(activity, R.id.loadmore_text));
		((View) footer.getParent()).performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// The wait ends only when the second request has been made and the footer has
				// returned to its idle text.
				return requests("POST newsAction/getNewsList") == 2 && "点击加载更多".equals(((TextView) footer).getText().toString());
			}
		}));
		scrollToEnd(activity);
		List<String> rows = rows(activity);
		// Index 20 is news id 125, the single older story the server has.
		assertEquals(CURRENT_AFFAIRS.get(20), rows.get(rows.size() - 1));
		assertEquals(21, list.getAdapter().getCount() - 2);
	}

	@Test
	public void scrollingToTheEndLoadsTheOlderNewsWhenLoadingIsAutomatic() throws Exception {
		// With this stored strategy the footer is hidden and reaching the end loads by itself.
		new SharedPref().setRefreshStrategy(app, 21);
		LeftAndRightActivity activity = openWithList();
		final ListView list = list(activity);
		assertEquals(View.GONE, ((View) activity.findViewById(R.id.loadmore_text).getParent()).getVisibility());
		// Scrolled again after loading, since the new row is added below the view.
		scrollToEnd(activity);
		assertNotNull("older news not loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() - 2 == 21;
			}
		}));
		scrollToEnd(activity);
		List<String> rows = rows(activity);
		assertEquals(CURRENT_AFFAIRS.get(20), rows.get(rows.size() - 1));
	}

	/** Drags the list up until its last row is in sight, then lets it rest. */
	private static void scrollToEnd(LeftAndRightActivity activity) {
		ListView list = list(activity);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// Each drag moves from near the list's bottom to near its top; at most 20 drags are made,
		// so a list that never reaches its end cannot loop forever.
		for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			drag(activity, 100, at[1] + list.getHeight() - 20, 100, at[1] + 20);
		}
	}

	@Test
	public void tappingTheEmptyViewRetriesOnceTheServerAnswers() throws Exception {
		String host = IFUtils.HOST_LOCAL;
		// The screen opens against a port nothing listens on, so its first load fails.
		IFUtils.HOST_LOCAL = closedPort();
		LeftAndRightActivity activity = open();
		final View empty = activity.findViewById(R.id.list_empty);
		assertNotNull("no empty view", await(new Callable<Boolean>() {
			public Boolean call() {
				return empty.isShown();
			}
		}));
		assertEquals(app.getString(R.string.toast_note_network_error), toast());
		assertTrue(rows(activity).isEmpty());

		// Restoring the host before tapping makes the retry succeed.
		IFUtils.HOST_LOCAL = host;
		empty.performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return !rows(activity).isEmpty();
			}
		}));
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals(CURRENT_AFFAIRS.get(0), rows(activity).get(0));
	}

	private static String closedPort() throws Exception {
		// Port 0 asks the system for a free port, and closing the socket frees it again, so
		// connecting to it is refused.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = socket.getLocalPort();
		socket.close();
		return "http://127.0.0.1:" + port + "/newsmobiapi/api";
	}

	@Test
	public void tappingANewsRowOpensItAndMarksItRead() throws Exception {
		LeftAndRightActivity activity = openWithList();
		ListView list = list(activity);
		// Child 0 is the banner header, so child 3 is the third news row, id 107.
		View row = list.getChildAt(3);
		TextView title = (TextView) row.findViewById(R.id.id_title);
		assertEquals(CURRENT_AFFAIRS.get(2), title.getText().toString());
		list.performItemClick(row, 3, list.getItemIdAtPosition(3));

		Intent opened = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
		// Both values are read as long extras.
		assertEquals(1, opened.getLongExtra("Can_Sliding", 0));
		assertEquals(1, opened.getLongExtra("categoryId", 0));
		// the article pager runs over the four headlines, then the list
		assertEquals(4 + 2, opened.getIntExtra("position", -1));
		// The main screen is stopped before the article is built, as it would be behind a real
		// started activity.
		controller.pause().stop();
		ActivityController<NewsContentActivity> article = Robolectric.buildActivity(NewsContentActivity.class, opened).setup();
		assertEquals(4 + 2, ((ViewPager) article.get().findViewById(R.id.news_content_pager)).getCurrentItem());
		article.pause().stop().destroy();
		// Coming back redraws the row in the read colour.
		controller.restart().start().resume();
		settle(100);
		title = (TextView) list.getChildAt(3).findViewById(R.id.id_title);
		assertEquals(CURRENT_AFFAIRS.get(2), title.getText().toString());
		assertEquals("read title colour", app.getResources().getColor(R.color.list_title_visted_color),
				title.getCurrentTextColor());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// The read mark is stored both in `read_news` and in the news row itself.
				return count("select count(*) from read_news where news_id=107 and is_read=1") == 1
						&& count("select is_read from news_info where news_id=107") == 1;
			}
		}));
	}

	@Test
	public void bannerShowsTheHeadlinesAndATapOpensTheOneShown() throws Exception {
		LeftAndRightActivity activity = openWithList();
		MyViewPager banner = (MyViewPager) activity.findViewById(R.id.top_news);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) activity.findViewById(R.id.indicator);
		assertEquals(0, indicator.getCurrentPosition());
		assertEquals("全国夏粮收购工作全面展开", bannerTitle(activity, banner));

		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// Swipes right to left across the banner; the page turns while the sliding menu stays
		// shut.
		drag(activity, at[0] + banner.getWidth() - 20, at[1] + 50, at[0] + 20, at[1] + 50);
		assertEquals(1, indicator.getCurrentPosition());
		assertEquals("多地出台措施稳定就业", bannerTitle(activity, banner));
		assertTrue("the swipe opened a menu", !activity.getSlidingMenu().isMenuShowing());

		// A drag with no distance acts as a tap on the page shown.
		drag(activity, at[0] + 100, at[1] + 50, at[0] + 100, at[1] + 50);
		Intent opened = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(102, opened.getLongExtra("newsId", 0));
		assertEquals("多地出台措施稳定就业", opened.getStringExtra("title"));
		// The position is the banner page's index, here 1, not a list position.
		assertEquals(1, opened.getIntExtra("position", -1));
	}

	/** Title of the banner page the pager shows. */
	private static String bannerTitle(LeftAndRightActivity activity, ViewPager banner) throws Exception {
		settle(200);
		// Pages of a fragment pager adapter are tagged "android:switcher:<pager id>:<position>",
		// which finds the fragment for the current page.
		Fragment page = activity.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + banner.getId() + ":" + banner.getCurrentItem());
		return ((TextView) page.getView().findViewById(R.id.imgTitle)).getText().toString();
	}

	@Test
	public void leftMenuChoosesACategoryAndTheListReloadsForIt() throws Exception {
		final LeftAndRightActivity activity = openWithList();
		// The header icon opens the left, category menu.
		activity.findViewById(R.id.header_icon).performClick();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		ListView menu = (ListView) activity.findViewById(R.id.menu_lv);
		settle(100);
		assertTrue(menu.isShown());
		// Menu row 1 is the category with id 5, as the checks below show.
		assertEquals("财经", ((TextView) menu.getChildAt(1).findViewById(R.id.category_label)).getText().toString());

		tapRow(menu, 1);
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(activity).contains("外贸进出口保持平稳");
			}
		}));
		assertEquals("财经", text(activity, R.id.category_name));
		assertEquals(Arrays.asList("外贸进出口保持平稳", "多地发放消费券提振夜经济"), rows(activity));
		assertTrue("menu still open", !activity.getSlidingMenu().isMenuShowing());
		// `Global.currentCategoryId` follows the category the menu chose.
		assertEquals(5, Global.currentCategoryId);
		assertEquals(2, count("select count(*) from news_info where category_id=5 and top=0"));

		settle(500); // a tap within 500 ms of the last is dropped
		activity.findViewById(R.id.header_icon).performClick();
		// Row 0 returns to current affairs.
		tapRow(menu, 0);
		settle(300);
		assertEquals("时事", text(activity, R.id.category_name));
		assertEquals(CURRENT_AFFAIRS.get(0), rows(activity).get(0));
	}

	private static void tapRow(ListView menu, int row) {
		menu.performItemClick(menu.getChildAt(row), row, menu.getItemIdAtPosition(row));
	}

	@Test
	public void headerIconOpensTheRightMenu() throws Exception {
		LeftAndRightActivity activity = openWithList();
		View settings = activity.findViewById(R.id.settingLayout);
		assertTrue(!settings.isShown());
		// The profile icon opens the right side: settings are shown and the category menu is not.
		activity.findViewById(R.id.profile_icon).performClick();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		assertTrue(settings.isShown());
		assertTrue(!activity.findViewById(R.id.menu_lv).isShown());
		// the menu's panel fills the screen below its last row
		ShadowLooper.idleMainLooper();
		View panel = activity.findViewById(R.id.mainLinearLayout);
		// After a layout pass the panel is as tall as its parent.
		assertEquals(((View) panel.getParent()).getHeight(), panel.getHeight());
	}

	@Test
	public void draggingClosesEitherMenu() throws Exception {
		LeftAndRightActivity activity = openWithList();
		int width = activity.getWindow().getDecorView().getWidth();
		activity.findViewById(R.id.header_icon).performClick();
		// Closes the left menu with a drag from the right edge to the left.
		drag(activity, width - 20, 300, 40, 300);
		assertTrue("left menu still open", !activity.getSlidingMenu().isMenuShowing());

		activity.findViewById(R.id.profile_icon).performClick();
		// Closes the right menu with a drag from the left edge to the right.
		drag(activity, 20, 300, width - 40, 300);
		assertTrue("right menu still open", !activity.getSlidingMenu().isMenuShowing());
		assertTrue(list(activity).isShown());

		// and by a short drag over the menu itself, toward the content
		activity.findViewById(R.id.header_icon).performClick();
		// A 40-px drag from mid-screen toward the content is enough to close the menu.
		drag(activity, width / 2, 300, width / 2 - 40, 300);
		assertTrue("left menu still open", !activity.getSlidingMenu().isMenuShowing());
		activity.findViewById(R.id.profile_icon).performClick();
		drag(activity, width / 2, 300, width / 2 + 40, 300);
		assertTrue("right menu still open", !activity.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		LeftAndRightActivity activity = openWithList();
		activity.findViewById(R.id.header_icon).performClick();
		pressBack(activity);
		assertTrue("Back closes the menu first", !activity.getSlidingMenu().isMenuShowing());
		assertTrue(!activity.isFinishing());

		pressBack(activity);
		// The second press only warns; the activity stays open.
		assertEquals("再按一次退出程序", toast());
		assertTrue(!activity.isFinishing());
		// Waiting 3.1 s lets the warning lapse, so the next press warns again rather than exiting.
		ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
		pressBack(activity);
		assertTrue("exited after three seconds", !activity.isFinishing());

		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// This press comes 1 s after the last warning, within three seconds, so the screen exits.
		pressBack(activity);
		assertTrue(activity.isFinishing());
		// Exiting also kills the process and empties the in-memory list.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(HMApplication.DataManager.currentList.isEmpty());
	}

	private static void pressBack(LeftAndRightActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void postedCommentRaisesTheCountOfItsRow() throws Exception {
		LeftAndRightActivity activity = openWithList();
		ListView list = list(activity);
		assertEquals("0", commentCount(list.getChildAt(2)));
		Intent posted = new Intent(BaseActivity.COMMENT_CHANGED);
		// News 106 is list child 2; the broadcast raises that row's count and no other's.
		posted.putExtra("NEWS_ID", 106L);
		app.sendBroadcast(posted);
		settle(100);
		assertEquals("1", commentCount(list.getChildAt(2)));
		assertEquals(CURRENT_AFFAIRS.get(1), ((TextView) list.getChildAt(2).findViewById(R.id.id_title)).getText().toString());
		assertEquals("0", commentCount(list.getChildAt(1)));

		// a headline's count goes with the story the banner opens
		Intent onHeadline = new Intent(BaseActivity.COMMENT_CHANGED);
		onHeadline.putExtra("NEWS_ID", 101L);
		app.sendBroadcast(onHeadline);
		settle(100);
		View banner = activity.findViewById(R.id.top_news);
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		// A tap on the banner's first page opens headline 101.
		drag(activity, at[0] + 100, at[1] + 50, at[0] + 100, at[1] + 50);
		Intent opened = nextStarted();
		assertEquals(101, opened.getLongExtra("newsId", 0));
		// The headline's count goes from 3 to 4 in what the banner passes to the article.
		assertEquals(3 + 1, opened.getLongExtra("commentCount", 0));
	}

	private static String commentCount(View row) {
		return ((TextView) row.findViewById(R.id.id_comment_size)).getText().toString();
	}

	@Test
	public void loginAndLogoutChangeTheHeaderAvatar() throws Exception {
		LeftAndRightActivity activity = openWithList();
		final ImageView avatar = (ImageView) activity.findViewById(R.id.icon);
		UserInfo user = new UserInfo();
		user.setId(1);
		user.setFaceIcon((String) server.user(1).get("faceIcon"));
		Global.USER = user;
		// Sets the logged-in state by hand, as the login flow would, before broadcasting the
		// change.
		Global.UserHasLogin = true;
		app.sendBroadcast(new Intent(Global.ACTION_CHANGE));
		assertNotNull("avatar not loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				return loaded(avatar);
			}
		}));
		// The avatar is fetched from the server by its face-icon path.
		assertTrue(server.requests().contains("GET /newsmobiapi/files/u1.png"));

		Global.USER = null;
		Global.UserHasLogin = false;
		app.sendBroadcast(new Intent(Global.ACTION_CHANGE));
		settle(100);
		// After logout the header shows the default drawable resource again.
		assertEquals(R.drawable.show_right, shadowOf(avatar.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void networkChangeSwitchesAutomaticLoadingAndPictures() throws Exception {
		// With this stored strategy, pictures and automatic loading follow the network type.
		new SharedPref().setImageLoadStrategy(app, 12);
		network(ConnectivityManager.TYPE_MOBILE);
		LeftAndRightActivity activity = openWithList();
		View footer = (View) activity.findViewById(R.id.loadmore_text).getParent();
		ImageView picture = (ImageView) list(activity).getChildAt(1).findViewById(R.id.id_items_image);
		assertEquals(View.VISIBLE, footer.getVisibility());
		// On mobile the row keeps its default image and no picture is asked for.
		assertEquals(R.drawable.list_image_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
		settle(300);
		assertTrue(!server.requests().contains("GET /newsmobiapi/files/n105.png"));

		network(ConnectivityManager.TYPE_WIFI);
		// The app learns of the change only through this broadcast; setting the shadow's network
		// alone changes nothing on screen.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(100);
		assertEquals(View.GONE, footer.getVisibility());
		// The view is looked up again, since the row may have been rebuilt after the change.
		final ImageView shown = (ImageView) list(activity).getChildAt(1).findViewById(R.id.id_items_image);
		assertNotNull("picture not loaded on wifi", await(new Callable<Boolean>() {
			public Boolean call() {
				return loaded(shown) && server.requests().contains("GET /newsmobiapi/files/n105.png");
			}
		}));

		network(ConnectivityManager.TYPE_MOBILE);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle(100);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("点击加载更多", text(activity, R.id.loadmore_text));
	}

	/** True when the view shows a downloaded picture, not a resource or the loading image. */
	private static boolean loaded(ImageView view) {
		return view.getDrawable() != null && view.getDrawable().getClass() == BitmapDrawable.class;
	}

	private void network(int type) {
		// A negative type leaves no active network at all.
		NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
				true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	@Test
	public void listComesFromWhatTheSplashStoredThenFromMemory() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The splash is launched through the package's launch intent, as the launcher would start
		// it.
		Robolectric.buildActivity(SplashActivity.class, launch).setup();
		assertNotNull("splash stored nothing", await(new Callable<Boolean>() {
			public Boolean call() {
				return Global.IS_EARLIER_DOWN_OK && count("select count(*) from news_info where category_id=1 and top=0") == 20;
			}
		}));
		// Request counts after the splash, so later opens can be checked to add none.
		int lists = requests("POST newsAction/getNewsList") + requests("POST newsAction/getTopNews");

		LeftAndRightActivity fromDatabase = openWithList();
		assertEquals(CURRENT_AFFAIRS.subList(0, 3), rows(fromDatabase).subList(0, 3));
		// The toast reports the splash's load, not a new one.
		assertEquals("the splash's count", "为您更新 20条新闻", awaitToast("为您更新 20条新闻"));
		// A second open is served from memory and makes no new request.
		LeftAndRightActivity fromMemory = open();
		assertEquals(CURRENT_AFFAIRS.subList(0, 3), rows(fromMemory).subList(0, 3));
		settle(500);
		assertEquals("asked the server again: " + server.requests(), lists,
				requests("POST newsAction/getNewsList") + requests("POST newsAction/getTopNews"));
	}

	@Test
	public void refreshWithoutAServerOrNetworkKeepsTheList() throws Exception {
		LeftAndRightActivity activity = openWithList();
		awaitToast("为您更新 20条新闻");
		String host = IFUtils.HOST_LOCAL;
		// Refreshing against a closed port must keep the rows and the refresh button.
		IFUtils.HOST_LOCAL = closedPort();
		activity.findViewById(R.id.refresh_button).performClick();
		String failed = app.getString(R.string.toast_note_network_error);
		assertEquals(failed, awaitToast(failed));
		settle(300);
		assertEquals(CURRENT_AFFAIRS.subList(0, 3), rows(activity).subList(0, 3));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.refresh_button).getVisibility());

		IFUtils.HOST_LOCAL = host;
		// With no network, neither the refresh nor the footer makes any request.
		network(-1);
		ShadowToast.reset();
		activity.findViewById(R.id.refresh_button).performClick();
		assertEquals(failed, awaitToast(failed));
		((View) activity.findViewById(R.id.loadmore_text).getParent()).performClick();
		settle(300);
		// The count is still the single request made on opening.
		assertEquals(1, requests("POST newsAction/getNewsList"));
		assertEquals(CURRENT_AFFAIRS.subList(0, 3), rows(activity).subList(0, 3));

		network(ConnectivityManager.TYPE_MOBILE);
		activity.findViewById(R.id.refresh_button).performClick();
		assertEquals("暂无更新，休息一会!", awaitToast("暂无更新，休息一会!"));
	}

	@Test
	public void footerAtTheOldestNewsLoadsNothingMore() throws Exception {
		LeftAndRightActivity activity = openWithList();
		final View footer = (View) activity.findViewById(R.id.loadmore_text).getParent();
		// The first tap loads the one older story; the second finds nothing more.
		footer.performClick();
		awaitRequests(2);
		settle(300);
		footer.performClick();
		awaitRequests(3);
		settle(300);
		assertEquals(21, list(activity).getAdapter().getCount() - 2);
		assertEquals("点击加载更多", text(activity, R.id.loadmore_text));
		// The footer stays enabled with its idle text, so a later tap can try again.
		assertTrue(footer.isEnabled());
	}

	private void awaitRequests(final int lists) throws Exception {
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return requests("POST newsAction/getNewsList") == lists;
			}
		}));
	}

	@Test
	public void categoryChosenBeforeTheFirstListArrivesShowsOnlyItsOwn() throws Exception {
		final LeftAndRightActivity activity = open();
		activity.findViewById(R.id.header_icon).performClick();
		ListView menu = (ListView) activity.findViewById(R.id.menu_lv);
		// Menu row 3 is tapped before the first current-affairs list has arrived.
		tapRow(menu, 3);
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// A second headline request shows the chosen category's load has begun.
				return requests("POST newsAction/getTopNews") == 2 && !rows(activity).isEmpty();
			}
		}));
		settle(500);
		assertEquals("科技", text(activity, R.id.category_name));
		// Only the chosen category's two stories show, none from the current-affairs load that was
		// under way.
		assertEquals(Arrays.asList("量子通信实验取得新进展", "智能手机新品扎堆发布"), rows(activity));
	}

	@Test
	public void leftMenuIgnoresTheCategoryShownAndQuickSecondTaps() throws Exception {
		final LeftAndRightActivity activity = openWithList();
		activity.findViewById(R.id.header_icon).performClick();
		ListView menu = (ListView) activity.findViewById(R.id.menu_lv);
		// Tapping the category already shown keeps the menu open.
		tapRow(menu, 0);
		settle(300);
		assertTrue("menu closed by the row shown", activity.getSlidingMenu().isMenuShowing());
		// Rows 2 and 4 are tapped back to back; the screen ends on row 4's category.
		tapRow(menu, 2);
		tapRow(menu, 4);
		settle(500);
		assertEquals("体育", text(activity, R.id.category_name));
		assertEquals(Arrays.asList("青少年足球联赛开赛", "乒乓球公开赛中国队收获多冠"), rows(activity));
		// One list request besides the first, so only a single category load ran for the two taps.
		assertEquals("the quick second tap loaded", 2, requests("POST newsAction/getNewsList"));
	}
}
