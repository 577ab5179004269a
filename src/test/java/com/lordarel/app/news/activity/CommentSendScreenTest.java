/*
 * Drives the comment-writing screen through Robolectric. The article's share button, or the
 * comment list's action block, starts the writer. Each test then plays the outside parties: the
 * stub server, the Weibo app's reply and the Tencent bind screen's web redirect.
 * `writerController` holds the writer's lifecycle so a reply can be delivered the way a real
 * return from another activity is: writer stopped, result received, writer resumed. Assertions
 * check the stored comment on the server, the toasts, the bound-network tags on the server and in
 * the local `user_info` table, and whether the writer finishes.
 */
package com.lordarel.app.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.TencentBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comment writer's jobs, from the article's comment buttons as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommentSendScreenTest extends ArticleCommentsTest {

	/**
	 * Set by `openWriter` and used by `answer`, so `answer` only works on the writer most recently
	 * opened that way.
	 */
	private ActivityController<CommentSendActivity> writerController;

	/** The article's comment-writer button, and the screen it starts. */
	private CommentSendActivity openWriter(NewsContentActivity article) throws Exception {
		article.findViewById(R.id.share_btn).performClick();
		// The writer is built from the intent the click started, so it sees the same extras the
		// article passed.
		writerController = Robolectric.buildActivity(CommentSendActivity.class, nextStarted()).setup();
		return writerController.get();
	}

	/** The writer goes behind the screen it started, which answers; then it comes back to the front. */
	private void answer(Intent started, int resultCode, Intent data) {
		// Pausing and stopping before `receiveResult` matches the real order, where the result
		// arrives while the caller is in the background; the restart and resume then run the
		// writer's resume path with the new binding in place.
		writerController.pause().stop();
		shadowOf(writerController.get()).receiveResult(started, resultCode, data);
		writerController.restart().resume();
	}

	/**
	 * Sets the text directly rather than typing keys, so no input filter or key listener runs.
	 */
	private static void type(CommentSendActivity writer, String text) {
		writer.commentEdit.setText(text);
	}

	/** Taps send and waits for the comment the server stored. */
	private Map<String, Object> send(CommentSendActivity writer, String text) throws Exception {
		type(writer, text);
		writer.findViewById(R.id.send_img).performClick();
		// The newest comment is the last one the server lists; while the list is empty the
		// callable returns null and keeps the wait going.
		Map<String, Object> sent = await(new Callable<Map<String, Object>>() {
			public Map<String, Object> call() {
				List<Map<String, Object>> comments = server.comments();
				return comments.isEmpty() ? null : comments.get(comments.size() - 1);
			}
		});
		// A null from `await` is taken to mean the send never reached the server.
		assertNotNull("nothing sent", sent);
		return sent;
	}

	/** Plays the Weibo app: asked to sign in, it answers with this account. */
	private void weiboAnswers(CommentSendActivity writer, int resultCode, String uid) throws Exception {
		writer.findViewById(R.id.sina_icon).performClick();
		Intent signIn = nextStarted();
		// Only an intent addressed to the `com.sina.weibo` package passes, so a fallback web
		// sign-in would fail here.
		assertEquals("com.sina.weibo", signIn.getComponent().getPackageName());
		// The token is derived from the uid, so uid "1900004" answers with token "token1900004".
		answer(signIn, resultCode, new Intent().putExtra("access_token", "token" + uid).putExtra("uid", uid));
	}

	/** The Tencent screen the writer opens; its authorization page answers after the redirect URL's '#'. */
	private void tencentAnswers(CommentSendActivity writer, String answer) throws Exception {
		writer.findViewById(R.id.tencent_weibo_icon).performClick();
		Intent bind = nextStarted();
		assertEquals(TencentBindActivity.class.getName(), bind.getComponent().getClassName());
		final TencentBindActivity tencent = Robolectric.buildActivity(TencentBindActivity.class, bind).setup().get();
		WebView page = (WebView) tencent.findViewById(R.id.tencent_webview);
		// The redirect must be handled by the screen's own `WebViewClient`, which returns true for
		// it; whatever follows '#' is what the page answered.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"http://sns.whalecloud.com/tencent2/callback#" + answer));
		assertNotNull("Tencent screen stays", await(new Callable<Boolean>() {
			public Boolean call() {
				return tencent.isFinishing();
			}
		}));
		// Whatever result code and intent the Tencent screen set as it finished is handed to the
		// writer unchanged, refusals included.
		answer(bind, shadowOf(tencent).getResultCode(), shadowOf(tencent).getResultIntent());
	}

	private static void awaitChecked(final CheckBox box) throws Exception {
		assertNotNull("not bound", await(new Callable<Boolean>() {
			public Boolean call() {
				// Both checks are needed: the box has to be visible and checked, since an unbound
				// network's box stays hidden.
				return shown(box) && box.isChecked();
			}
		}));
	}

	/** What the next start reads: the stored user and the networks it has bound. */
	private static void awaitStoredBinding(final long userId, final String tags) throws Exception {
		assertNotNull("binding not stored", await(new Callable<Boolean>() {
			public Boolean call() {
				// Exactly one row with exactly these tags is required, so "1,3" does not match a
				// stored "3,1".
				return count("select count(*) from user_info where user_id=" + userId + " and bound_snstag='" + tags
						+ "'") == 1;
			}
		}));
	}

	@Test
	public void sendsTheCommentAndTheScreensCountIt() throws Exception {
		// This test starts the writer from the comment list, not from the article, and then checks
		// that all three screens update.
		NewsContentActivity article = openArticle();
		NewsCommentActivity list = openComments(article);
		awaitComments(list, 0);
		list.findViewById(R.id.comment_block_action).performClick();
		CommentSendActivity writer = Robolectric.buildActivity(CommentSendActivity.class, nextStarted()).setup().get();

		Map<String, Object> sent = send(writer, "说得好");
		assertEquals(NEWS_ID, ((Number) sent.get("newsId")).longValue());
		assertEquals("说得好", sent.get("commentContent"));
		assertEquals("Android客户端", sent.get("userName"));
		// With no network bound the comment carries an empty `sns` value.
		assertEquals("", sent.get("sns"));
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return "评论成功".equals(lastToast());
			}
		}));
		// The writer closes only some time after the success toast, so the time is let pass before
		// checking.
		pass(1000);
		assertTrue(writer.isFinishing());

		// the article's badge, the comment list and the main list count it
		assertTrue(shown(article.commentCountView));
		assertEquals("1", article.commentCountView.getText().toString());
		// The list shows the new comment without being reopened.
		assertEquals(Arrays.asList("说得好"), awaitComments(list, 1));
		assertEquals(1, count("select comment_count from news_info where news_id=" + NEWS_ID));
		pass(100);
		ListView news = (ListView) main.findViewById(android.R.id.list);
		// Child 1 is the first news row; the article is that row, and its comment size reads the
		// new count.
		assertEquals("1", ((TextView) news.getChildAt(1).findViewById(R.id.id_comment_size)).getText().toString());
	}

	@Test
	public void anEmptyOrTooLongCommentIsRefused() throws Exception {
		CommentSendActivity writer = openWriter(openArticle());
		type(writer, "   ");
		writer.findViewById(R.id.send_img).performClick();
		assertEquals("请输入评论内容", lastToast());
		// the limit counts the text as typed, spaces too
		type(writer, new String(new char[139]).replace('\0', '好') + "  ");
		writer.findViewById(R.id.send_img).performClick();
		assertEquals("内容不能超过140字", lastToast());
		settle(300);
		// Neither refusal reaches the network.
		assertFalse(server.requests().contains("POST newsCommentAction/addNewComment"));
		assertFalse(writer.isFinishing());
	}

	@Test
	public void aFailedSendKeepsTheWriterOpenToTryAgain() throws Exception {
		CommentSendActivity writer = openWriter(openArticle());
		// With the server down the send fails; the writer must keep the text and a clickable send
		// button.
		server.stop();
		type(writer, "说得好");
		writer.findViewById(R.id.send_img).performClick();
		assertNotNull("no failure shown", await(new Callable<Boolean>() {
			public Boolean call() {
				return "评论失败".equals(lastToast());
			}
		}));
		// The writer is given longer than the success case's delay before it is checked as still
		// open.
		pass(1500);
		assertFalse(writer.isFinishing());
		assertEquals("说得好", writer.commentEdit.getText().toString());
		assertTrue(writer.sendButton.isClickable());
	}

	@Test
	public void signsInWithSinaBindsTencentAndTheCommentGoesToBoth() throws Exception {
		// as the user centre's logout leaves it
		Global.USER = null;
		CommentSendActivity writer = openWriter(openArticle());
		// An unbound network's box is hidden, not merely unchecked.
		assertFalse(shown(writer.sinaCheckBox));
		weiboAnswers(writer, Activity.RESULT_OK, "1900004");
		awaitChecked(writer.sinaCheckBox);
		assertTrue(server.requests().contains("POST userAction/login"));
		assertNotNull("user not stored", await(new Callable<Boolean>() {
			public Boolean call() {
				return count("select count(*) from user_info where user_id=4") == 1;
			}
		}));

		// Tencent now binds to the signed-in user, so the request is a bind, not a login, and the
		// tags become "1,3".
		tencentAnswers(writer, "access_token=tq&openid=qq40004");
		awaitChecked(writer.tencentCheckBox);
		assertTrue(server.requests().contains("POST userAction/bound"));
		assertEquals("1,3", server.user(4).get("boundSNSTag"));
		awaitStoredBinding(4, "1,3");

		Map<String, Object> sent = send(writer, "同步两边");
		assertEquals(4L, ((Number) sent.get("userId")).longValue());
		assertEquals("赵六", sent.get("userName"));
		assertEquals("1,3", sent.get("sns"));
	}

	@Test
	public void signsInWithTencentThenBindsSina() throws Exception {
		Global.USER = null;
		CommentSendActivity writer = openWriter(openArticle());
		tencentAnswers(writer, "access_token=tq&openid=qq20002");
		awaitChecked(writer.tencentCheckBox);
		// Signing in with Tencent alone leaves the Sina box hidden.
		assertFalse(shown(writer.sinaCheckBox));
		weiboAnswers(writer, Activity.RESULT_OK, "1900002");
		awaitChecked(writer.sinaCheckBox);
		assertEquals("1,3", server.user(2).get("boundSNSTag"));
		awaitStoredBinding(2, "1,3");
		// Unchecking the Sina box drops tag 1, so the comment goes out with "3" only.
		writer.sinaCheckBox.performClick();
		assertEquals("3", send(writer, "只发腾讯").get("sns"));
	}

	@Test
	public void refusedSignInsLeaveTheAccountsUnbound() throws Exception {
		// `Global.USER` is not cleared here, so a cancelled or refused answer must not change
		// whoever is signed in.
		CommentSendActivity writer = openWriter(openArticle());
		// the Weibo app cancelled
		weiboAnswers(writer, Activity.RESULT_CANCELED, "1900004");
		// Tencent's page refused
		tencentAnswers(writer, "error=access_denied");
		// Neither refusal sends any request, so there is nothing to await; a fixed pause is
		// enough.
		settle(500);
		assertFalse(shown(writer.sinaCheckBox));
		assertFalse(shown(writer.tencentCheckBox));
		assertEquals("授权失败", lastToast());
		assertFalse(server.requests().contains("POST userAction/login"));

		// a Sina account that signs in another user can't be bound
		tencentAnswers(writer, "access_token=tq&openid=qq20002");
		awaitChecked(writer.tencentCheckBox);
		// Uid 1900001 already signs in another user, so the server refuses the bind and user 2
		// keeps only tag 3.
		weiboAnswers(writer, Activity.RESULT_OK, "1900001");
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return server.requests().contains("POST userAction/bound") && "授权失败".equals(lastToast());
			}
		}));
		assertFalse(shown(writer.sinaCheckBox));
		assertEquals("3", server.user(2).get("boundSNSTag"));

		// nor one whose bind request fails
		ShadowToast.reset();
		server.stop();
		weiboAnswers(writer, Activity.RESULT_OK, "1900002");
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return "授权失败".equals(lastToast());
			}
		}));
		assertFalse(shown(writer.sinaCheckBox));
		// The failed bind leaves the local user's tags at "3" as well as the server's.
		assertEquals("3", Global.USER.getBoundSNSTag());
	}

	@Test
	public void theBackButtonAndTheBackKeyClose() throws Exception {
		NewsContentActivity article = openArticle();
		CommentSendActivity writer = openWriter(article);
		writer.findViewById(R.id.back_button).performClick();
		assertTrue(writer.isFinishing());
		// Reopening replaces `writerController`; the first writer is only finishing, not
		// destroyed.
		CommentSendActivity again = openWriter(article);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}
}
