/*
 * Switches views between day and night resources by name. changeTheme stores a theme package name
 * in shared static state and then calls the callback; each setter maps its resource id through
 * themed before applying it. The theme counts as night when the stored name ends with
 * "night_theme". A night lookup adds the "night_" prefix to the entry name, and a day lookup
 * strips it. A missing twin, or an id with no entry name, leaves the original id.
 */
package com.lordarel.utils;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.View;

/**
 * 日间/夜间主题：夜间时按资源名找 "night_" 前缀的孪生资源，日间时去掉前缀；没有孪生资源就用原资源
 */
public final class ThemeSettingHelper {
	private static final String NIGHT_THEME = "night_theme";
	private static final String NIGHT_PREFIX = "night_";

	/**
	 * Shared by every caller. It starts as a day theme and changes only through changeTheme with a
	 * non-null name.
	 */
	private static String themePackageName = "default_theme";

	/**
	 * 主题改变时界面重新设置颜色和图片
	 */
	public interface ThemeCallback {
		void applyTheme();
	}

	private ThemeSettingHelper() {
	}

	public static void changeTheme(ThemeCallback callback, String packageName) {
		// A null name keeps the current theme but still reapplies it through the callback.
		if (packageName != null) {
			themePackageName = packageName;
		}
		if (callback != null) {
			callback.applyTheme();
		}
	}

	private static boolean isNight() {
		return themePackageName.endsWith(NIGHT_THEME);
	}

	/**
	 * 当前主题下 resId 对应的资源 id
	 */
	static int themed(Context context, int resId) {
		Resources res = context.getResources();
		try {
			String name = res.getResourceEntryName(resId);
			String wanted = name;
			// For example, in night mode bg_title becomes night_bg_title, which is looked up with
			// the same type and package as resId.
			if (isNight() && !name.startsWith(NIGHT_PREFIX)) {
				wanted = NIGHT_PREFIX + name;
			} else if (!isNight() && name.startsWith(NIGHT_PREFIX)) {
				wanted = name.substring(NIGHT_PREFIX.length());
			}
			// A name that already matches the mode returns the id unchanged, without a lookup.
			if (wanted.equals(name)) {
				return resId;
			}
			int id = res.getIdentifier(wanted, res.getResourceTypeName(resId), res.getResourcePackageName(resId));
			// getIdentifier gives 0 when no twin exists, so the original resource is kept.
			return id != 0 ? id : resId;
		} catch (Resources.NotFoundException e) {
			return resId;
		}
	}

	public static void setImageViewSrc(Context context, ImageView view, int resId) {
		if (view != null) {
			view.setImageResource(themed(context, resId));
		}
	}

	public static void setViewBackgroud(Context context, View view, int resId) {
		if (view != null) {
			view.setBackgroundResource(themed(context, resId));
		}
	}

	public static void setViewBackgroudColor(Context context, View view, int colorId) {
		if (view != null) {
			view.setBackgroundColor(context.getResources().getColor(themed(context, colorId)));
		}
	}

	public static void setTextViewColor(Context context, TextView view, int colorId) {
		if (view != null) {
			// getColorStateList accepts both plain colors and selector resources, so either kind
			// of color id works here.
			view.setTextColor(context.getResources().getColorStateList(themed(context, colorId)));
		}
	}

	public static void setRadioButtonTextColor(Context context, RadioButton view, int colorId) {
		setTextViewColor(context, view, colorId);
	}

	public static void setEditeTextTextColor(Context context, EditText view, int colorId) {
		setTextViewColor(context, view, colorId);
	}

	public static void setButtonHintColor(Context context, Button view, int colorId) {
		if (view != null) {
			view.setHintTextColor(context.getResources().getColorStateList(themed(context, colorId)));
		}
	}

	public static void setProgressIndeterminateDrawable(Context context, ProgressBar view, int resId) {
		if (view != null) {
			view.setIndeterminateDrawable(context.getResources().getDrawable(themed(context, resId)));
		}
	}

	public static void setListViewDivider(Context context, ListView view, int resId) {
		if (view != null) {
			view.setDivider(context.getResources().getDrawable(themed(context, resId)));
		}
	}
}
