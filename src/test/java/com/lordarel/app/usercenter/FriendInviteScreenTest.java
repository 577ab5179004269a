/*
 * Drives FriendInviteActivity, reached through the user centre's invite button, while 张三 is logged
 * in as SocialCenterTestBase sets up. openInvite asserts that the button starts the invite screen,
 * builds the screen from that intent and waits until its list has rows. The tests then tap a row's
 * check button and read the app's toast and the invites the server recorded. One test covers a
 * successful invite and a repeated tap on the same friend. The other covers a logged-in Sina id
 * that the server doesn't recognise.
 */
package com.lordarel.app.usercenter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FriendInviteActivity, opened by the user centre's invite button: inviting my Sina friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendInviteScreenTest extends SocialCenterTestBase {

	private ListView openInvite() throws Exception {
		UserCenterActivity center = openCentre();
		center.findViewById(R.id.invite_btn).performClick();
		// Robolectric only records started activities, so the invite screen is built by hand from
		// the recorded intent below.
		Intent intent = nextStarted();
		assertEquals(FriendInviteActivity.class.getName(), intent.getComponent().getClassName());
		FriendInviteActivity invite = Robolectric.buildActivity(FriendInviteActivity.class, intent)
				.setup().get();
		final ListView list = ((PullToRefreshListView) invite.findViewById(R.id.invite_listview))
				.getRefreshableView();
		// await yields null if the condition never comes true, which makes assertNotNull fail when
		// the friend list never loads.
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) > 0;
			}
		}));
		return list;
	}

	@Test
	public void invitesSinaFriendsWhoDontUseTheApp() throws Exception {
		ListView friends = openInvite();
		// my Sina friends but 赵六, who has an account
		assertEquals(3, rows(friends));
		// texts ends each visible TextView with "|", so "||" is the name followed by a visible but
		// empty text.
		assertEquals("微博好友小红||", texts(row(friends, 0)));
		assertEquals("跑步的阿杰||", texts(row(friends, 2)));
		// The icon is compared by the drawable resource it was created from.
		assertEquals(R.drawable.sina, shadowOf(((ImageView) row(friends, 1).findViewById(R.id.sns_icon))
				.getDrawable()).getCreatedFromResId());

		row(friends, 1).findViewById(R.id.check_btn).performClick();
		// The background switches to the checked drawable right after the tap, before the server
		// has answered.
		assertEquals(R.drawable.check, shadowOf(row(friends, 1).findViewById(R.id.check_btn).getBackground())
				.getCreatedFromResId());
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return "邀请成功".equals(toast());
			}
		}));
		assertEquals(1, server.invites().size());
		Map<String, Object> invite = server.invites().get(0);
		// Row 1 is 微博好友老陈: the invite addresses him after "@" and carries the sender's snsId.
		assertEquals("@微博好友老陈 推荐《晨光报》新闻客户端给您 http://www.news-client.example/app/home.html",
				invite.get("content"));
		// 1900001 is 张三's snsId, set in loggedIn.
		assertEquals("1900001", invite.get("snsId"));

		// a friend is invited once
		row(friends, 1).findViewById(R.id.check_btn).performClick();
		// Gives any second request time to arrive before the count is checked.
		settle(300);
		assertEquals(1, server.invites().size());
	}

	@Test
	public void anUnknownSinaAccountIsToldItsTokenExpired() throws Exception {
		// Set before the screen opens so that its requests carry this id, which the server has no
		// data for.
		Global.USER.setSnsId("1999999");
		ListView friends = openInvite();
		row(friends, 0).findViewById(R.id.check_btn).performClick();
		assertNotNull(await(new Callable<Boolean>() {
			public Boolean call() {
				return "新浪微博token已过期，请重新返回登陆页授权".equals(toast());
			}
		}));
		// The refused invite leaves nothing recorded on the server.
		assertTrue(server.invites().isEmpty());
	}
}
