package com.lordarel.core.bitmapFun;

/**
 * A task with the data of one message: the result (message 1) or the progress values (message 2).
 */
final class TaskResult {

    final AsyncTask task;
    final Object[] data;

    TaskResult(AsyncTask task, Object[] data) {
        this.task = task;
        this.data = data;
    }
}
