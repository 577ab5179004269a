/*
 * Drives the my-collections screen from start to finish. collect writes favorites straight through
 * the DAO for articles fetched from the test server. open collects four articles and reaches
 * MyCollectActivity by clicking the main screen's right-menu entry, and the tests then read what
 * the two tabs' lists show. The list is newest first and collect spaces its calls apart, so open's
 * call order fixes the rows: the news tab shows 201 then 101, and the picture tab shows 701 then
 * 702. Row views exist only once titles has measured and laid out a list, so the tests call news
 * or pictures before using getChildAt.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.IFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My collections (MyCollectActivity), opened from the right menu as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectScreenTest extends ServerTest {

	/** Collects the article the server gives for id, as the article's collect button does. */
	private static void collect(long id) throws InterruptedException {
		Thread.sleep(2); // collect times apart: the list is newest first
		SQLiteDatabase db = HMApplication.getInstance().getDatabase();
		NewsDTO news = IFUtils.getNewsContent(id);
		long now = System.currentTimeMillis();
		// Both DAO calls get the same time: addCollectNews stores the favorite row, then
		// updateCollected is passed 1 with that time and the same id.
		NewsContentDao.getInstance().addCollectNews(db, news, now);
		NewsContentDao.getInstance().updateCollected(db, 1, now, id);
	}

	/** Collects two news items and two pictures, then opens my collections from the right menu. */
	private MyCollectActivity open() throws Exception {
		// Newest first, these give 701, 201, 702, 101 overall; the tests expect 201 and 101 on the
		// news tab and 701 and 702 on the picture tab.
		collect(101);
		collect(702);
		collect(201);
		collect(701);
		LeftAndRightActivity main = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(app, LeftAndRightActivity.class)).setup().get();
		main.findViewById(R.id.collectLayout).performClick();
		// The click only records the intent; the collections screen is then built from that
		// intent, so it gets exactly the extras the menu sends.
		Intent started = nextStarted();
		assertEquals(MyCollectActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(MyCollectActivity.class, started).setup().get();
	}

	/** The titles the list shows, laid out as the screen lays them out. */
	private static List<String> titles(ListView list, int titleId) {
		List<String> titles = new ArrayList<String>();
		// The list of the inactive tab is hidden, and a hidden list yields no titles.
		if (list.getVisibility() != View.VISIBLE) {
			return titles;
		}
		// An exact 480 by 800 measure and layout makes the ListView create its row views; before
		// that getChildCount stays 0. Only rows that fit in that height are returned.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
		}
		return titles;
	}

	private static List<String> news(MyCollectActivity activity) {
		return titles((ListView) activity.findViewById(R.id.news_list), R.id.collect_title);
	}

	private static List<String> pictures(MyCollectActivity activity) {
		return titles((ListView) activity.findViewById(R.id.news_pic_list), R.id.pic_collect_title);
	}

	private static int shown(MyCollectActivity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	private static View deleteIcon(ListView list, int row) {
		return list.getChildAt(row).findViewById(R.id.collect_delete_btn);
	}

	@Test
	public void switchesBetweenTheNewsAndThePictureTab() throws Exception {
		MyCollectActivity activity = open();
		assertEquals(Arrays.asList("上半年消费市场稳中有升", "全国夏粮收购工作全面展开"), news(activity));
		// The screen opens on the news tab, with the picture list and the empty tip both hidden.
		assertEquals(View.GONE, shown(activity, R.id.news_pic_list));
		assertEquals(View.GONE, shown(activity, R.id.empty_tip));

		activity.findViewById(R.id.pic_tab).performClick();
		assertEquals(View.GONE, shown(activity, R.id.news_list));
		assertEquals(Arrays.asList("夏日荷花盛开", "航拍梯田美景"), pictures(activity));

		activity.findViewById(R.id.news_tab).performClick();
		assertEquals(View.GONE, shown(activity, R.id.news_pic_list));
		assertEquals(Arrays.asList("上半年消费市场稳中有升", "全国夏粮收购工作全面展开"), news(activity));
	}

	@Test
	public void editModeDeletesOneCollectedNewsItemAndOnePicture() throws Exception {
		MyCollectActivity activity = open();
		ListView newsList = (ListView) activity.findViewById(R.id.news_list);
		// Lays out the rows so deleteIcon can reach row 0; it is called again after each click
		// because the click can rebuild the rows.
		news(activity);
		assertEquals(View.GONE, deleteIcon(newsList, 0).getVisibility());
		// edit_button turns on edit mode, so after the next layout the row's delete icon goes from
		// GONE to VISIBLE.
		activity.findViewById(R.id.edit_button).performClick();
		news(activity);
		assertEquals(View.VISIBLE, deleteIcon(newsList, 0).getVisibility());
		// Row 0 is 201, the newest news item; deleting it removes its favorites row and leaves
		// 101.
		deleteIcon(newsList, 0).performClick();
		assertEquals(Arrays.asList("全国夏粮收购工作全面展开"), news(activity));
		assertEquals(0, count("select count(*) from favorites where news_id=201"));
		assertEquals(1, count("select count(*) from favorites where news_id=101"));

		activity.findViewById(R.id.pic_tab).performClick();
		ListView picList = (ListView) activity.findViewById(R.id.news_pic_list);
		pictures(activity);
		assertEquals(View.GONE, deleteIcon(picList, 0).getVisibility());
		activity.findViewById(R.id.edit_button).performClick();
		pictures(activity);
		// Row 1 of the picture tab is 702, which leaves only 701.
		deleteIcon(picList, 1).performClick();
		assertEquals(Arrays.asList("夏日荷花盛开"), pictures(activity));
		assertEquals(0, count("select count(*) from favorites where news_id=702"));
		assertEquals(View.GONE, shown(activity, R.id.empty_tip));
		pictures(activity);
		deleteIcon(picList, 0).performClick();
		// Removing the last picture shows the empty tip, even though 101 is still a favorite, as
		// the final count of 1 confirms.
		assertEquals(View.VISIBLE, shown(activity, R.id.empty_tip));
		assertEquals(1, count("select count(*) from favorites"));
	}

	@Test
	public void opensACollectedNewsItemAndAPictureAndGoesBack() throws Exception {
		MyCollectActivity activity = open();
		ListView newsList = (ListView) activity.findViewById(R.id.news_list);
		news(activity);
		// Row 1 is 101, listed after 201; the started intent carries its id and the collected
		// flag.
		newsList.performItemClick(newsList.getChildAt(1), 1, newsList.getItemIdAtPosition(1));
		Intent article = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(101L, article.getLongExtra("newsId", 0));
		assertTrue(article.getBooleanExtra("IS_COLLECTED", false));
		final NewsContentActivity content = Robolectric.buildActivity(NewsContentActivity.class, article).setup().get();
		// The article body arrives later, so the check polls until the pager shows the title text.
		assertNotNull("article not shown", await(new Callable<Boolean>() {
			public Boolean call() {
				return showsText(content.findViewById(R.id.news_content_pager), "全国夏粮收购工作全面展开");
			}
		}));

		activity.findViewById(R.id.pic_tab).performClick();
		ListView picList = (ListView) activity.findViewById(R.id.news_pic_list);
		pictures(activity);
		picList.performItemClick(picList.getChildAt(0), 0, picList.getItemIdAtPosition(0));
		Intent picture = nextStarted();
		assertEquals(NavImgActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals(701L, picture.getLongExtra("newsId", 0));
		final NavImgActivity pictures = Robolectric.buildActivity(NavImgActivity.class, picture).setup().get();
		assertNotNull("pictures not shown", await(new Callable<Boolean>() {
			public Boolean call() {
				// The picture screen is ready once its index reads 1/3, meaning the first of three
				// pictures.
				return "1/3".equals(((TextView) pictures.findViewById(R.id.bottom_index)).getText().toString().trim());
			}
		}));
		assertEquals("荷塘里的荷花竞相开放。", ((TextView) pictures.findViewById(R.id.bottom_image_txt)).getText().toString().trim());

		activity.findViewById(R.id.back_button).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Whether the view or one of its children shows the text. */
	private static boolean showsText(View view, String text) {
		// isShown needs the view and every ancestor to be visible, so text on a hidden page
		// doesn't count. The search is depth first and stops at the first match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (showsText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
