/*
 * Injects a key press and release on its own thread, because Instrumentation.sendKeyDownUpSync
 * blocks and cannot run on the main thread. Any failure is only logged.
 */
package com.lordarel.app.news.activity;

import android.app.Instrumentation;

import com.lordarel.utils.Logger;

/***
 * 用于模拟发送按键事件
 *
 */
final class KeySenderThread extends Thread{
	private final int keyCode;

	KeySenderThread(int key) {
		keyCode=key;
	}

	@Override
	public final void run() {
		try {
			Instrumentation inst = new Instrumentation();
			inst.sendKeyDownUpSync(keyCode);
		} catch (Exception e) {
			Logger.e("Exception when sendKeyDownUpSync", e.toString());
		}
	}
}
