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
        // Every message, whatever its what, refreshes the sliding menu.
        LeftAndRightActivity.refreshSlidingMenu(this.activity);
    }
}
