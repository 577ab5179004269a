package com.lordarel.core.bitmapFun;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the AsyncTask pool threads "AsyncTask #1", "AsyncTask #2" and so on.
 */
final class PoolThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + this.count.getAndIncrement());
    }
}
