/*
 * Loads one bitmap for one ImageView as an asynchronous task, using the state of the ImageWorker
 * it was built with. It waits while the worker is paused, then tries the worker's disk cache and
 * falls back to processBitmap. Any result is cached, and on completion the bitmap is set only if
 * the view is still bound to this task.
 */
package com.lordarel.core.bitmapFun;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BitmapWorkerTask extends AsyncTask {

    private final WeakReference imageViewReference;
    final ImageWorker worker2;
    Object data;

    public BitmapWorkerTask(ImageWorker worker, ImageView imageView) {
        super();
        this.worker2 = worker;
        this.imageViewReference = new WeakReference(imageView);
    }

    /**
     * Each lookup step is skipped once the task is cancelled, the view is rebound, or the worker
     * sets mExitTasksEarly, so null may be returned.
     */
    private Bitmap loadBitmap(Object[] params) {
        this.data = params[0];
        String key = String.valueOf(this.data);

        // Block while the worker is paused, unless this task gets cancelled
        synchronized(this.worker2.mPauseWorkLock) {
            // This is a loop because notifyAll wakes every waiter and the pause may still hold; an
            // interrupt just leads to the condition being checked again.
            while(this.worker2.mPauseWork && !this.isCancelled()) {
                try {
                    this.worker2.mPauseWorkLock.wait();
                }
                catch(InterruptedException e) {
                }
            }
        }

        Bitmap bitmap = null;
        if(this.worker2.mImageCache != null && !this.isCancelled()
                && this.getSwitchMap() != null && !this.worker2.mExitTasksEarly) {
            bitmap = this.worker2.mImageCache.getBitmapFromDiskCache(key);
        }

        if(bitmap == null && !this.isCancelled() && this.getSwitchMap() != null
                && !this.worker2.mExitTasksEarly) {
            bitmap = this.worker2.processBitmap(params[0]);
        }

        if(bitmap != null && this.worker2.mImageCache != null) {
            this.worker2.mImageCache.addBitmapToCache(key, bitmap);
        }

        return bitmap;

    }

    // Returns the ImageView only while this task is still the one bound to it
    private ImageView getSwitchMap() {
        ImageView imageView = (ImageView)this.imageViewReference.get();
        // A view that has been handed to a newer task makes this result stale, so null is
        // returned.
        if(this != ImageWorker.getBitmapWorkerTask(imageView)) {
            imageView = null;
        }

        return imageView;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadBitmap(params);
    }

    @Override
    protected final void onCancelled(Object result) {
        super.onCancelled((Bitmap)result);
        // Wakes tasks blocked in the pause loop so that a cancelled one can leave it.
        synchronized(this.worker2.mPauseWorkLock) {
            this.worker2.mPauseWorkLock.notifyAll();
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap)result;
        if(this.isCancelled() || this.worker2.mExitTasksEarly) {
            bitmap = null;
        }

        ImageView imageView = this.getSwitchMap();
        if(bitmap != null && imageView != null) {
            if(imageView.getVisibility() == 8) {
                imageView.setVisibility(View.VISIBLE);
            }

            this.worker2.setImageBitmap(imageView, bitmap);
        }
    }
}
