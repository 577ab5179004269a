package com.lordarel.core.bitmapFun;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Hands the result of a finished or cancelled task to the UI thread as message 1.
 */
final class TaskFuture extends FutureTask {

    private final AsyncTask task;

    TaskFuture(AsyncTask task, WorkerRunnable worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        Object result = null;
        try {
            result = get();
        } catch (InterruptedException e) {
        } catch (CancellationException e) {
            // A cancelled task receives null.
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
        }
        AsyncTask.handler.obtainMessage(1, new TaskResult(this.task, new Object[] { result })).sendToTarget();
    }
}
