package com.lordarel.core.bitmapFun;

import android.os.Process;

/**
 * Runs the task's doInBackground on a pool thread at background priority.
 */
final class BackgroundWorker extends WorkerRunnable {

    private final AsyncTask task;

    BackgroundWorker(AsyncTask task) {
        this.task = task;
    }

    public Object call() throws Exception {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return this.task.doInBackground(this.params);
    }
}
