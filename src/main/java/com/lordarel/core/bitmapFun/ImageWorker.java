package com.lordarel.core.bitmapFun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

/**
 * Loads images into ImageViews off the UI thread, through an ImageCache; subclasses say how a
 * bitmap is made from the data (processBitmap).
 */
public abstract class ImageWorker {

    protected final Context mContext;
    ImageCache mImageCache;
    private Bitmap mLoadingBitmap;
    boolean mExitTasksEarly = false;
    boolean mPauseWork = false;
    final Object mPauseWorkLock = new Object();

    protected ImageWorker(Context context) {
        this.mContext = context;
    }

    /**
     * Shows the bitmap for data (a URL) in imageView: at once from the memory cache, else the
     * loading image until a background task brings it from disk or network.
     */
    public void loadImage(Object data, ImageView imageView) {
        if(data == null) {
            return;
        }
        Bitmap bitmap = null;
        if(this.mImageCache != null) {
            bitmap = this.mImageCache.getBitmapFromMemCache(String.valueOf(data));
        }
        if(bitmap != null) {
            // A hidden view is shown, as BitmapWorkerTask does with a loaded bitmap.
            if(imageView.getVisibility() == View.GONE) {
                imageView.setVisibility(View.VISIBLE);
            }
            imageView.setImageBitmap(bitmap);
        } else if(cancelPotentialWork(data, imageView)) {
            BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            imageView.setImageDrawable(new AsyncDrawable(this.mContext.getResources(), this.mLoadingBitmap, task));
            task.execute(data);
        }
    }

    // The image shown while loading.
    public void setLoadingImage(int resId) {
        this.mLoadingBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), resId);
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        this.mImageCache = ImageCache.findOrCreateCache(fragmentManager, cacheParams);
    }

    /** The cache, for reading bitmaps already in memory. */
    public ImageCache getMomoryCache() {
        return this.mImageCache;
    }

    public void clearMemoryCache() {
        if(this.mImageCache != null) {
            this.mImageCache.clearCache();
        }
    }

    /**
     * Ends this worker's use of the cache: its pending tasks stop without touching their views.
     * The cache itself (shared through its retained fragment) stays usable by other workers.
     */
    public void closeCache() {
        this.mExitTasksEarly = true;
    }

    /**
     * Makes the bitmap for data, on a background thread; it also goes into the cache.
     */
    public abstract Bitmap processBitmap(Object data);

    void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    // Cancels the view's task unless it already loads the same data; true if a new task is needed.
    private static boolean cancelPotentialWork(Object data, ImageView imageView) {
        BitmapWorkerTask task = getBitmapWorkerTask(imageView);
        if(task != null) {
            if(task.data != null && task.data.equals(data)) {
                return false;
            }
            task.cancel(true);
        }
        return true;
    }

    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if(imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if(drawable instanceof AsyncDrawable) {
                return ((AsyncDrawable)drawable).getBitmapWorkerTask();
            }
        }
        return null;
    }
}
