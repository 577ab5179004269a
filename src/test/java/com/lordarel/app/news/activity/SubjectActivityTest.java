/*
 * Drives the topic screen under Robolectric against the stub server that ServerTest provides.
 * open() starts SubjectActivity with a plain intent, waits until its list holds real rows, and
 * gives the list a fixed size. The tests then read row texts through the adapter, drag the list,
 * click rows and send keys. topicRequests() counts the server's recorded topic calls, so the pull
 * test can check for exactly one more.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.views.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The topic screen as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class SubjectActivityTest extends ServerTest {

	/**
	 * The wait needs more than two rows because the first two adapter positions are headers, so a
	 * larger count means topic content has arrived. measure() gets raw 480 and 800 as measure
	 * specs, which carry the UNSPECIFIED mode because their mode bits are zero. layout() then
	 * fixes the bounds at 480x800, so the pull test's touch coordinates fall inside the list.
	 */
	private XListView open() throws Exception {
		SubjectActivity activity = Robolectric.buildActivity(SubjectActivity.class,
				new Intent(app, SubjectActivity.class)).setup().get();
		final XListView list = (XListView) activity.findViewById(R.id.newsListView);
		assertNotNull("no topic shown", await(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 2;
			}
		}));
		list.measure(480, 800);
		list.layout(0, 0, 480, 800);
		return list;
	}

	/**
	 * Rows that contain an R.id.title view give that view's text. Any other row must itself be a
	 * TextView, and its text is trimmed. getView gets no convert view and no parent, so every call
	 * builds a fresh row.
	 */
	private static String text(ListAdapter adapter, int position) {
		TextView title = (TextView) adapter.getView(position, null, null).findViewById(R.id.title);
		return title == null ? ((TextView) adapter.getView(position, null, null)).getText().toString().trim()
				: title.getText().toString();
	}

	@Test
	public void showsTheTopicsSectionsWithTheirNews() throws Exception {
		ListAdapter adapter = open().getAdapter();
		// two headers (the pull header and the topic image), then the first section and its news
		assertEquals(2 + 2 + 3 + 2, adapter.getCount());
		// Position 2 is the first section row, and its three news rows fill positions 3 to 5. The
		// second section row lands at 6 and its two news rows at 7 and 8, giving the count of 9.
		assertEquals("产区动态", text(adapter, 2));
		assertEquals("市场观察", text(adapter, 6));
	}

	@Test
	public void pullingTheListDownReloadsTheTopic() throws Exception {
		XListView list = open();
		// The count is taken after open(), so the topic load at startup is already included and
		// only the pull adds to it.
		final int before = topicRequests();
		long t = SystemClock.uptimeMillis();
		// The finger goes down at y=10 and moves from y=40 to y=400 in steps of 30, which is 13
		// moves. Each event's time is offset by its y in milliseconds, and the lift comes at 500
		// ms.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 400; y += 30) {
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		assertNotNull("no reload", await(new Callable<Boolean>() {
			public Boolean call() {
				return topicRequests() == before + 1;
			}
		}));
	}

	/**
	 * Only an exact match counts, so both the method and the path in the recorded string must
	 * agree.
	 */
	private int topicRequests() {
		int count = 0;
		for (String request : server.requests()) {
			if (request.equals("POST newsAction/getTopicNews")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void tappingANewsRowOpensTheArticle() throws Exception {
		XListView list = open();
		ListAdapter adapter = list.getAdapter();
		// Position 2 is bound first so that its section header is in place before the news row at
		// 3 is built and clicked.
		adapter.getView(2, null, list);
		adapter.getView(3, null, list).performClick();
		// nextStarted() comes from ServerTest and returns the intent of the activity the click
		// started.
		Intent article = nextStarted();
		assertEquals(NewsContentActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(105L, article.getLongExtra("newsId", 0));

		// a row above the last header bound still opens its own section's news
		adapter.getView(6, null, list);
		adapter.getView(3, null, list).performClick();
		assertEquals(105L, nextStarted().getLongExtra("newsId", 0));
	}

	@Test
	public void onlyTheBackKeyClosesTheTopic() throws Exception {
		// The list's context is the activity itself, which is why the cast holds.
		SubjectActivity activity = (SubjectActivity) open().getContext();
		// A non-back key must leave the activity running, while the back key below must finish it.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
