package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Passes every message, whatever its what code, to the activity's goToNextActivity on this
 * handler's looper.
 */
final class AdvertisementHandler extends Handler {
	private final AdvertisementActivity activity;

	AdvertisementHandler(final AdvertisementActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		activity.goToNextActivity();
	}
}
