package com.lordarel.core.bitmapFun;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.LruCache;

import com.lordarel.utils.Logger;
import com.lordarel.utils.SoftUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept in memory (an LruCache sized in bytes) and on disk (one file per key, named by
 * the key's MD5, under Settings.getNewsDir/uniqueName).
 */
public class ImageCache {

    private static final String TAG = "ImageCache";

    private final LruCache mMemoryCache;
    private final File mDiskCacheDir;

    private ImageCache(ImageCacheParams params) {
        this.mDiskCacheDir = params.diskCacheDir;
        this.mMemoryCache = new LruCache(params.memCacheSize) {
            @Override
            protected int sizeOf(Object key, Object value) {
                Bitmap bitmap = (Bitmap)value;
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    /**
     * One cache per uniqueName and FragmentManager, kept in a retained fragment so it outlives a
     * configuration change.
     */
    static ImageCache findOrCreateCache(FragmentManager fragmentManager, ImageCacheParams params) {
        String tag = TAG + ":" + params.uniqueName;
        RetainFragment fragment = (RetainFragment)fragmentManager.findFragmentByTag(tag);
        if(fragment == null) {
            fragment = new RetainFragment();
            fragmentManager.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
        if(fragment.cache == null) {
            fragment.cache = new ImageCache(params);
        }
        return fragment.cache;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return (Bitmap)this.mMemoryCache.get(key);
    }

    Bitmap getBitmapFromDiskCache(String key) {
        File file = diskFile(key);
        if(!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    // Puts the bitmap in memory, and on disk unless the disk already has it.
    void addBitmapToCache(String key, Bitmap bitmap) {
        if(this.mMemoryCache.get(key) == null) {
            this.mMemoryCache.put(key, bitmap);
        }
        File file = diskFile(key);
        if(file.isFile()) {
            return;
        }
        this.mDiskCacheDir.mkdirs();
        // Written to a temporary name first, so a reader never decodes half a file.
        File tmp = new File(this.mDiskCacheDir, file.getName() + ".tmp" + Thread.currentThread().getId());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            Bitmap.CompressFormat format = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, 85, out);
            out.close();
            out = null;
            tmp.renameTo(file);
        } catch(IOException e) {
            Logger.e(TAG, "addBitmapToCache - " + e);
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch(IOException e) {
                }
            }
            tmp.delete();
        }
    }

    // Empties the memory cache; the disk cache stays.
    void clearCache() {
        this.mMemoryCache.evictAll();
    }

    private File diskFile(String key) {
        return new File(this.mDiskCacheDir, SoftUtils.getMD5(key, false));
    }

    /**
     * What a cache is made from: its folder name and its memory size.
     */
    public static class ImageCacheParams {

        final String uniqueName;
        final File diskCacheDir;
        int memCacheSize = 5 * 1024 * 1024;

        public ImageCacheParams(Context context, String uniqueName) {
            this.uniqueName = uniqueName;
            this.diskCacheDir = new File(Settings.getNewsDir(context), uniqueName);
        }

        /**
         * Sizes the memory cache as a share of the app's memory class (0.1 = 10%).
         */
        public void setMemCacheSizePercent(Context context, float percent) {
            int memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            this.memCacheSize = Math.round(percent * memoryClass * 1024 * 1024);
        }
    }

    /**
     * Holds a cache across configuration changes.
     */
    public static class RetainFragment extends Fragment {

        ImageCache cache;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}
