package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

final class TimerMessageTask extends TimerTask {
	final AdvertisementHandler2 owner;
	private final Handler handler;
	private final Timer timer;

	TimerMessageTask(AdvertisementHandler2 advertisementHandler2, Handler handler, Timer timer) {
		this.owner = advertisementHandler2;
		this.handler=handler;
		this.timer = timer;
	}

	@Override
	public void run() {
		// Runs on the Timer thread, so it only posts an empty message and leaves the work to the
		// handler.
		Message msg = new Message();
		handler.sendMessage(msg);
		// The timer has done its one job; cancelling it ends its thread.
		timer.cancel();

	}

}
