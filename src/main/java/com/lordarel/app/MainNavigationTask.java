/*
 * Timer task that leaves the splash screen. When the stored version name differs from the running
 * one, ignoring case, it opens the user guide; otherwise it opens the main screen. It then
 * finishes the splash activity with a fade transition.
 */
package com.lordarel.app;

import android.content.Intent;

import com.lordarel.R;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.app.news.activity.UserGuiderActivity;

import java.util.TimerTask;

final class MainNavigationTask extends TimerTask {
	final SplashActivity activity;

	MainNavigationTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent;
		if (!activity.lastVersion.equalsIgnoreCase(activity.currentVersion)) {
			// 如果有版本更新，进入欢迎页
			intent = new Intent(activity, UserGuiderActivity.class);
		} else {
			intent = new Intent(activity, LeftAndRightActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}

		activity.startActivity(intent);
		activity.finish();

		// 界面切换变换
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}
}
