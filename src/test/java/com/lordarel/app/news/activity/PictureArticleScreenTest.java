/*
 * Drives the picture article screen under Robolectric, starting from the main activity.
 * openPictures picks menu row 6 and waits for the two-row picture list. tapPicture takes the
 * intent the app started and builds NavImgActivity from it. The helpers poll UI state, feed touch
 * events, step the clock in 16 ms frames and read the custom toast view. The tests check photo
 * numbering and captions, the bars, the back, comments, write, save and collect buttons, retrying
 * after a failed load, and reopening a stored article after server.stop().
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.bean.NewsDTO;
import com.lordarel.stubserver.NewsServer;
import com.lordarel.utils.IFUtils;
import com.lordarel.views.GalleryImageContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture article (NavImgActivity), opened from the picture list of the left menu's "组图" row. */
@RunWith(RobolectricTestRunner.class)
public class PictureArticleScreenTest extends ServerTest {

	/**
	 * Set by openPictures; tapPicture reads list, so openPictures must run before any tap.
	 */
	private LeftAndRightActivity main;
	private CenterPictureFragment list;

	@Before
	public void newProcess() {
		// These statics outlive a single test, so they are emptied first; otherwise a test could
		// show news kept in memory by an earlier one.
		CenterPictureFragment.newsMap.clear();
		CenterPictureFragment.currentList.clear();
		BaseActivity.centerPictureFragment = null;
	}

	/** Opens the main screen, taps the left menu's "组图" row and waits for the list. */
	private void openPictures() throws Exception {
		main = Robolectric.buildActivity(LeftAndRightActivity.class, new Intent(app, LeftAndRightActivity.class))
				.setup().get();
		// 600 ms is longer than the 500 ms in which the menu ignores another choice.
		settle(600);
		ListView menu = (ListView) main.findViewById(R.id.menu_lv);
		menu.performItemClick(menu.getChildAt(6), 6, menu.getAdapter().getItemId(6));
		settle(100);
		// The chosen screen replaces the content of home_frame_layout, and the cast expects the
		// picture list there.
		list = (CenterPictureFragment) main.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
		assertNotNull("no list", await(new Callable<Boolean>() {
			public Boolean call() {
				// Two rows are expected, and more than one laid-out child is required so that
				// getChildAt(row) in tapPicture returns a real view.
				return list.adapter.getCount() == 2 && list.listView.getChildCount() > 1;
			}
		}));
	}

	/** Taps the list's row and builds the activity the app starts. */
	private NavImgActivity tapPicture(int row) throws Exception {
		list.listView.performItemClick(list.listView.getChildAt(row), row, list.listView.getItemIdAtPosition(row));
		Intent intent = nextStarted();
		// Robolectric records startActivity instead of launching, so the test checks the target
		// class and builds the activity itself.
		assertEquals(NavImgActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(NavImgActivity.class, intent).setup().get();
	}

	/** Opens "城市夜景" (three photos) and waits for its first photo. */
	private NavImgActivity openNightScenes() throws Exception {
		openPictures();
		final NavImgActivity activity = tapPicture(0);
		assertNotNull("no photos", await(new Callable<Boolean>() {
			public Boolean call() {
				// "1/3" only appears once the article content has loaded and the gallery holds its
				// three photos.
				return "1/3".equals(text(activity, R.id.bottom_index));
			}
		}));
		return activity;
	}

	/** Waits until the shown photo has come from the server. */
	private static void awaitPhoto(NavImgActivity activity) throws Exception {
		final GalleryImageContent gallery = (GalleryImageContent) activity.findViewById(R.id.image_content_gallery);
		assertNotNull("the photo does not come", await(new Callable<Boolean>() {
			public Boolean call() {
				Drawable photo = ((ImageView) gallery.getSelectedView()).getDrawable();
				// The exact class comparison rejects subclasses and any other drawable kind shown
				// before the download ends.
				return photo != null && photo.getClass() == BitmapDrawable.class;
			}
		}));
	}

	private static String text(NavImgActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	private static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// Returns null until a toast exists, so a polling condition keeps waiting instead of
		// throwing.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString().trim();
	}

	/**
	 * Lets the clock run frame by frame, so scrolls and animations go on: the gallery's fling posts
	 * itself again until its time is up, which a plain idle at one instant never reaches.
	 */
	private static void elapse(long ms) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// One pass per 16 ms frame, dropping any remainder: 5000 ms gives 312 frames.
		for (long frames = ms / 16; frames > 0; frames--) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			// Runs only tasks already due, and at most 50 per frame, so a task that reposts itself
			// for the same instant cannot stall the loop; the > 0 test skips the run when the
			// reported time is zero.
			for (int i = 0; i < 50 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis()
					&& looper.getNextScheduledTaskTime().toMillis() > 0; i++) {
				looper.runOneTask();
			}
		}
	}

	/** A finger swipe across the view from x1 to x2, and time for the gallery to settle. */
	private static void swipe(View view, float x1, float x2) {
		long t = SystemClock.uptimeMillis();
		// Swipes along the vertical middle of the view.
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y, 0));
		for (int i = 1; i <= 5; i++) {
			// Five moves 10 ms apart along a straight line: from 400 to 100 the x values are 340,
			// 280, 220, 160 and 100.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y, 0));
		// long enough for the fling to end: a fling still running makes the next idle loop forever
		elapse(5000);
	}

	@Test
	public void swipingShowsEachPhotoWithItsNumberAndCaption() throws Exception {
		NavImgActivity activity = openNightScenes();
		assertEquals("城市夜景", text(activity, R.id.top_text));
		assertEquals("江边灯光秀吸引市民观赏。", text(activity, R.id.bottom_image_txt));
		GalleryImageContent gallery = (GalleryImageContent) activity.findViewById(R.id.image_content_gallery);

		// A leftward swipe (400 to 100) moves to the next photo, and the caption follows the
		// index.
		swipe(gallery, 400, 100);
		assertEquals("2/3", text(activity, R.id.bottom_index));
		assertEquals("夜市里人来人往。", text(activity, R.id.bottom_image_txt));
		swipe(gallery, 400, 100);
		assertEquals("3/3", text(activity, R.id.bottom_index));
		assertEquals("大桥的灯光倒映在江面上。", text(activity, R.id.bottom_image_txt));
		// A rightward swipe goes back one photo.
		swipe(gallery, 100, 400);
		assertEquals("2/3", text(activity, R.id.bottom_index));
		assertEquals("夜市里人来人往。", text(activity, R.id.bottom_image_txt));
	}

	@Test
	public void tappingAPhotoHidesAndShowsTheBars() throws Exception {
		NavImgActivity activity = openNightScenes();
		GalleryImageContent gallery = (GalleryImageContent) activity.findViewById(R.id.image_content_gallery);
		View bottomBar = activity.findViewById(R.id.img_bottom_bar);
		View topLine = activity.findViewById(R.id.comment_toptitle_divider_line);
		View bottomLine = activity.findViewById(R.id.comment_bottomtitle_divider_line);

		// The first tap on the shown photo hides the bottom bar and starts slide animations on
		// both divider lines.
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		assertFalse(bottomBar.isShown());
		assertNotNull("the top line does not slide out", topLine.getAnimation());
		assertNotNull("the bottom line does not slide out", bottomLine.getAnimation());

		// The second tap brings the bar and both lines back.
		gallery.performItemClick(gallery.getSelectedView(), 0, 0);
		assertTrue(bottomBar.isShown());
		assertEquals(View.VISIBLE, topLine.getVisibility());
		assertEquals(View.VISIBLE, bottomLine.getVisibility());
	}

	@Test
	public void theBackButtonClosesTheArticle() throws Exception {
		NavImgActivity activity = openNightScenes();
		activity.findViewById(R.id.bm_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theCommentsButtonOpensTheArticlesComments() throws Exception {
		NavImgActivity activity = openNightScenes();
		activity.findViewById(R.id.comment_pl_btn1).performClick();
		Intent comments = nextStarted();
		assertEquals(NewsCommentActivity.class.getName(), comments.getComponent().getClassName());
		// Default 0 means a missing extra fails the test; 703 is the id of the first list row.
		assertEquals(703L, comments.getLongExtra("newsId", 0));
		assertEquals("城市夜景", ((NewsDTO) comments.getSerializableExtra("newsDto")).getTitle());
	}

	@Test
	public void theWriteButtonOpensTheCommentEditorForTheArticle() throws Exception {
		NavImgActivity activity = openNightScenes();
		activity.findViewById(R.id.comment_pl_btn).performClick();
		Intent editor = nextStarted();
		assertEquals(CommentSendActivity.class.getName(), editor.getComponent().getClassName());
		// The editor gets the DTO under the key "NewsDto", unlike the "newsDto" key read from the
		// comments intent at 193.
		NewsDTO news = (NewsDTO) editor.getSerializableExtra("NewsDto");
		assertEquals(703L, news.getNewsId());
		assertEquals("城市夜景", news.getTitle());
		// Only the end of the link is checked, because the host and port change whenever the
		// server is restarted.
		assertTrue(editor.getStringExtra("newsContentLink").endsWith("newsContext?id=703"));
	}

	@Test
	public void theSaveButtonPutsTheShownPhotoInTheCameraFolder() throws Exception {
		NavImgActivity activity = openNightScenes();
		// Saving is tried only after the gallery shows the downloaded bitmap.
		awaitPhoto(activity);

		activity.findViewById(R.id.save_img_btn).performClick();
		assertNotNull("no toast", await(new Callable<Boolean>() {
			public Boolean call() {
				return "已经下载图片到相册".equals(toastText());
			}
		}));
		// The expected name joins the article id 703 with the number 1 of the photo shown.
		File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p703-1.png");
		assertTrue(saved.length() > 0);
	}

	/** Waits until the collect button shows the icon of the collect state read in the background. */
	private static ImageView awaitCollectIcon(NavImgActivity activity, final int icon) throws Exception {
		final ImageView collect = (ImageView) activity.findViewById(R.id.collect_btn);
		assertNotNull("not shown as " + icon, await(new Callable<Boolean>() {
			public Boolean call() {
				// Compares the drawable resource the icon was created from, since the collect
				// state arrives asynchronously.
				return shadowOf(collect.getDrawable()).getCreatedFromResId() == icon;
			}
		}));
		return collect;
	}

	@Test
	public void theCollectButtonCollectsAndUncollects() throws Exception {
		NavImgActivity activity = openNightScenes();
		ImageView collect = awaitCollectIcon(activity, R.drawable.pic_collect_no);
		collect.performClick();
		// Checked without waiting, so the toast and the icon change happen during the click
		// itself.
		assertEquals("收藏成功", toastText());
		assertEquals(R.drawable.pic_collect_yes, shadowOf(collect.getDrawable()).getCreatedFromResId());
		assertEquals(1, count("select count(*) from favorites where news_id=703"));
		// Collecting both adds a favorites row and sets the collected flag on the stored news row.
		assertEquals(1, count("select collected from news_info where news_id=703"));

		activity.findViewById(R.id.bm_back_btn).performClick();
		// The list is still open behind the closed article, so tapping row 0 again reopens the
		// same news, which must now read as collected.
		collect = awaitCollectIcon(tapPicture(0), R.drawable.pic_collect_yes);
		collect.performClick();
		assertEquals("取消收藏", toastText());
		assertEquals(R.drawable.pic_collect_no, shadowOf(collect.getDrawable()).getCreatedFromResId());
		// Uncollecting removes the favorites row and clears the flag back to 0.
		assertEquals(0, count("select count(*) from favorites where news_id=703"));
		assertEquals(0, count("select collected from news_info where news_id=703"));
	}

	@Test
	public void tappingTheFailureOverlayLoadsTheArticleAgain() throws Exception {
		openPictures();
		// Stopped before the tap so the article's first load fails.
		server.stop();
		final NavImgActivity activity = tapPicture(0);
		final View failed = activity.findViewById(R.id.default_failed_image);
		assertNotNull("no failure overlay", await(new Callable<Boolean>() {
			public Boolean call() {
				return failed.isShown();
			}
		}));

		server = new NewsServer(); // the server is back, on a new port
		// The app reads this host, so it must point to the new port before the retry.
		IFUtils.HOST_LOCAL = server.start();
		activity.findViewById(R.id.loading_overlay).performClick();
		// The failure image is hidden at once by the tap, before any answer arrives.
		assertFalse(failed.isShown());
		assertNotNull("no photos", await(new Callable<Boolean>() {
			public Boolean call() {
				return "1/3".equals(text(activity, R.id.bottom_index));
			}
		}));
		assertFalse(activity.findViewById(R.id.loading_overlay).isShown());
		assertEquals("江边灯光秀吸引市民观赏。", text(activity, R.id.bottom_image_txt));
	}

	@Test
	public void anArticleOnceOpenedOpensAgainWithoutTheServer() throws Exception {
		openNightScenes().findViewById(R.id.bm_back_btn).performClick();
		assertNotNull("the article is not stored", await(new Callable<Boolean>() {
			public Boolean call() {
				// The LIKE pattern confirms the stored content includes image tags, not just the
				// row.
				return count("select count(*) from news_info where news_id=703 and content like '%<img%'") == 1;
			}
		}));
		// With the server gone, the photos at 291 can only come from the stored content.
		server.stop();

		final NavImgActivity again = tapPicture(0);
		assertNotNull("no photos", await(new Callable<Boolean>() {
			public Boolean call() {
				return "1/3".equals(text(again, R.id.bottom_index));
			}
		}));
		assertEquals("江边灯光秀吸引市民观赏。", text(again, R.id.bottom_image_txt));
	}

	@Test
	public void withoutAnSdCardTheSaveButtonSaysSo() throws Exception {
		NavImgActivity activity = openNightScenes();
		awaitPhoto(activity);
		// Reports the card as removed while the photo is already shown, so only the storage check
		// can stop the save.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.findViewById(R.id.save_img_btn).performClick();
		assertNotNull("no toast", await(new Callable<Boolean>() {
			public Boolean call() {
				return "SD卡未安装".equals(toastText());
			}
		}));
		// The refused save leaves no file behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p703-1.png").exists());
	}
}
