package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

final class TimerMessageTask extends TimerTask {
	final AdvertisementHandler2 owner;
	private final Handler handler;

	TimerMessageTask(AdvertisementHandler2 advertisementHandler2, Handler handler) {
		this.owner = advertisementHandler2;
		this.handler=handler;
	}

	@Override
	public void run() {
		// Runs on the Timer thread, so it only posts an empty message and leaves the work to the
		// handler.
		Message msg = new Message();
		handler.sendMessage(msg);

	}

}
