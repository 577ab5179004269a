/*
 * Runs once on a Timer thread after the splash screen schedules it, checking for two advertisement
 * images keyed 13 and 14 to decide where the app goes next. When neither bitmap loads, it hands
 * over to the splash activity's delayed main navigation. Otherwise it opens the advertisement
 * screen with the stored and current version names, finishes the splash activity and cancels its
 * own Timer.
 */
package com.lordarel.app;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lordarel.R;
import com.lordarel.app.news.activity.AdvertisementActivity;
import com.lordarel.utils.AdvertisementUtils;
import com.lordarel.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

final class AdvertisementCheckTask extends TimerTask {
	/**
	 * The Timer that scheduled this task; both branches cancel it, so its background thread ends
	 * after this single run.
	 */
	private final Timer timer;

	final SplashActivity activity;

	AdvertisementCheckTask(SplashActivity activity, Timer timer) {
		super();
		this.activity = activity;
		this.timer = timer;
	}

	@Override
	public final void run() {
		Bitmap bitmap1 = AdvertisementUtils.getAdvBitmap(activity.getApplicationContext(), Integer.valueOf(13));
		Bitmap bitmap2 = AdvertisementUtils.getAdvBitmap(activity.getApplicationContext(), Integer.valueOf(14));

		if ((bitmap1 == null) && (bitmap2 == null)) {
			activity.enterMain();
			this.timer.cancel();
		} else {
			Logger.d(SplashActivity.logTag, "有广告图");
			Intent intent = new Intent(activity, AdvertisementActivity.class);
			// The bitmaps are only probed for presence, so each loaded one is recycled here to
			// release its pixel memory.
			if (bitmap1 != null) {
				bitmap1.recycle();
			}// 回收图片
			if (bitmap2 != null) {
				bitmap2.recycle();
			}// 回收图片

			intent.putExtra("last", activity.lastVersion);
			intent.putExtra("now", activity.currentVersion);
			activity.startActivity(intent);

			activity.finish();// 结束Activity
			// 界面切换动画
			activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			this.timer.cancel();
			Logger.d(SplashActivity.logTag, "执行完毕");
		}
	}
}
