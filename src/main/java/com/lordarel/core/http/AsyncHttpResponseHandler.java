package com.lordarel.core.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Callbacks of one request: onStart, then onSuccess(String) or onFailure(Throwable, String), then
 * onFinish. They run on the main thread, or directly on the calling thread when the client was
 * told setCurrentThread(true).
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {

    private final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AsyncHttpResponseHandler.this.handleMessage(msg);
        }
    };

    /**
     * Called on the calling thread before the request is sent. Returning false means the data was
     * served locally: no request is sent and only onFinish follows.
     */
    public boolean preperData() {
        return true;
    }

    @Override
    protected void sendMessage(Message msg) {
        if (getUseSynchronousMode()) {
            handleMessage(msg);
        } else {
            mainHandler.sendMessage(msg);
        }
    }
}
