package com.lordarel.app.usercenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.IFUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The social user centre's tests: logged in as 张三 (user 1 of the server's data: follows 李四 and 王五,
 * has 李四, 赵六 and 小明 as fans, a Sina account), in UserCenterActivity as the host starts it.
 */
abstract class SocialCenterTestBase extends ServerTest {

	/** Logged in as the login code leaves it: the user_info row, Global.USER and UserHasLogin. */
	@Before
	public void loggedIn() {
		UserInfo user = new UserInfo();
		user.setId(1);
		user.setUserNickName("张三");
		user.setSignature("每天读新闻");
		user.setSnsTag(1);
		user.setSnsId("1900001");
		user.setBoundSNSTag("1");
		NewsContentDao dao = new NewsContentDao();
		dao.deleteUserInfo(HMApplication.getInstance().getDatabase());
		dao.insertUserInfo(HMApplication.getInstance().getDatabase(), user);
		Global.USER = user;
		Global.UserHasLogin = true;
		Global.SINA_BIND = true;
	}

	UserCenterActivity openCentre() {
		return Robolectric.buildActivity(UserCenterActivity.class,
				new Intent(app, UserCenterActivity.class)).setup().get();
	}

	/** Taps tab index of the screen's indicator; the page's list, rows or not. */
	static ListView page(FragmentActivity screen, int indicatorId, int index, int listId) {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(indicatorId)).getChildAt(0);
		tabs.getChildAt(index).performClick();
		Fragment page = screen.getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + R.id.viewpager + ":" + index);
		return ((PullToRefreshListView) page.getView().findViewById(listId)).getRefreshableView();
	}

	/** Taps tab index of the screen's indicator; the page's list once it shows rows. */
	static ListView tab(FragmentActivity screen, int indicatorId, int index, int listId)
			throws Exception {
		final ListView list = page(screen, indicatorId, index, listId);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return rows(list) > 0;
			}
		});
		return list;
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The pull-to-refresh view around a list. */
	static PullToRefreshListView pull(View list) {
		View v = list;
		while (!(v instanceof PullToRefreshListView)) {
			v = (View) v.getParent();
		}
		return (PullToRefreshListView) v;
	}

	/** The row (or footer) at position, scrolled into view. */
	static View row(ListView list, int position) {
		list.setSelection(position);
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** The texts a view shows, "|" after each. */
	static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The text of the app's last toast (MyToast). */
	static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null
				: ((TextView) toast.getView().findViewById(R.id.hmsdk_tips_note)).getText().toString();
	}

	/** How many requests of this action/method the server got. */
	int requests(String actionMethod) {
		int n = 0;
		for (String r : server.requests()) {
			if (r.equals("POST " + actionMethod)) {
				n++;
			}
		}
		return n;
	}

	/** Another user comments on a news, as their own app would. */
	static void comment(long userId, long newsId, String text) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(IFUtils.HOST_LOCAL).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(("action=newsCommentAction&method=addNewComment&userId=" + userId + "&newsId="
				+ newsId + "&commentContent=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
		out.close();
		c.getInputStream().close();
		// each comment its own millisecond, so the newest is told apart
		Thread.sleep(2);
	}

	/** Whether the server has userId following friendId. */
	boolean follows(long userId, long friendId) {
		for (Map<String, Object> f : server.follows()) {
			if (((Number) f.get("userId")).longValue() == userId
					&& ((Number) f.get("friendId")).longValue() == friendId) {
				return true;
			}
		}
		return false;
	}
}
