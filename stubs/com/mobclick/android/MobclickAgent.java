/*
 * Stand-in for the MobclickAgent analytics SDK (com.mobclick.android). The real one reports to its
 * maker's servers; this one sends nothing and only counts the page sessions it is told about.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	static int reportPolicy;
	static int resumed;

	public static void onError(Context context) {
	}

	public static void setDefaultReportPolicy(Context context, int policy) {
		reportPolicy = policy;
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}
