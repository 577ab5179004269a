/*
 * Switches between the night and default themes when the read-mode switch changes. It sets the
 * application's theme package and the activity's night flag, then calls readModeChannged on every
 * registered page listener. Finally it resets the toolbar background and the text-size controls.
 */
package com.lordarel.app.news.activity;

import android.widget.CompoundButton;

import com.lordarel.HMApplication;

/**
* 昼夜切换
*/
final class ReadModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
final NewsContentActivity activity;

ReadModeCheckedListener(NewsContentActivity newsContentActivity) {
	this.activity=newsContentActivity;
}

@Override
public final void onCheckedChanged(CompoundButton compoundButton,boolean isChecked) {
	if (isChecked) {//夜间模式
		HMApplication.getInstance().setmThemePackageName("night_theme");
		NewsContentActivity.setNightTheme(true);
	} else {
		HMApplication.getInstance().setmThemePackageName("default_theme");
		NewsContentActivity.setNightTheme(false);
	}

	// Listeners are notified only after the theme is set, so each one sees the new mode.
	for (NewsContentActivity$PageChanggedListener pageChanggedListener : activity.pageListeners) {
		pageChanggedListener.readModeChannged();
	}
	activity.setFooterParentBg(false);
	activity.resetTextSizeState();
}

}
