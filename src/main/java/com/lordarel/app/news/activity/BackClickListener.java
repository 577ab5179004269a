/*
 * Handles the back button on the article screen. It closes any open dialog and resets the toolbar
 * background, then finishes with a left-in, right-out slide. An article opened from a push first
 * launches LeftAndRightActivity on category 1, unless one already exists.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;

final class BackClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	BackClickListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.dismissDialog();
		activity.setFooterParentBg(false);
		
		// IF_PUSH is cleared before finishing, so the push handling runs once.
		if (activity.IF_PUSH) {
			activity.IF_PUSH = false;
			// The global category fields are set before the launch.
			if (!Global.LeftAndRightExist) {
				final Intent intent = new Intent(activity, LeftAndRightActivity.class);
				Global.currentCategoryId = 1L;
				Global.currentCategoryName = "时事";
				Global.IS_FROM_PICTURE_NEWS = false;
				activity.startActivity(intent);
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
	}
}
