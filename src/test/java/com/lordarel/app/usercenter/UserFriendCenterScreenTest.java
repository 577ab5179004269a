/*
 * Drives the friend centre screen under Robolectric. It reaches the screen by tapping the first
 * row of the list held in follows on the signed-in user's centre, then builds the activity from
 * the intent that tap recorded. The first test reads the follow button's drawable resource id to
 * tell which relation is shown, taps it with the network off and then on, and checks the stored
 * relation through follows(1, 2). The second test walks the screen's three tabs and then its home
 * and back buttons. Helpers such as tab, row, texts, await, settle and nextStarted are inherited
 * from SocialCenterTestBase.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.app.news.activity.LeftAndRightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** UserFriendCenterActivity: 李四's centre, opened from the people I follow. */
@RunWith(RobolectricTestRunner.class)
public class UserFriendCenterScreenTest extends SocialCenterTestBase {

	/**
	 * Tab 2 of the centre's indicator holds the follows list. Clicking row 0 only records an
	 * intent, so the friend activity is built from nextStarted() rather than launched by the
	 * click.
	 */
	private UserFriendCenterActivity openLisi() throws Exception {
		UserCenterActivity center = openCentre();
		ListView follows = tab(center, R.id.indicator, 2, R.id.user_center_listview);
		follows.performItemClick(row(follows, 0), 0, 0);
		return Robolectric.buildActivity(UserFriendCenterActivity.class, nextStarted()).setup().get();
	}

	/**
	 * Returns the resource id the button's current drawable was created from, so the relation on
	 * screen can be compared with R.drawable constants.
	 */
	private static int buttonImage(UserFriendCenterActivity friend) {
		return shadowOf(((ImageView) friend.findViewById(R.id.addAttentionButton)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void showsTheHeaderAndRelationThenUnfollowsAndFollowsAgain() throws Exception {
		final UserFriendCenterActivity friend = openLisi();
		assertEquals("李四", ((TextView) friend.findViewById(R.id.user_center_title_text)).getText().toString());
		assertEquals("李四", ((TextView) friend.findViewById(R.id.user_center_nickname)).getText().toString());
		// we follow each other
		assertNotNull(await(new Callable<Boolean>() {
			// The relation is shown after an asynchronous load, so await polls this condition, and
			// the test treats a null result as the condition never holding.
			public Boolean call() {
				return buttonImage(friend) == R.drawable.follow_each_other;
			}
		}));
		assertEquals("关注财经", ((TextView) friend.findViewById(R.id.user_center_info)).getText().toString());

		// without a network the tap sends nothing
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Keeps the current network so it can be restored after the offline tap, because the later
		// taps need a connection.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the screen sees no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		friend.findViewById(R.id.addAttentionButton).performClick();
		// Offline, the button stays visible; the online tap below shows the progress view instead.
		assertEquals(View.VISIBLE, friend.findViewById(R.id.addAttentionButton).getVisibility());
		// Gives any work the tap queued time to run, so an unchanged relation is not a timing
		// accident.
		settle(500);
		assertTrue(follows(1, 2));
		shadowOf(connectivity).setActiveNetworkInfo(network);

		friend.findViewById(R.id.addAttentionButton).performClick();
		// While the unfollow runs, the progress view is shown; once the drawable flips, it is gone
		// again and the button is back.
		assertEquals(View.VISIBLE, friend.findViewById(R.id.addAttentionButton_progress).getVisibility());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return buttonImage(friend) == R.drawable.friend_center_attention_no_check;
			}
		}));
		assertEquals(View.VISIBLE, friend.findViewById(R.id.addAttentionButton).getVisibility());
		assertEquals(View.GONE, friend.findViewById(R.id.addAttentionButton_progress).getVisibility());
		// The relation is removed from the stored data as well as from the view.
		assertFalse(follows(1, 2));

		// the next tap follows again
		friend.findViewById(R.id.addAttentionButton).performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				// Following again brings back the mutual drawable, not a one-way one.
				return buttonImage(friend) == R.drawable.follow_each_other;
			}
		}));
		assertTrue(follows(1, 2));
	}

	@Test
	public void browsesTheirTrendsFollowsAndFansThenGoesHomeAndBack() throws Exception {
		UserFriendCenterActivity friend = openLisi();
		// Tab 0 of the friend's own tab_indicator holds the trends; texts flattens a row into its
		// strings joined by "|".
		ListView trends = tab(friend, R.id.tab_indicator, 0, R.id.user_center_listview);
		assertEquals(3, rows(trends));
		// Only the leading fields of each trend row are compared.
		assertTrue(texts(row(trends, 0)).startsWith("李四|评论了|消费回暖，看好下半年。|上半年消费市场稳中有升|"));
		assertTrue(texts(row(trends, 1)).startsWith("李四|收藏了|暑期旅游市场持续升温|"));

		ListView follows = tab(friend, R.id.tab_indicator, 1, R.id.user_center_listview);
		assertEquals(1, rows(follows));
		assertEquals("张三|评论了|荷花真漂亮。|", texts(row(follows, 0)));
		ListView fans = tab(friend, R.id.tab_indicator, 2, R.id.user_center_listview);
		assertEquals(1, rows(fans));
		assertEquals("张三|评论了|荷花真漂亮。|", texts(row(fans, 0)));

		// Home starts LeftAndRightActivity, and back finishes this screen.
		friend.findViewById(R.id.home_button).performClick();
		assertEquals(LeftAndRightActivity.class.getName(), nextStarted().getComponent().getClassName());
		friend.findViewById(R.id.back_button).performClick();
		assertTrue(friend.isFinishing());
	}
}
