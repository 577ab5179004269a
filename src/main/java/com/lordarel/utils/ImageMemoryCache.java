/*
 * Keeps decoded bitmaps in memory in two tiers: a strong map (hardCache) and a concurrent map of
 * soft references (softCache). Both maps are static and shared through a single eagerly created
 * instance. A lookup checks hardCache first, then promotes a live soft hit back into hardCache.
 * Bulk removal runs on a background thread and recycles the bitmaps it drops.
 */
package com.lordarel.utils;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 内存图片缓存类
 */
public class ImageMemoryCache {
    /**
     * Package-private and static; this class only reads and removes entries here, and never adds
     * to softCache.
     */
    static ConcurrentHashMap<String, SoftReference<Bitmap>> softCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(0);
    /**
     * This declaration must stay above instance. Static initializers run in textual order, so the
     * constructor's assignment happens after this null; if the order were swapped, the null would
     * overwrite the map.
     */
    private static HashMap<String, Bitmap> hardCache = null;
    
    private static final ImageMemoryCache instance = new ImageMemoryCache();
    
    private ImageMemoryCache(){
        // The map is handed this cache instance when it is created.
        hardCache = new SoftReferenceLruMap(this);
    }

    /**
     * Always returns the one instance built during class initialization.
     */
    public static synchronized ImageMemoryCache newInstance(){
        return instance;
    }

    /**
     * The isRecycled check means a bitmap already recycled elsewhere is skipped, and null is
     * ignored.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Log.e("ImageMemoryCache", bitmap + "is recyled");
            bitmap.recycle();
        }
    }

    /**
     * 不用主动调用此方法， 此方法会在另一个线程中完成。
     * 
     * @param removeList
     */
    static synchronized void removeListFromCache( ArrayList removeList){
        // Any exception is printed and swallowed, so a failure stops processing of the remaining
        // keys without reaching the caller.
        try {
            if(removeList==null||removeList.size()<=0){
                return ;
            }
            int size = removeList.size();
            String key=null;
            for(int i=0;i<size;i++){
            	key = (String) removeList.get(i);
                if(key==null)continue;
                // A key found in hardCache is recycled and removed only there; softCache is
                // checked only when hardCache misses.
                if (hardCache.containsKey(key)) {
                    recycleBitmap((Bitmap) hardCache.get(key));
                    hardCache.remove(key);
                } else  if (softCache.containsKey(key)){
                    // The soft reference may already be cleared, and recycleBitmap accepts the
                    // resulting null.
                    recycleBitmap(softCache.get(key).get());
                    softCache.remove(key);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 移除指定列表内所有cache 
     */
    public static synchronized void removeAll(final ArrayList list){
        // Creates a new single-thread executor for each call and shuts it down right after
        // submitting, so its thread ends once the task finishes. The method returns without
        // waiting.
        final ExecutorService singleTread = Executors.newSingleThreadExecutor();
        Runnable r = new ClearCacheTask(list);
        singleTread.execute(r);
        singleTread.shutdown();
    }
    
    /**
     * Null bitmaps are ignored, so the cache never holds a null value.
     */
    public void addBitmapToCache(String path, Bitmap bitmap) {
        if (bitmap != null) {
            hardCache.put(path, bitmap);//放入强引用LinkHashMap
        }
    }

    public boolean contain(String path) {
        return hardCache.containsKey(path) || softCache.containsKey(path); //LU和Soft缓存控制
    }
    /**
     * 从强引用和软引用的缓存里查找图片
     * @param path
     * @return
     */
    public Bitmap getBitmapFromCache(String path) {
        Bitmap bitmap = (Bitmap) hardCache.get(path);
        if (bitmap != null) {
            // Removing and re-inserting the key on each hit refreshes its place in hardCache.
            hardCache.remove(path);
            hardCache.put(path, bitmap);
        } else {
            SoftReference softRef = (SoftReference) softCache.get(path);
            if (softRef != null) {
                bitmap = (Bitmap) softRef.get();
                if (bitmap != null) {
                    // A live soft hit is moved to hardCache, and a cleared reference is dropped;
                    // both cases return null from the soft tier only when the reference was
                    // cleared.
                    hardCache.put(path, bitmap);
                    softCache.remove(path);
                } else {
                    softCache.remove(path);
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * Empties both tiers without recycling any bitmap, unlike removeListFromCache.
     */
    public void clearSofrAndHardCache(){
        hardCache.clear();
        softCache.clear();
    }

	/**
	 * Drops the key from both tiers without recycling the bitmap, so the caller keeps any bitmap
	 * it still holds.
	 */
	public void removeBitmap(String key) {
		hardCache.remove(key);
		softCache.remove(key);
	}
}
