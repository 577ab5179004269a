/*
 * Base for the app's activities: each hides the window title, registers itself with the
 * application object on creation and unregisters on destruction.
 */
package com.lordarel.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

/**
 * 
 * 简介：实现记录和管理所有在任务栈中的Activity，以供后面实现退出窗口，即销毁整个应用程序使用
 */
public abstract class BasicActivity extends FragmentActivity implements
		ThemeCallback {
	/**
	 * 屏幕宽度
	 */
	public int width = Global.DEVICE.getScreenWidthPixels();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before any content view is set, because Android rejects window features
		// requested after setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		HMApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		HMApplication.getInstance().removeActivity(this);
	}
}
