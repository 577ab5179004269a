package com.lordarel.core.bitmapFun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/**
 * The loading image an ImageView shows while its task runs; it remembers that task.
 */
final class AsyncDrawable extends BitmapDrawable {

    private final WeakReference taskReference;

    AsyncDrawable(Resources res, Bitmap loadingBitmap, BitmapWorkerTask task) {
        super(res, loadingBitmap);
        this.taskReference = new WeakReference(task);
    }

    BitmapWorkerTask getBitmapWorkerTask() {
        return (BitmapWorkerTask)this.taskReference.get();
    }
}
