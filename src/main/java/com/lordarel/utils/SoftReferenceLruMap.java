/*
 * Access-ordered map that keeps at most 30 bitmaps. When a put pushes it past 30, the least
 * recently used entry moves into ImageMemoryCache.softCache as a soft reference.
 */
package com.lordarel.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最近使用的图片强引用缓存，超出容量时最久未用的移到软引用缓存
 */
final class SoftReferenceLruMap extends LinkedHashMap<String, Bitmap> {
	private static final int HARD_CACHE_CAPACITY = 30;

	SoftReferenceLruMap(ImageMemoryCache cache) {
		// Passing true makes the order follow access rather than insertion.
		super(HARD_CACHE_CAPACITY / 2, 0.75f, true);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
		if (size() > HARD_CACHE_CAPACITY) {
			ImageMemoryCache.softCache.put(eldest.getKey(), new SoftReference<Bitmap>(eldest.getValue()));
			return true;
		}
		return false;
	}
}
