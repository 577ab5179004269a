/*
 * Tests reading articles in NewsContentActivity, opened by tapping a row of the main screen's news
 * list, against the test server. list builds the main screen once per test and waits for its
 * adapter. openFromList reads the row's title into tappedTitle, taps the row and builds the
 * article from the started intent, keeping its controller in article for recreate, pause and
 * resume. page polls the ViewPager until a page with that title shows body text. Assertions then
 * check the pager's pages, the footer panel that share_weixin_btn opens, requests counted on the
 * server, and rows in the app's SQLite tables.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.RemoveCacheUtils;
import com.lordarel.utils.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading an article: NewsContentActivity as the list's item click opens it, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class NewsContentScreenTest extends ServerTest {

	/**
	 * Built on first use by list and then reused, so a second openFromList in one test goes back
	 * to the same main screen, and later tests use it to open my collections.
	 */
	private LeftAndRightActivity main;
	/**
	 * Controller of the latest article screen, used for recreate and for pause, stop, restart and
	 * resume.
	 */
	private ActivityController<NewsContentActivity> article;
	private String tappedTitle;

	/** What a fresh process starts with; the app keeps these in statics that outlive one test. */
	@Before
	public void freshProcess() {
		Global.LeftAndRightExist = false;
		Global.text_size = 0;
	}

	/** The main screen's news list, once it shows more than count rows. */
	private ListView list(final int count) throws Exception {
		if (main == null) {
			main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
					.setup().get();
		}
		ListView list = await(new Callable<ListView>() {
			public ListView call() {
				ListView l = ((PullToRefreshListView) main.findViewById(R.id.news_list)).getRefreshableView();
				// Needs more than count+1 entries: for openFromList(20) the adapter must hold at
				// least 22.
				return l.getAdapter() != null && l.getAdapter().getCount() > count + 1 ? l : null;
			}
		});
		assertNotNull("no list", list);
		return list;
	}

	/** Taps the list's row at position; the article screen it starts. */
	private NewsContentActivity openFromList(int position) throws Exception {
		ListView list = list(position);
		// getView with no view to reuse builds a fresh row, so its title can be read without
		// laying out the list.
		View row = list.getAdapter().getView(position, null, list);
		tappedTitle = ((TextView) row.findViewById(R.id.id_title)).getText().toString();
		// The item id comes from the adapter, so the click listener gets the id a real tap would
		// give.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		return open(nextStarted());
	}

	private NewsContentActivity open(Intent intent) {
		// Fails early if the click started some other screen.
		assertEquals(NewsContentActivity.class.getName(), intent.getComponent().getClassName());
		article = Robolectric.buildActivity(NewsContentActivity.class, intent).setup();
		return article.get();
	}

	/** The page of the pager that shows the article titled title, once its body is on screen. */
	private static View page(final NewsContentActivity activity, final String title) throws Exception {
		View page = await(new Callable<View>() {
			public View call() {
				ViewGroup pager = (ViewGroup) activity.findViewById(R.id.news_content_pager);
				for (int i = 0; i < pager.getChildCount(); i++) {
					View page = pager.getChildAt(i);
					TextView t = (TextView) page.findViewById(R.id.news_content_title_text);
					// A page counts only when its title matches, its content layout is visible and
					// its body already holds a TextView, so callers never get a page that is still
					// loading.
					if (t != null && title.equals(t.getText().toString())
							&& page.findViewById(R.id.news_content_layout).getVisibility() == View.VISIBLE
							&& !bodyTexts(page).isEmpty()) {
						return page;
					}
				}
				return null;
			}
		});
		assertNotNull("article not shown: " + title, page);
		return page;
	}

	/** The page the pager shows once it has settled on its current item. */
	private static View currentPage(NewsContentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.news_content_pager);
		// Pages sit side by side at item*(width+margin); for example, item 3 in a 480 px pager
		// with no margin sits at left 1440. The result is null while no child sits exactly there.
		int left = pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin());
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == left) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	private static List<TextView> bodyTexts(View page) {
		List<TextView> texts = new ArrayList<TextView>();
		LinearLayout body = (LinearLayout) page.findViewById(R.id.news_content_news_layout);
		for (int i = 0; i < body.getChildCount(); i++) {
			// Only direct TextView children count and images are skipped, so indexes 0 and 1 are
			// the first and second paragraphs.
			if (body.getChildAt(i) instanceof TextView) {
				texts.add((TextView) body.getChildAt(i));
			}
		}
		return texts;
	}

	/** A finger drag across the pager, right to left (next) or left to right (previous). */
	private static void swipe(NewsContentActivity activity, boolean next) throws Exception {
		View pager = activity.findViewById(R.id.news_content_pager);
		long t = SystemClock.uptimeMillis();
		// Next drags from x 280 to 40 and previous from 40 to 280: 240 px in ten 24 px moves 10 ms
		// apart, released at 110 ms. settle then lets the pager finish its scroll.
		float from = next ? 280 : 40;
		float to = next ? 40 : 280;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
		for (int i = 1; i <= 10; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					from + (to - from) * i / 10, 200, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, 200, 0));
		settle(300);
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		// A raw down and up 50 ms apart at (10,10) goes through the view's touch handling, which
		// performClick would bypass.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	private int requests(String request) {
		// Counts exact matches of a request line, so a test can compare the total before and after
		// an action.
		return Collections.frequency(server.requests(), request);
	}

	private static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// The app's toasts use their own layout, so the text is read from its hmsdk_tips_note
		// view; the result is null if no toast has shown.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/** The drawable the view shows, its alias followed. */
	private static int icon(ImageView view) {
		TypedValue value = new TypedValue();
		// getValue with resolveRefs true follows an alias to the drawable it names, so the result
		// compares equal to R.drawable constants.
		view.getResources().getValue(shadowOf(view.getDrawable()).getCreatedFromResId(), value, true);
		return value.resourceId;
	}

	/** Waits until the view shows the drawable. */
	private static int awaitIcon(final ImageView view, final int drawable) throws Exception {
		Integer shown = await(new Callable<Integer>() {
			public Integer call() {
				return icon(view) == drawable ? drawable : null;
			}
		});
		// If the wait ends without a match, the current icon is returned so the failing
		// assertEquals reports the drawable actually shown.
		return shown == null ? icon(view) : shown;
	}

	private static boolean shown(NewsContentActivity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Waits until the body's picture is shown with its bitmap. */
	private static void assertPictureShown(View page) throws Exception {
		// The picture is child 1 of the body layout, right after the first paragraph.
		final ImageView image = (ImageView) ((ViewGroup) page.findViewById(R.id.news_content_news_layout)).getChildAt(1);
		assertNotNull("picture not shown", await(new Callable<Boolean>() {
			public Boolean call() {
				return image.getVisibility() == View.VISIBLE && image.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
			}
		}));
	}

	@Test
	public void readsTheBodyFromTheServerAsTextAndImages() throws Exception {
		// Position 2 opens article 106, as the database and URL checks in these tests show.
		NewsContentActivity activity = openFromList(2);
		View page = page(activity, tappedTitle);
		assertTrue(server.requests().contains("POST newsAction/getNewsById"));
		List<TextView> texts = bodyTexts(page);
		assertEquals(2, texts.size());
		assertEquals("气象部门发布暴雨预警，相关地区启动应急响应。", texts.get(0).getText().toString().trim());
		assertEquals("来源: 新华网", ((TextView) page.findViewById(R.id.news_content_source_text)).getText().toString());
		assertEquals("救援队伍已提前布防，群众转移安置工作有序。", texts.get(1).getText().toString().trim());
		assertPictureShown(page);
		// The fetched body is also stored in news_info.
		assertEquals(1, count("select count(*) from news_info where news_id=106 and content like '%暴雨预警%'"));
	}

	/**
	 * Native graphics mode decodes pictures into real bitmaps, both on the first load and on the
	 * second load from the disk cache.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void readsTheBodyFromTheDatabaseWhenItIsThere() throws Exception {
		NewsContentActivity first = openFromList(2);
		assertPictureShown(page(first, tappedTitle));
		settle(500);
		// font_btn acts as the back button on this screen, so this closes the first screen before
		// the request total is taken.
		first.findViewById(R.id.font_btn).performClick();
		int fetched = requests("POST newsAction/getNewsById");

		// a new screen has its own memory cache: the picture comes from the disk cache
		NewsContentActivity again = openFromList(2);
		View page = page(again, tappedTitle);
		assertTrue(bodyTexts(page).get(0).getText().toString().contains("暴雨预警"));
		assertPictureShown(page);
		settle(500);
		// No new getNewsById request: the second open takes the body from the database.
		assertEquals(fetched, requests("POST newsAction/getNewsById"));
	}

	@Test
	public void swipesToTheNextAndPreviousArticle() throws Exception {
		NewsContentActivity activity = openFromList(2);
		page(activity, tappedTitle);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.news_content_pager);
		int start = pager.getCurrentItem();
		swipe(activity, true);
		assertEquals(start + 1, pager.getCurrentItem());
		// currentPage must be the very view found by title, so the pager has settled on the next
		// article.
		assertEquals(page(activity, "新学年义务教育招生政策发布"), currentPage(activity));
		swipe(activity, false);
		// Two backward swipes go past the starting article to the one before it.
		swipe(activity, false);
		assertEquals(start - 1, pager.getCurrentItem());
		assertEquals(page(activity, "暑期旅游市场持续升温"), currentPage(activity));
		// After these swipes, read_news holds article 107 marked read.
		assertEquals(1, count("select count(*) from read_news where news_id=107 and is_read=1"));

		// turned: the screen comes back on the same article
		article.recreate();
		// recreate must not finish the screen, and the pager comes back on the same item.
		assertFalse(article.get().isFinishing());
		assertEquals(page(article.get(), "暑期旅游市场持续升温"), currentPage(article.get()));
	}

	@Test
	public void loadsMoreArticlesNearTheEnd() throws Exception {
		// the last row of the first page (124); the list's 21st article (125) comes only by loading more
		NewsContentActivity activity = openFromList(20);
		page(activity, tappedTitle);
		assertNotNull("no more loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				// Opening the last loaded row sends a getNewsList request for the next page.
				return requests("POST newsAction/getNewsList") > 0;
			}
		}));
		// Gives the loaded rows time to reach the pager's adapter before it is counted.
		settle(500);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.news_content_pager);
		// four headlines, the 20 rows and the one more
		assertEquals(25, pager.getAdapter().getCount());
		int last = pager.getCurrentItem();
		swipe(activity, true);
		assertEquals(last + 1, pager.getCurrentItem());
		assertEquals(page(activity, "气象部门发布今夏气候趋势预测"), currentPage(activity));
	}

	@Test
	public void tapOnTheErrorViewRetriesTheBody() throws Exception {
		// Loads the list while the server is still up, so row 10 can be tapped after the server
		// stops.
		list(10);
		server.stop();
		final NewsContentActivity activity = openFromList(10);
		// The failing page is kept, because the retry must fill this same view.
		final View page = currentPage(activity);
		assertNotNull("no error view", await(new Callable<Boolean>() {
			public Boolean call() {
				return page.findViewById(R.id.retry_icon).getVisibility() == View.VISIBLE;
			}
		}));
		// nothing to act on while the body is missing
		assertFalse(activity.findViewById(R.id.share_weixin_btn).isEnabled());

		// The restarted server may listen elsewhere, so HOST_LOCAL takes the address start
		// returns.
		IFUtils.HOST_LOCAL = server.start();
		// Clicking the loading view retries the body, after which the panel button is enabled
		// again.
		page.findViewById(R.id.loading).performClick();
		assertEquals(page, page(activity, tappedTitle));
		assertTrue(activity.findViewById(R.id.share_weixin_btn).isEnabled());
	}

	@Test
	public void opensTheOriginalPageAndComesBack() throws Exception {
		NewsContentActivity activity = openFromList(2);
		View page = page(activity, tappedTitle);
		assertPictureShown(page);
		TextView original = (TextView) page.findViewById(R.id.news_content_view_original_text);
		assertEquals("浏览原文", original.getText().toString());
		original.performClick();

		Intent intent = nextStarted();
		assertEquals(NewsSourceWebViewActivity.class.getName(), intent.getComponent().getClassName());
		// pause and stop put the article in the background as starting another screen would;
		// restart and resume later bring it back.
		article.pause().stop();
		NewsSourceWebViewActivity source = Robolectric.buildActivity(NewsSourceWebViewActivity.class, intent).setup().get();
		WebView web = (WebView) source.findViewById(R.id.view_source_web);
		// The source screen loads the article's own page; on failure the message shows the URL
		// actually loaded.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/news/106.html"));
		source.findViewById(R.id.view_source_web_back_button).performClick();
		assertTrue(source.isFinishing());

		int fetched = requests("POST newsAction/getNewsById");
		article.restart().resume();
		assertEquals(page, page(activity, tappedTitle));
		// the reloaded page takes its picture from the memory cache
		assertPictureShown(page);
		// Coming back shows the body again without a new getNewsById request.
		assertEquals(fetched, requests("POST newsAction/getNewsById"));
	}

	@Test
	public void backReturnsToTheList() throws Exception {
		NewsContentActivity activity = openFromList(2);
		page(activity, tappedTitle);
		// Here font_btn shows a back icon, and finishing starts no other screen.
		assertEquals(R.drawable.chw_back_btn, icon((ImageView) activity.findViewById(R.id.font_btn)));
		activity.findViewById(R.id.font_btn).performClick();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backFromAPushedArticleOpensTheMainScreenFirst() throws Exception {
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		// The category is the app's package and the JSON extra names article 301, the shape of an
		// opened notification; the broadcast leads to an article screen being started.
		push.addCategory(app.getPackageName());
		push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "体育");
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"newsId\":301,\"clickCount\":1}");
		app.sendBroadcast(push);
		NewsContentActivity activity = open(nextStarted());
		page(activity, "全国游泳锦标赛落幕");
		// Back from a pushed article finishes it and starts the main screen, with
		// currentCategoryId set to 1.
		activity.findViewById(R.id.font_btn).performClick();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(LeftAndRightActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, Global.currentCategoryId);
	}

	@Test
	public void collectsAndUncollectsTheArticle() throws Exception {
		NewsContentActivity activity = openFromList(2);
		page(activity, tappedTitle);
		ImageView state = (ImageView) activity.findViewById(R.id.refresh_like);
		assertEquals(R.drawable.like_light, icon(state));
		// share_weixin_btn opens the footer panel, and container_collect in it toggles the
		// favorite; the panel is closed afterwards.
		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.container_collect).performClick();
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.like_selected_bg, icon(state));
		assertFalse(shown(activity, R.id.footer_layout));
		// The favorite keeps the title the list showed, and news_info marks the article collected.
		assertEquals(1, count("select count(*) from favorites where news_id=106 and title='" + tappedTitle + "'"));
		assertEquals(1, count("select collected from news_info where news_id=106"));
		activity.findViewById(R.id.font_btn).performClick();

		// opened again, it shows the article as collected; a tap takes it out
		activity = openFromList(2);
		page(activity, tappedTitle);
		state = (ImageView) activity.findViewById(R.id.refresh_like);
		// The collected state can arrive after the page shows, so the icon is waited for.
		assertEquals(R.drawable.like_selected_bg, awaitIcon(state, R.drawable.like_selected_bg));
		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.container_collect).performClick();
		assertEquals("取消收藏", toast());
		assertEquals(R.drawable.like_light, icon(state));
		// Uncollecting deletes the favorites row and sets news_info.collected back to 0.
		assertEquals(0, count("select count(*) from favorites where news_id=106"));
		assertEquals(0, count("select collected from news_info where news_id=106"));
	}

	@Test
	public void aCollectedArticleOpensFromMyCollectWithItsCountAndCopy() throws Exception {
		// 104, a headline with one comment, is the page before the list's first row
		NewsContentActivity activity = openFromList(1);
		page(activity, tappedTitle);
		// The backward swipe reaches 104, the page before row 1.
		swipe(activity, false);
		page(activity, "高铁新线开通运营 沿线城市联系更紧密");
		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.container_collect).performClick();
		assertEquals(1, count("select count(*) from favorites where news_id=104"));
		activity.findViewById(R.id.font_btn).performClick();
		// the settings' cache clearing empties news_info and keeps the favorites
		RemoveCacheUtils.removeCache(new Handler(), HMApplication.getInstance(), app);

		// Reuses the main screen kept in main to open my collections.
		main.findViewById(R.id.collectLayout).performClick();
		Intent intent = nextStarted();
		assertEquals(MyCollectActivity.class.getName(), intent.getComponent().getClassName());
		MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class, intent).setup().get();
		settle(500);
		ListView list = (ListView) collections.findViewById(R.id.news_list);
		// Row 0 is 104, the only favorite.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		int fetched = requests("POST newsAction/getNewsById");
		activity = open(nextStarted());
		page(activity, "高铁新线开通运营 沿线城市联系更紧密");
		// With news_info emptied, the body comes from the favorite's stored copy without a
		// request, and the comment count of 1 shows with it.
		assertEquals(fetched, requests("POST newsAction/getNewsById"));
		assertEquals("1", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
		assertTrue(shown(activity, R.id.comment_count));
		ImageView state = (ImageView) activity.findViewById(R.id.refresh_like);
		assertEquals(R.drawable.like_selected_bg, awaitIcon(state, R.drawable.like_selected_bg));

		// out of the collection and back in: with no news_info row, the copy on screen is stored
		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.container_collect).performClick();
		assertEquals(0, count("select count(*) from favorites where news_id=104"));
		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.container_collect).performClick();
		// The re-added favorite stores the body shown on screen, HTML paragraphs included.
		assertEquals(1, count("select count(*) from favorites where news_id=104 and content like '%<p>%'"));
	}

	@Test
	public void thePanelShowsAndHidesByTouchingTheContent() throws Exception {
		NewsContentActivity activity = openFromList(2);
		page(activity, tappedTitle);
		// The panel starts hidden, and share_weixin_btn shows the text-settings icon.
		assertFalse(shown(activity, R.id.footer_layout));
		assertEquals(R.drawable.chw_textset, icon((ImageView) activity.findViewById(R.id.share_weixin_btn)));
		activity.findViewById(R.id.share_weixin_btn).performClick();
		assertTrue(shown(activity, R.id.footer_layout));
		// A touch on the panel area hides it again.
		tap(activity.findViewById(R.id.footer_layout));
		assertFalse(shown(activity, R.id.footer_layout));
	}

	@Test
	public void textSizeChangesOnEveryPage() throws Exception {
		NewsContentActivity activity = openFromList(2);
		View page = page(activity, tappedTitle);
		View previous = page(activity, "暑期旅游市场持续升温");
		// scaledDensity turns sp into pixels; for example, 18.5 sp at a density of 2 is 37 px.
		float sp = activity.getResources().getDisplayMetrics().scaledDensity;
		float[] sizes = { 16.5f, 18.5f, 23.2f };
		int[] buttons = { R.id.btn_font_small, R.id.btn_font_medium, R.id.btn_font_large };
		for (int i = 0; i < 3; i++) {
			activity.findViewById(R.id.share_weixin_btn).performClick();
			// Each size button resizes the current page and the previous page already built,
			// closes the panel and stores the sp value in SharedPref.
			activity.findViewById(buttons[i]).performClick();
			assertFalse(shown(activity, R.id.footer_layout));
			assertEquals(sizes[i] * sp, bodyTexts(page).get(0).getTextSize(), 0.01f);
			assertEquals(sizes[i] * sp, bodyTexts(previous).get(1).getTextSize(), 0.01f);
			assertEquals(sizes[i], new SharedPref().getTextSize(activity), 0.01f);
		}
		// a page made after the change takes the size too
		swipe(activity, true);
		// Two swipes reach a page built after the last change, which must start at 23.2 sp.
		swipe(activity, true);
		View later = page(activity, "社区养老服务中心覆盖面扩大");
		assertEquals(23.2f * sp, bodyTexts(later).get(0).getTextSize(), 0.01f);
	}

	@Test
	public void nightModeSwitchesTheReadingColours() throws Exception {
		NewsContentActivity activity = openFromList(2);
		View page = page(activity, tappedTitle);
		// getColor on a selector resource gives its default colour, which an unselected body text
		// uses.
		int day = activity.getResources().getColor(R.color.news_content_text_read_color_selector);
		int night = activity.getResources().getColor(R.color.night_news_content_text_read_color_selector);
		assertEquals(day, bodyTexts(page).get(0).getCurrentTextColor());

		activity.findViewById(R.id.share_weixin_btn).performClick();
		activity.findViewById(R.id.select_night_mode).performClick();
		// Night mode switches the app's theme package and recolours the already built page and the
		// menu bar.
		assertEquals("night_theme", HMApplication.getInstance().getmThemePackageName());
		assertEquals(night, bodyTexts(page).get(0).getCurrentTextColor());
		assertEquals(activity.getResources().getColor(R.color.night_theme_color),
				((ColorDrawable) activity.findViewById(R.id.news_content_meuns).getBackground()).getColor());
		assertFalse(shown(activity, R.id.footer_layout));

		activity.findViewById(R.id.share_weixin_btn).performClick();
		// Reopening the panel shows the checkbox checked, and tapping it again returns to
		// default_theme.
		assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.select_night_mode)).isChecked());
		activity.findViewById(R.id.select_night_mode).performClick();
		assertEquals("default_theme", HMApplication.getInstance().getmThemePackageName());
		assertEquals(day, bodyTexts(page).get(0).getCurrentTextColor());
	}

	@Test
	public void theCommentBadgeCountsUpWhenACommentIsPosted() throws Exception {
		final NewsContentActivity activity = openFromList(2);
		page(activity, tappedTitle);
		assertFalse(shown(activity, R.id.comment_count));
		assertEquals(R.drawable.send_comment, icon((ImageView) activity.findViewById(R.id.share_btn)));
		// share_btn shows the send-comment icon and starts CommentSendActivity.
		activity.findViewById(R.id.share_btn).performClick();
		Intent intent = nextStarted();
		assertEquals(CommentSendActivity.class.getName(), intent.getComponent().getClassName());
		CommentSendActivity send = Robolectric.buildActivity(CommentSendActivity.class, intent).setup().get();
		((EditText) send.findViewById(R.id.comment_edit)).setText("防汛要紧");
		send.findViewById(R.id.send_img).performClick();
		// The badge is polled until it appears reading 1 after the comment is sent.
		assertNotNull("badge not counted", await(new Callable<Boolean>() {
			public Boolean call() {
				return shown(activity, R.id.comment_count)
						&& "1".equals(((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
			}
		}));
		assertEquals(1, server.comments().size());
		// newsId is read as any Number and compared as a long, whatever numeric type the server
		// recorded.
		assertEquals(106L, ((Number) server.comments().get(0).get("newsId")).longValue());
	}
}
