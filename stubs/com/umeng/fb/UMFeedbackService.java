/*
 * Stand-in for UMFeedbackService of the Umeng feedback SDK (com.umeng.fb). The real service talks to
 * its maker's server; this one starts nothing remote and shows nothing. It only keeps what the app
 * set (reply notification, back button) and counts how often the feedback screen was opened.
 */
package com.umeng.fb;

import android.content.Context;

public class UMFeedbackService {
	static NotificationType notificationType;
	static boolean goBackButtonVisible;
	static int openCount;

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		notificationType = type;
	}

	public static void setGoBackButtonVisible() {
		goBackButtonVisible = true;
	}

	public static void openUmengFeedbackSDK(Context context) {
		openCount++;
	}

	/** How many times openUmengFeedbackSDK was called. */
	public static int getOpenCount() {
		return openCount;
	}
}
