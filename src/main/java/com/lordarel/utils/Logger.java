/*
 * Thin wrapper over android.util.Log that writes only while Global.DEBUG_LOG is true. The d and i
 * forms without a tag use "lordarel".
 */
package com.lordarel.utils;

import android.util.Log;

import com.lordarel.Global;

/**
 * 日志工具，Global.DEBUG_LOG 为 false 时不输出
 */
public final class Logger {
	private static final String TAG = "lordarel";

	private Logger() {
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		// DEBUG_LOG is read on every call, so changing it takes effect at once.
		if (Global.DEBUG_LOG) {
			// String.valueOf passes a null message on as the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (Global.DEBUG_LOG) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (Global.DEBUG_LOG) {
			Log.e(tag, String.valueOf(msg), tr);
		}
	}

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (Global.DEBUG_LOG) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (Global.DEBUG_LOG) {
			Log.i(tag, String.valueOf(msg), tr);
		}
	}

	public static void v(String tag, String msg) {
		if (Global.DEBUG_LOG) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg) {
		if (Global.DEBUG_LOG) {
			Log.w(tag, String.valueOf(msg));
		}
	}
}
