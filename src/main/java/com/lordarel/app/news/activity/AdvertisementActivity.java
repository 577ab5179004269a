/*
 * Shows a full-screen advertisement image, then hands off to the next screen. onCreate reads the
 * database and the "last" and "now" extras. init runs on every onStart. It loads the bitmap for ad
 * 13 into the ImageSwitcher and looks up that ad's display time through AdDao. It then schedules a
 * HandlerTimerTask on a Timer after that delay. While the ad shows, Back and Home presses are
 * swallowed. onDestroy cancels the timer and recycles both bitmaps.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageSwitcher;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.core.dao.AdDao;
import com.lordarel.utils.AdvertisementUtils;
import com.lordarel.utils.Logger;

import java.util.Timer;

/**
 * 广告页
 */
public class AdvertisementActivity extends BasicActivity {
	private final String tag = "AdvertisementActivity";
	ImageSwitcher imageSwitcher;
	/**
	 * Owned by this activity: recycled before each reload in init and again in onDestroy.
	 */
	private Bitmap advBitmap;
	private Timer timer;
	private Intent intent;
	private HMApplication app;
	SQLiteDatabase database;

	/**
	 * True only between a successful load in init and the ad data update at its end. The next init
	 * therefore starts from false.
	 */
	private boolean hasAdvBitmap;
	Bitmap secondBitmap;
	String lastActivity, nowActivity;

	static void updateSecondAdvData() {
		AdvertisementUtils.updateAdvData(14, 0);
	}

	// last 与 now 不同时进入引导页，否则进入主界面
	void goToNextActivity() {
		Intent next;
		// Compared without case, so "Main" and "main" count as equal and lead to
		// LeftAndRightActivity.
		if (!lastActivity.equalsIgnoreCase(nowActivity)) {
			next = new Intent(this, UserGuiderActivity.class);
		} else {
			next = new Intent(this, LeftAndRightActivity.class);
			// Brings an existing LeftAndRightActivity to the front instead of stacking a new one.
			next.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		startActivity(next);
		// Finishing removes the ad from the back stack, so Back cannot return to it.
		finish();
		overridePendingTransition(2130968593, 2130968594);
	}

	public void init() {
		Logger.d(tag, "INIT()");
		setContentView(R.layout.advertisement);

		imageSwitcher = (ImageSwitcher) findViewById(R.id.adv_image_switcher);

		ImageViewFactory factory = new ImageViewFactory(this, (byte) 0);
		imageSwitcher.setFactory(factory);
		imageSwitcher.setKeepScreenOn(true);
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.enter_anim));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.exit_anim));

		// init runs on every onStart, so a bitmap from an earlier start is freed before loading
		// again.
		if (advBitmap != null) {
			advBitmap.recycle();
			advBitmap = null;
		}
		advBitmap = AdvertisementUtils.getAdvBitmap(getApplicationContext(), 13);

		if (advBitmap != null) {
			imageSwitcher.setImageDrawable(new BitmapDrawable(advBitmap));
			hasAdvBitmap = true;
		}

		Logger.d(tag, "执行完了");
		AdvertisementHandler handler = new AdvertisementHandler(this);// 创建一个接收延时到广告之后的Handler
		AdvertisementHandler2 handler2 = new AdvertisementHandler2(this, handler);
		// Cancelling the old timer keeps a restarted activity from running two delays at once.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();

		long showTime = AdDao.findShowTime(database, 13L);// 查询广告显示时间
		// For example, a stored 0 becomes a 2000 ms display.
		if (showTime == 0) {// 未设置显示时间，使用默认的
			showTime = 2000l;
		}
		// Without an image there is nothing to show, so the task fires at once.
		if (!hasAdvBitmap) {// 未加载图片
			showTime = 0l;
		}

		timer.schedule(new HandlerTimerTask(this, handler2), showTime);// 执行广告页的延时
		Logger.d(tag, "执行完了");

		if (hasAdvBitmap) {
			AdvertisementUtils.updateAdvData(13, 0);
			hasAdvBitmap = false;
		}

	}

	@Override
	public void onAttachedToWindow() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD); // 以便拦截 Home 键
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		intent = getIntent();
		app = (HMApplication) getApplicationContext();
		database = app.getDatabase();

		lastActivity = intent.getStringExtra("last");
		nowActivity = intent.getStringExtra("now");

	}

	@Override
	public void applyTheme() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if (advBitmap != null) {
			advBitmap.recycle();
			advBitmap = null;
		}

		if (secondBitmap != null) {
			secondBitmap.recycle();
			secondBitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the key, so the user cannot leave before the timer fires.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			Logger.d(tag, "广告动画，拦截了回退按钮");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Rebuilding here rather than in onCreate makes the ad and its delay restart each time the
		// activity becomes visible.
		init();
	}
}
