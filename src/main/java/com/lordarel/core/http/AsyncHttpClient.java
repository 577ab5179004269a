package com.lordarel.core.http;

import com.loopj.android.http.SyncHttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * POSTs form parameters to a URL. By default the request runs on a background pool; after
 * setCurrentThread(true) it runs on the calling thread and returns when onFinish has run.
 */
public class AsyncHttpClient {

    // Shared by all clients: the library gives each client a fixed pool whose threads never end,
    // and callers make one client per request. Idle threads here end after a minute.
    private static final ThreadPoolExecutor POOL = (ThreadPoolExecutor) Executors.newCachedThreadPool();

    private boolean currentThread;

    public void setCurrentThread(boolean currentThread) {
        this.currentThread = currentThread;
    }

    /**
     * A null handler is allowed: the request is still sent and its answer ignored.
     */
    public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
        if (handler == null) {
            handler = new AsyncHttpResponseHandler();
        }
        handler.setUseSynchronousMode(currentThread);
        if (!handler.preperData()) {
            handler.sendFinishMessage();
            return;
        }
        com.loopj.android.http.AsyncHttpClient client;
        if (currentThread) {
            client = new SyncHttpClient();
        } else {
            client = new com.loopj.android.http.AsyncHttpClient();
            client.setThreadPool(POOL);
        }
        client.post(url, params, handler);
    }
}
