package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

final class LeftAndRightHandler extends Handler {
    final LeftAndRightActivity activity;

    LeftAndRightHandler(LeftAndRightActivity leftAndRightActivity) {
        this.activity = leftAndRightActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Every message, whatever its what, ends the window for the second Back press.
        this.activity.exitPending = false;
    }
}
