package com.lordarel.core.bitmapFun;

import java.util.concurrent.Callable;

/**
 * The callable an AsyncTask runs on the pool; execute stores the task's params here first.
 */
abstract class WorkerRunnable implements Callable {

    Object[] params;
}
