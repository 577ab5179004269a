/*
 * Switch listener that picks the night_theme package when checked and default_theme otherwise,
 * stores it in the application, then tells RightFragment to switch night mode.
 */
package com.lordarel.app.news.activity;

import android.widget.CompoundButton;

import com.lordarel.HMApplication;

final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final RightFragment fragment;
	ThemeSwitchListener(RightFragment rightfragment) {
		fragment = rightfragment;
	}
	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton,
		boolean flag) {
		HMApplication application = HMApplication.getInstance();
		String s;
		if (flag)
			s = "night_theme";
		else
			s = "default_theme";
		application.setmThemePackageName(s);
		RightFragment.setNightTheme(flag);
	}
}
