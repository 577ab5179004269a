/*
 * Runs doInBackground on a shared thread pool. onPreExecute runs on the thread that calls execute,
 * and the result reaches onPostExecute through finish. The constructor wraps the work in a worker
 * and a FutureTask, and cancel, get and isCancelled all delegate to that future. A task moves from
 * PENDING to RUNNING to FINISHED and can be executed only once.
 */
package com.lordarel.core.bitmapFun;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AsyncTask
{

    public static enum Status {

        PENDING,
        RUNNING,
        FINISHED;
    }

    public AsyncTask()
    {
        status = Status.PENDING;
        worker = new BackgroundWorker(this);
        future = new TaskFuture(this, worker);
    }

    // Delivers the result once the task is done; a cancelled task receives null.
    static void finish(AsyncTask task, Object result)
    {
        task.onPostExecute(task.isCancelled() ? null : result);
        // Status becomes FINISHED only after onPostExecute returns, so getStatus still reports
        // RUNNING inside that callback.
        task.status = Status.FINISHED;
    }

    public final boolean cancel(boolean flag)
    {
        return future.cancel(flag);
    }

    protected abstract Object doInBackground(Object... params);

    public final AsyncTask execute(Object... params)
    {
        if (status != Status.PENDING)
        {
            switch (status)
            {
            case RUNNING:
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            case FINISHED:
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            default:
                break;
            }
        }
        // RUNNING is set before onPreExecute, so an execute call made from inside onPreExecute is
        // rejected.
        status = Status.RUNNING;
        onPreExecute();
        // Parameters are stored on the worker before the future is queued.
        worker.params = params;
        executor.execute(future);
        return this;
    }

    public final Object get()
        throws InterruptedException, ExecutionException
    {
        return future.get();
    }

    public final Object get(long l, TimeUnit timeunit)
        throws InterruptedException, ExecutionException, TimeoutException
    {
        return future.get(l, timeunit);
    }

    public final Status getStatus()
    {
        return status;
    }

    public final boolean isCancelled()
    {
        return future.isCancelled();
    }

    protected void onCancelled()
    {
    }

    protected void onCancelled(Object obj)
    {
        onCancelled();
    }

    protected void onPostExecute(Object obj)
    {
    }

    protected void onPreExecute()
    {
    }

    protected void onProgressUpdate(Object... values)
    {
    }

    protected final void publishProgress(Object... values)
    {
        // Progress is posted to the shared static handler as a message with code 2, carrying this
        // task and the values.
        handler.obtainMessage(2, new TaskResult(this, values)).sendToTarget();
    }


    private static final BlockingQueue workQueue = new LinkedBlockingQueue(10);
    private static final ThreadFactory threadFactory = new PoolThreadFactory();
    private static final ThreadPoolExecutor executor;
    static final InternalHandler handler = new InternalHandler((byte)0);
    volatile Status status;
    private final WorkerRunnable worker;
    private final FutureTask future;

    static 
    {
        // The pool runs 5 core threads, then queues up to 10 tasks, then adds threads up to 128,
        // which stop after 10 idle seconds. For example, with 5 busy threads and 10 queued tasks,
        // a 16th task starts a sixth thread. Once 128 threads are busy and the queue is full, the
        // oldest queued task is dropped.
        executor = new ThreadPoolExecutor(5, 128, 10L, TimeUnit.SECONDS, workQueue, threadFactory, new java.util.concurrent.ThreadPoolExecutor.DiscardOldestPolicy());
    }
}
