/*
 * Exercises the social user centre's five indicator tabs against the test server, logged in as 张三
 * from SocialCenterTestBase: friends' trends, my trends, follows, fans and suggested users. Tests
 * seed extra comments through comment(), open the centre and switch tabs with tab or page. They
 * then drive taps, pull-to-refresh and the "load more" footers, checking rows through texts and
 * the server's request counts. rowsAre and toastIs build conditions for await.
 * followFailsWithTheServerAway stops the server for one failed follow, then restarts it and points
 * IFUtils.HOST_LOCAL at it so that later requests reach it.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.utils.IFUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UserCenterActivity's jobs: friends' and my trends, "顶", follows and fans, suggested users. */
@RunWith(RobolectricTestRunner.class)
public class SocialCenterScreenTest extends SocialCenterTestBase {

	/**
	 * Condition for await: the list's rows, footers excluded, must equal count exactly, so a list
	 * that overshoots also keeps waiting.
	 */
	private static Callable<Boolean> rowsAre(final ListView list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) == count;
			}
		};
	}

	/**
	 * Written as text.equals(...) so a missing toast (null) just reads as false.
	 */
	private static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(toast());
			}
		};
	}

	/** With the server away a tap on follow fails and the button goes back to add. */
	private void followFailsWithTheServerAway(ImageView button) throws Exception {
		server.stop();
		button.performClick();
		assertNotNull(await(toastIs("关注失败,请重新关注")));
		// After the failure the button is back to the add drawable, so the next tap follows again.
		assertEquals(R.drawable.attention_add, shadowOf(button.getDrawable()).getCreatedFromResId());
		// The value start returns becomes the host the app's requests go to, so taps after this
		// reach the restarted server.
		IFUtils.HOST_LOCAL = server.start();
	}

	@Test
	public void readsFriendsTrendsByPageWithRefreshAndMyOwn() throws Exception {
		// 李四 comments six more times: twelve trends of the people I follow, two pages
		for (int i = 1; i <= 6; i++) {
			// User 2 is 李四 and 102 is the news he comments on; with the six trends already there
			// this gives 12.
			comment(2, 102, "第" + i + "条");
		}
		UserCenterActivity center = openCentre();
		assertEquals("张三", ((TextView) center.findViewById(R.id.title_nickname)).getText().toString());
		ListView friends = tab(center, R.id.indicator, 0, R.id.user_trend_listview);
		// The first page holds 10 of the 12 trends, and rows leaves out the footer, which sits at
		// position 10.
		assertEquals(10, rows(friends));
		// Newest first: 第6条 was the last comment seeded.
		assertTrue(texts(row(friends, 0)).startsWith("李四|评论了|第6条|多地出台措施稳定就业|"));
		assertTrue(texts(row(friends, 7)).startsWith("王五|收藏了|航拍梯田美景|"));

		assertEquals("点击加载更多|", texts(row(friends, 10)));
		row(friends, 10).performClick();
		// The second page adds the remaining 2 trends: 10 + 2 = 12.
		assertNotNull(await(rowsAre(friends, 12)));
		assertTrue(texts(row(friends, 11)).startsWith("李四|评论了|粮食丰收，是好消息。|"));

		// pulling down starts again at the first page
		pull(friends).setRefreshing();
		// A refresh drops the second page and shows only the first 10 again.
		assertNotNull(await(rowsAre(friends, 10)));
		// Three fetches: the first page, the load-more and the refresh.
		assertEquals(3, requests("communityAction/getFriendsTrends"));

		ListView mine = tab(center, R.id.indicator, 1, R.id.user_trend_listview);
		assertEquals(2, rows(mine));
		assertTrue(texts(row(mine, 0)).startsWith("张三|评论了|荷花真漂亮。|夏日荷花盛开|"));
	}

	@Test
	public void upvotesATrendOnce() throws Exception {
		UserCenterActivity center = openCentre();
		final ListView friends = tab(center, R.id.indicator, 0, R.id.user_trend_listview);
		// 王五's comment on the high-speed railway, 6 votes
		TextView count = (TextView) row(friends, 2).findViewById(R.id.trend_ding_count);
		// The count shown in row 2 before voting.
		assertEquals("6", count.getText().toString());
		row(friends, 2).findViewById(R.id.trend_ding_btn).performClick();
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		TextView ding = (TextView) popup.getContentView().findViewById(R.id.ding_text);
		// The popup's label carries the same count as the row.
		assertEquals("顶[6]", ding.getText().toString());

		ding.performClick();
		// The label goes up at once, before any request.
		assertEquals("顶[7]", ding.getText().toString());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// After 500 ms the row's own count shows the new value.
		assertEquals("7", count.getText().toString());
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		// After a further 500 ms the popup has closed.
		assertFalse(popup.isShowing());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return requests("newsCommentAction/setCommentSupport") == 1;
			}
		}));

		// a second vote is refused with a note and sends nothing
		row(friends, 2).findViewById(R.id.trend_ding_btn).performClick();
		popup = shadowOf(app).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.ding_text).performClick();
		// Read without await: the refusal toast shows synchronously on the tap.
		assertEquals("您已经顶过了", toast());
		assertFalse(popup.isShowing());
		settle(300);
		assertEquals(1, requests("newsCommentAction/setCommentSupport"));

		// the server counted it: a refresh shows 7
		pull(friends).setRefreshing();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// Without seeded comments the friends' trends are the 6 original ones, so the
				// refresh is done when the second fetch has come back with 6 rows.
				return requests("communityAction/getFriendsTrends") == 2 && rows(friends) == 6;
			}
		}));
		// Lets the refreshed rows bind before row 2 is read.
		settle(200);
		assertEquals("7", ((TextView) row(friends, 2).findViewById(R.id.trend_ding_count)).getText().toString());
	}

	@Test
	public void listsWhomIFollowAndMyFansAndOpensOne() throws Exception {
		UserCenterActivity center = openCentre();
		ListView follows = tab(center, R.id.indicator, 2, R.id.user_center_listview);
		// 张三 follows two users: 李四 and 王五.
		assertEquals(2, rows(follows));
		assertEquals("李四|评论了|消费回暖，看好下半年。|", texts(row(follows, 0)));
		assertEquals("王五|收藏了|航拍梯田美景|", texts(row(follows, 1)));
		// no follow buttons on the people I follow
		assertEquals(View.GONE, row(follows, 0).findViewById(R.id.attention_add).getVisibility());
		// performItemClick takes (view, position, id); position 1 is 王五.
		follows.performItemClick(row(follows, 1), 1, 1);
		Intent intent = nextStarted();
		assertEquals(UserFriendCenterActivity.class.getName(), intent.getComponent().getClassName());
		// 王五 is user 3 on the server, passed in the USER_ID extra.
		assertEquals(3, intent.getLongExtra("USER_ID", 0));
		assertEquals("王五", intent.getStringExtra("NICK_NAME"));

		ListView fans = tab(center, R.id.indicator, 3, R.id.user_center_listview);
		// Three fans: 李四, 赵六 and 小明.
		assertEquals(3, rows(fans));
		assertEquals("赵六|评论了|年轻选手加油！|", texts(row(fans, 1)));
		fans.performItemClick(row(fans, 2), 2, 2);
		intent = nextStarted();
		// Position 2 is 小明, user 5.
		assertEquals(5, intent.getLongExtra("USER_ID", 0));
		assertEquals("小明", intent.getStringExtra("NICK_NAME"));
	}

	@Test
	public void followsAFanBackAndUnfollowsOneIFollow() throws Exception {
		UserCenterActivity center = openCentre();
		final ListView fans = tab(center, R.id.indicator, 3, R.id.user_center_listview);
		// 赵六 follows me, I don't follow him: the add button
		ImageView button = (ImageView) row(fans, 1).findViewById(R.id.attention_add);
		assertEquals(R.drawable.attention_add, shadowOf(button.getDrawable()).getCreatedFromResId());
		followFailsWithTheServerAway(button);
		button.performClick();
		// The drawable flips to remove straight after the tap, before the success toast arrives.
		assertEquals(R.drawable.attention_remove, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertNotNull(await(toastIs("关注成功")));
		// 赵六 is user 4, so the server now records 1 following 4.
		assertTrue(follows(1, 4));

		// 李四, whom I follow, shows the remove button: it unfollows him
		button = (ImageView) row(fans, 0).findViewById(R.id.attention_add);
		assertEquals(R.drawable.attention_remove, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals(R.drawable.attention_add, shadowOf(button.getDrawable()).getCreatedFromResId());
		// Unfollowing deletes the 1→2 record on the server.
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return !follows(1, 2);
			}
		}));
		// The new follow of 赵六 survives the unfollow of 李四.
		assertTrue(follows(1, 4));
	}

	@Test
	public void suggestsSnsFriendsThenActiveUsersFollowsOpensAndLoadsMore() throws Exception {
		// 小明 is active: his comments make two pages of suggestions
		for (int i = 1; i <= 9; i++) {
			// Nine comments by user 5 (小明) on news 102 push the active users onto a second page.
			comment(5, 102, "小明说" + i);
		}
		UserCenterActivity center = openCentre();
		final ListView suggested = tab(center, R.id.indicator, 4, R.id.recommend_listview);
		// a heading, my Sina friend 赵六, a heading, then ten active users' latest doings
		assertEquals(13, rows(suggested));
		assertEquals(R.drawable.userinfomation_recommend_image_intro,
				shadowOf(((ImageView) row(suggested, 0)).getDrawable()).getCreatedFromResId());
		assertEquals("赵六|评论了|年轻选手加油！|", texts(row(suggested, 1)));
		assertEquals(R.drawable.userinfomation_recommend_image_userlist,
				shadowOf(((ImageView) row(suggested, 2)).getDrawable()).getCreatedFromResId());
		// The first active user shows his newest comment, 小明说9.
		assertEquals("小明|评论了|小明说9|", texts(row(suggested, 3)));

		row(suggested, 13).performClick();
		// Loading more adds 2 rows: 13 + 2 = 15.
		assertNotNull(await(rowsAre(suggested, 15)));
		assertEquals("赵六|评论了|毕业生找工作更有底气了。|", texts(row(suggested, 14)));

		// Row 1 is 赵六, the Sina friend whom 张三 doesn't follow.
		ImageView follow = (ImageView) row(suggested, 1).findViewById(R.id.attention_add);
		followFailsWithTheServerAway(follow);
		follow.performClick();
		assertNotNull(await(toastIs("关注成功")));
		assertTrue(follows(1, 4));

		suggested.performItemClick(row(suggested, 3), 3, 3);
		Intent intent = nextStarted();
		assertEquals(UserFriendCenterActivity.class.getName(), intent.getComponent().getClassName());
		// Position 3 is 小明, user 5.
		assertEquals(5, intent.getLongExtra("USER_ID", 0));
		// a heading is not a user
		suggested.performItemClick(row(suggested, 2), 2, 2);
		settle(100);
		// Null means the tap on the heading started no activity.
		assertEquals(null, shadowOf(app).getNextStartedActivity());

	}

	@Test
	public void listsOpenedOfflineLoadOnceTheNetworkIsBack() throws Exception {
		// a fresh process has cached none of them
		UserCenterFriendTrendFragment$DataManager.trendsMap.clear();
		UserCenterMyTrendFragment$DataManager.trendsMap.clear();
		UserCenterAttentionFragment$DataManager.attentionMap.clear();
		UserCenterFansFragment$DataManager.attentionMap.clear();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// A null active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		UserCenterActivity center = openCentre();
		// page rather than tab, because tab would wait for rows that never arrive offline.
		page(center, R.id.indicator, 3, R.id.user_center_listview);
		shadowOf(cm).setActiveNetworkInfo(online);
		// Each entry is {tab index, list id, rows expected}: fans 3, follows 2, my trends 2,
		// friends' trends 6.
		int[][] pages = { { 3, R.id.user_center_listview, 3 }, { 2, R.id.user_center_listview, 2 },
				{ 1, R.id.user_trend_listview, 2 }, { 0, R.id.user_trend_listview, 6 } };
		for (int[] p : pages) {
			ListView list = page(center, R.id.indicator, p[0], p[1]);
			// Each list is only filled by a refresh started once the network is back.
			pull(list).setRefreshing();
			assertNotNull(await(rowsAre(list, p[2])));
		}

		// offline again a new centre shows the cached fans; loading more once online keeps them
		shadowOf(cm).setActiveNetworkInfo(null);
		// A new centre opened offline shows the fans cached by the refreshes above.
		ListView fans = page(openCentre(), R.id.indicator, 3, R.id.user_center_listview);
		assertNotNull(await(rowsAre(fans, 3)));
		shadowOf(cm).setActiveNetworkInfo(online);
		// Position 3 is the fans list's load-more footer.
		row(fans, 3).performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return requests("friendsAction/fansList") == 2;
			}
		}));
		settle(300);
		// The load-more answer neither duplicates nor drops the three cached fans.
		assertEquals(3, rows(fans));
	}

	@Test
	public void saysSoWhenThereIsNothingToShow() throws Exception {
		// 王五 follows nobody: no friends' trends and no follows
		Global.USER.setId(3);
		Global.USER.setUserNickName("王五");
		UserCenterActivity center = openCentre();
		// Visits pages 0 and 2 only: friends' trends and follows.
		for (int page = 0; page <= 2; page += 2) {
			((ViewGroup) ((ViewGroup) center.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(page)
					.performClick();
			// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", which is
			// how the page's fragment is found.
			final View view = center.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
			assertNotNull(await(new Callable<Boolean>() {
				public Boolean call() {
					return view.findViewById(R.id.loading_text).getVisibility() == View.VISIBLE;
				}
			}));
			assertEquals("暂无动态,请稍后重试",
					((TextView) view.findViewById(R.id.loading_text)).getText().toString());
			// With the message shown, the loading spinner is hidden.
			assertEquals(View.GONE, view.findViewById(R.id.loading_progress).getVisibility());
		}
	}
}
