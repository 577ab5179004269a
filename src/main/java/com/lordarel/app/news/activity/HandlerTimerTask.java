/*
 * Timer task that, on each run, sends an empty Message with what 0 to the given handler, moving
 * timer ticks onto the handler's thread.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class HandlerTimerTask extends TimerTask {
	final AdvertisementActivity activity;
	private final Handler handler;
	HandlerTimerTask(AdvertisementActivity advertisementactivity, Handler handler1) {
		activity = advertisementactivity;
		handler = handler1;
	}
	@Override
	public final void run() {
		Message message = new Message();
		handler.sendMessage(message);
	}
}
