/*
 * Stand-in for MMAppMgr of the WeChat SDK (com.tencent.mm.sdk). The real one tells WeChat's
 * statistics whether the app is in the foreground; this one only keeps the last state it was given.
 */
package com.tencent.mm.sdk;

public class MMAppMgr {
	static boolean active;

	public static void activate(boolean isActive) {
		active = isActive;
	}

	public static boolean isActive() {
		return active;
	}
}
