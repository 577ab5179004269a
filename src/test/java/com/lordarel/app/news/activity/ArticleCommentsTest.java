package com.lordarel.app.news.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.bean.UserInfo;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.NetUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the comment screens' tests share: the way a user reaches an article's comment buttons
 * (main list, first news row, its article) and what the screens show.
 */
abstract class ArticleCommentsTest extends ServerTest {
	/** The first row of 时事 below the headlines. */
	static final long NEWS_ID = 105;

	/** The main screen the article was opened from. */
	LeftAndRightActivity main;

	/** A new process: the app keeps these in statics that outlive one test. */
	@Before
	public void freshProcess() {
		NewsCommentActivity.newsCommentMap.clear();
		Global.newsCommentRefreshTimes.clear();
		Global.USER = new UserInfo();
		Global.UserHasLogin = false;
		Global.SINA_BIND = false;
		Global.TENCENT_BIND = false;
	}

	/** The main screen, a tap on its first news row, and the article it opens, loaded. */
	NewsContentActivity openArticle() throws Exception {
		main = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(app, LeftAndRightActivity.class)).setup().get();
		ListView list = await(new Callable<ListView>() {
			public ListView call() {
				ListView l = (ListView) main.findViewById(android.R.id.list);
				return l != null && l.getChildCount() > 2 ? l : null;
			}
		});
		assertNotNull("no news list", list);
		list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
		final NewsContentActivity article = Robolectric.buildActivity(NewsContentActivity.class, nextStarted())
				.setup().get();
		assertEquals(NEWS_ID, article.newsId);
		assertNotNull("article not loaded", await(new Callable<Boolean>() {
			public Boolean call() {
				return "OK".equals(Global.idMap.get(NEWS_ID + ""));
			}
		}));
		return article;
	}

	/** The article's comment-list button, and the screen it starts. */
	NewsCommentActivity openComments(NewsContentActivity article) throws Exception {
		article.findViewById(R.id.favorite_btn).performClick();
		return Robolectric.buildActivity(NewsCommentActivity.class, nextStarted()).setup().get();
	}

	/** The comment texts the list shows, top down. */
	static List<String> shownComments(NewsCommentActivity screen) {
		ListView list = screen.commentListView;
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView text = (TextView) list.getChildAt(i).findViewById(R.id.comment_text);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Waits until the list shows this many comments, and gives their texts. */
	static List<String> awaitComments(final NewsCommentActivity screen, final int count) throws Exception {
		List<String> shown = await(new Callable<List<String>>() {
			public List<String> call() {
				List<String> texts = shownComments(screen);
				return screen.commentAdapter.getCount() == count && !screen.refreshing ? texts : null;
			}
		});
		assertNotNull("the list never held " + count + " comments: " + shownComments(screen), shown);
		return shown;
	}

	/** Another reader's comment, sent straight to the server. */
	static void postComment(long newsId, String text) throws Exception {
		Map params = new HashMap();
		params.put("action", "newsCommentAction");
		params.put("method", "addNewComment");
		params.put("newsId", String.valueOf(newsId));
		params.put("commentContent", text);
		params.put("userName", "读者");
		NetUtils.requestString(IFUtils.HOST_LOCAL, params, null, "POST");
		// each comment its own millisecond, so the newest is told apart
		Thread.sleep(2);
	}

	/** Lets this much of the app's time pass (its delayed messages run). */
	static void pass(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/** The text of the last toast shown (MyToast's note). */
	static String lastToast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.hmsdk_tips_note)).getText()
				.toString();
	}
}
