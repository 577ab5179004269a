/*
 * Creates threads named "Thread #1", "Thread #2" and so on, each at priority 10, which is
 * Thread.MAX_PRIORITY; the atomic counter gives every call the next number even when called from
 * several threads.
 */
package com.lordarel;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NumberedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, new StringBuilder("Thread #").append(this.threadNumber.getAndIncrement()).toString());
        thread.setPriority(10);
        return thread;
    }
}
