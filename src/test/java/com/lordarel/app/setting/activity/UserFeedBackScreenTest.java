/*
 * Checks that the feedback service is reached from two places: the main screen's feedback row and
 * UserFeedBackActivity. Each of these bumps UMFeedbackService's open count by exactly one. Each
 * test reads the static count before acting and compares afterwards, so counts left by earlier
 * tests do not matter. The last test checks only that the offline download screen resolves from
 * the manifest and is not finishing after setup.
 */
package com.lordarel.app.setting.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.ServerTest;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.umeng.fb.UMFeedbackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Feedback: the right menu's feedback row and the feedback screen, both through the Umeng stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserFeedBackScreenTest extends ServerTest {

	@Test
	public void rightMenuFeedbackRowOpensTheFeedbackService() throws Exception {
		LeftAndRightActivity main = Robolectric.buildActivity(LeftAndRightActivity.class,
				new Intent(app, LeftAndRightActivity.class)).setup().get();
		// Read before the click because the count is static and carries over between tests, so
		// only the difference is checked.
		int before = UMFeedbackService.getOpenCount();
		main.findViewById(R.id.feedbackLayout).performClick();
		assertEquals(before + 1, UMFeedbackService.getOpenCount());
	}

	@Test
	public void feedbackScreenIsDeclaredAndOpensTheFeedbackService() throws Exception {
		Intent intent = new Intent(app, UserFeedBackActivity.class);
		// resolveActivity gives null for an activity the manifest does not declare, so this proves
		// the screen is registered.
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		int before = UMFeedbackService.getOpenCount();
		ActivityController<UserFeedBackActivity> screen = Robolectric.buildActivity(UserFeedBackActivity.class, intent).setup();
		UserFeedBackActivity feedback = screen.get();
		// setup runs create, start and resume, and the service must have been opened exactly once
		// during that.
		assertEquals(before + 1, UMFeedbackService.getOpenCount());
		assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.feed_back)).getText().toString());
		assertFalse(feedback.isFinishing());
		// back from the feedback SDK lands here without opening it again
		screen.pause().stop().restart().start().resume();
		// Still before + 1: only the first creation may open the service, not the restart cycle
		// above.
		assertEquals(before + 1, UMFeedbackService.getOpenCount());
	}

	@Test
	public void offlineDownloadScreenIsDeclaredAndOpens() throws Exception {
		Intent intent = new Intent(app, UnderLineNewsDownLoad.class);
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		assertFalse(Robolectric.buildActivity(UnderLineNewsDownLoad.class, intent).setup().get().isFinishing());
	}
}
