/*
 * Splash screen that drives app start-up. onCreate records the running version name, creates a
 * launcher shortcut when it differs from the stored one, sets the initial category globals and
 * takes the shared database. onStart builds the download progress dialog. With a network it starts
 * the news prefetch and the upgrade check; without one it goes straight to the advertisement
 * check. The helper tasks in this package read its package-private fields and call back into it,
 * ending in enterMain or the advertisement screen.
 */
package com.lordarel.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.mobclick.android.MobclickAgent;
import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.ApkFileProvider;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;

import java.io.File;
import java.util.Timer;

public class SplashActivity extends BasicActivity {
	static final String logTag = SplashActivity.class.getSimpleName();

	// ////数据库操作类
	NewsContentDao newsContentDao;
	// ~~~~// 当前版本与应用中的本地版本号
	String currentVersion, lastVersion;
	// ////////数据库
	SQLiteDatabase database;

	/**
	 * Rebuilt in every onStart; the update accept listener only starts a download when it is
	 * non-null, and the download listener then drives it.
	 */
	ProgressDialog progressDialog;

	/** 共享偏好设置 */
	private SharedPref sharedPref;

	
	@Override
	public void applyTheme() {
	}

	
	

	/**
	 * 检测是否有广告图
	 */
	final void checkAdvertisement() {
		// A new one-shot Timer for each call; the task receives it so it can cancel it after its
		// single run, one second from now.
		Timer timer = new Timer();
		timer.schedule(new AdvertisementCheckTask(this, timer), 1000);
	}

	/**
	 * 进入主界面
	 */
	protected void enterMain() {
		// 新线程用来进入下一个页面，这样可以延迟两秒
		Timer timer = new Timer();
		// The navigation runs two seconds later on this Timer's own thread.
		timer.schedule(new MainNavigationTask(this), 2000);
	}

	/**
	 * 获取手机的Launcher的包名
	 * 
	 * @param context
	 * @return
	 */
	public String getLauncherPackageName(Context context) {
		// 通过Intent的CATEGORY_HOME的属性来判断当前应用程序包名
		final Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		// Resolves which activity would handle the home intent; a result in the "android" package,
		// as when the system chooser would be shown for several launchers, is reported as an empty
		// string.
		final ResolveInfo res = context.getPackageManager().resolveActivity(
				intent, 0);

		// 此处如果存在多个包名的值，会出现不同包名的情况，
		// 具有相同的包名名称可以确认此包名为常用Launcher
		if (res.activityInfo == null) {
			// should not happen. A home is always installed, isn't it?
			return "";
		}
		if (res.activityInfo.packageName.equals("android")) {
			return "";
		} else {
			return res.activityInfo.packageName;
		}
	}

	/**
	 * 安装Apk
	 * 
	 * @param file
	 */
	public void install(File file) {
		// The APK is exposed through a content URI, and the read-grant flag lets the installing
		// activity open it.
		Uri packageURI = ApkFileProvider.uriFor(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(packageURI, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	@Override
	public void onAttachedToWindow() {
		// Below Android 4.0 the window is typed as keyguard so that onKeyDown can also receive the
		// Home key.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Replaces the process-wide handler, so from here on an uncaught exception on any thread
		// ends the process through CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		setContentView(R.layout.activity_splash);

		/** DAO */
		sharedPref = new SharedPref();
		newsContentDao = NewsContentDao.getInstance();

		// 判断软件版本 ，如果升级了就创建快捷方式
		lastVersion = sharedPref.getVersionName(this.getApplicationContext());
		// lastVersion is read before the preference is overwritten below, so it keeps the previous
		// launch's value for the shortcut check here and for the navigation tasks later.
		currentVersion = SoftUtils.getVersionName(this.getApplicationContext());
		sharedPref.setVersionName(this.getApplicationContext(),
				currentVersion);

		// The shortcut is broadcast only when the stored and running names differ, ignoring case;
		// for example, "1.0" stored and "1.1" running sends it, while "1.1" and "1.1" does not.
		if (!lastVersion.equalsIgnoreCase(currentVersion)) {
			/** 快捷方式 */
			Intent shortcut = new Intent(Intent.ACTION_MAIN);// 创建点击快捷方式后操作
			shortcut.setClassName(this, this.getClass().getName());
			shortcut.addCategory(Intent.CATEGORY_LAUNCHER);
			shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			shortcut.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);// 设置Intent的启动模式（关键）
			// 创建快捷方式标题、小图标的Intent
			Intent title = new Intent();
			title.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcut);
			title.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));// 快捷方式的标题
			Parcelable icon = Intent.ShortcutIconResource.fromContext(this.getApplicationContext(), R.drawable.ic_launcher);// 快捷方式的图标
			title.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
			// Sent to the launcher's install-shortcut action; the extras carry the launch intent,
			// the title and the icon.
			title.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
			sendBroadcast(title);
		}

		/** 初始化 ，用于固定主界面类型，时政新闻 */
		Global.currentCategoryId = 1L;
		Global.currentCategoryName = "时事";
		Global.LeftAndRightExist = true;
		Global.IS_FROM_PICTURE_NEWS = false;

		database = ((HMApplication) this.getApplication()).getDatabase();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, Home and unknown keys are consumed, so the user cannot leave the splash screen
		// before start-up navigates away.
		if (KeyEvent.KEYCODE_UNKNOWN == keyCode || KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();

		MobclickAgent.onError(this);
		MobclickAgent.setDefaultReportPolicy(this, 1);
		MobclickAgent.updateOnlineConfig(this);

		// Horizontal with a range of 0–100 to take the progress values passed by the download
		// listener, and not cancelable, so it cannot be dismissed during a download.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.setTitle("下载进度");

		// 初始化属性
		Global.initProperties(this);

		// With a network, the upgrade check's result later decides between the update dialog and
		// the advertisement check; the news prefetch also starts, but only when SoftUtils.through
		// allows it for category 1.
		if (NetUtils.enableNetwork(this.getApplicationContext())) {
			// 异步请求新闻数据
			if (SoftUtils.through(this.getApplicationContext(), 1L)) {
				new Thread(new NewsLoader(this)).start();
			}

			/** 检测更新 */
			new UpgradeCheckTask(this).execute();

		} else {
			checkAdvertisement();
		}
	}
}
