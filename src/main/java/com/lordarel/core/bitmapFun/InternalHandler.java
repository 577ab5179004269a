package com.lordarel.core.bitmapFun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers task results (1) and progress (2) on the main thread.
 */
final class InternalHandler extends Handler {

    // Bound to the main looper, whichever thread first loads AsyncTask.
    InternalHandler(byte dummy) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        TaskResult result = (TaskResult)msg.obj;
        switch(msg.what) {
        case 1:
            AsyncTask.finish(result.task, result.data[0]);
            // finish never calls onCancelled; a cancelled task gets it here.
            if(result.task.isCancelled()) {
                result.task.onCancelled(result.data[0]);
            }
            break;
        case 2:
            result.task.onProgressUpdate(result.data);
            break;
        default:
            break;
        }
    }
}
