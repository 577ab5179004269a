/*
 * Exercises the comment list screen opened from an article. Comments are posted to the test server
 * with postComment, the screen is opened with openComments, and awaitComments waits until the
 * given number is shown and returns their texts, newest first. networkDown and networkUp switch
 * off and on both the reported connectivity and the server itself. They must be called in that
 * order, because networkUp restores the NetworkInfo that networkDown saved. The first load shows
 * 20 comments, and further pages come from the footer, from scrolling or from a pull.
 */
package com.lordarel.app.news.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.lordarel.R;
import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment list's jobs, from the article's comment button as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class NewsCommentScreenTest extends ArticleCommentsTest {

	/** A finger drawn down the list from its top. */
	private static void pullDown(View view) {
		// Down at y 20, then fifteen moves 40 px apart up to y 600, stamped t+40 to t+600 ms, then
		// up at t+700: one continuous 580 px downward drag.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int y = 40; y <= 600; y += 40) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	private NetworkInfo network;

	/** The device loses its network: the server can't be reached. */
	private void networkDown() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active NetworkInfo is saved before it is cleared, so networkUp can put the same
		// object back; with null the app reports no network.
		network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		server.stop();
	}

	private void networkUp() throws Exception {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
		// start returns the address the restarted server listens on, so HOST_LOCAL is reassigned
		// for later requests to reach it.
		IFUtils.HOST_LOCAL = server.start();
	}

	private static void postComments(int count) throws Exception {
		for (int i = 1; i <= count; i++) {
			postComment(NEWS_ID, "评论" + i);
			// The 2 ms gap gives each comment its own time, so the one with the highest number
			// sorts first.
			Thread.sleep(2);
		}
	}

	@Test
	public void showsTheArticlesCommentsFromTheServerThenFromTheDatabase() throws Exception {
		postComment(NEWS_ID, "第一条");
		// The gap makes the second comment the newer one, so it is listed first.
		Thread.sleep(5);
		postComment(NEWS_ID, "第二条");
		NewsContentActivity article = openArticle();
		NewsCommentActivity screen = openComments(article);
		assertEquals(Arrays.asList("第二条", "第一条"), awaitComments(screen, 2));
		assertTrue(server.requests().contains("POST newsCommentAction/getHotOrNewComment"));
		assertNotNull("not saved", await(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from news_comment where news_id=" + NEWS_ID) == 2;
			}
		}));
		screen.finish();

		// a new process without the server: the database's comments
		server.stop();
		// Clearing the static map makes the screen start as in a new process; with the server
		// stopped, only the rows saved in news_comment can fill the list.
		NewsCommentActivity.newsCommentMap.clear();
		NewsCommentActivity again = openComments(article);
		assertEquals(Arrays.asList("第二条", "第一条"), shownComments(again));
		// After 1.5 s the same two comments remain, so the failed server request doesn't wipe the
		// copy read from the database.
		settle(1500);
		assertEquals(Arrays.asList("第二条", "第一条"), shownComments(again));
	}

	@Test
	public void pullingTheListDownFetchesTheNewComments() throws Exception {
		postComment(NEWS_ID, "第一条");
		NewsCommentActivity screen = openComments(openArticle());
		awaitComments(screen, 1);
		postComment(NEWS_ID, "新评论");
		// Only the pull triggers a second fetch, and the comment posted after the first load then
		// appears above the first one.
		pullDown(screen.pullListView);
		assertEquals(Arrays.asList("新评论", "第一条"), awaitComments(screen, 2));
	}

	@Test
	public void tappingTheFooterLoadsTheNextPage() throws Exception {
		new SharedPref().setRefreshStrategy(app, 23);
		postComments(25);
		NewsCommentActivity screen = openComments(openArticle());
		awaitComments(screen, 20);
		assertTrue(shown(screen.footerView));
		assertEquals("点击加载更多", screen.footerText.getText().toString());

		// without network the tap asks again for the same page later
		networkDown();
		screen.footerView.performClick();
		assertEquals(app.getString(R.string.no_network), lastToast());
		networkUp();
		// These 25 newer comments don't shift the next page: items 20 to 24 continue the first 25
		// down to 评论1, and the footer then hides.
		postComments(25);
		screen.footerView.performClick();
		awaitComments(screen, 25);
		assertEquals("评论1", ((NewsCommentDTO) screen.commentAdapter.getItem(24)).getCommentContent());
		assertTrue(!shown(screen.footerView));
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPage() throws Exception {
		new SharedPref().setRefreshStrategy(app, 21);
		postComments(25);
		NewsCommentActivity screen = openComments(openArticle());
		awaitComments(screen, 20);
		// Selecting row 20 and passing the idle state straight to the list's scroll listener
		// stands for scrolling to the bottom, which starts the next page.
		screen.commentListView.setSelection(20);
		shadowOf(screen.commentListView).getOnScrollListener()
				.onScrollStateChanged(screen.commentListView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		awaitComments(screen, 25);
	}

	@Test
	public void tappingTheNoNetworkOrTheEmptyViewLooksAgain() throws Exception {
		NewsContentActivity article = openArticle();
		networkDown();
		final NewsCommentActivity screen = openComments(article);
		pass(1000);
		// With no network the screen shows the no-network icon and a toast, not the empty view.
		assertTrue(shown(screen.commentIcon));
		assertEquals(app.getString(R.string.no_network), lastToast());
		assertTrue(!shown(screen.emptyIcon));

		networkUp();
		screen.commentIcon.performClick();
		assertNotNull("no empty view", await(new Callable<Boolean>() {
			public Boolean call() {
				return shown(screen.emptyIcon);
			}
		}));
		assertTrue(!shown(screen.commentIcon));

		postComment(NEWS_ID, "第一条");
		// The empty view fetches again too, and this time finds the new comment.
		screen.emptyIcon.performClick();
		assertEquals(Arrays.asList("第一条"), awaitComments(screen, 1));
		assertTrue(!shown(screen.emptyIcon));
	}

	@Test
	public void theBarOpensTheWriterAndBackCloses() throws Exception {
		NewsContentActivity article = openArticle();
		NewsCommentActivity screen = openComments(article);
		screen.findViewById(R.id.comment_block_action).performClick();
		Intent writer = nextStarted();
		assertEquals(CommentSendActivity.class.getName(), writer.getComponent().getClassName());
		assertEquals(NEWS_ID, ((NewsDTO) writer.getSerializableExtra("NewsDto")).getNewsId());
		screen.findViewById(R.id.comment_back_btn).performClick();
		assertTrue(screen.isFinishing());
	}
}
