/*
 * Process-wide cache of bitmaps keyed by an integer position, held through weak references so the
 * cache alone never keeps a bitmap alive. Every static accessor locks the shared map, and
 * releasing an entry can also recycle its bitmap.
 */
package com.lordarel.utils;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NewsContentImgCacheManager
{

	public NewsContentImgCacheManager()
	{
	}

	public static void add2Map(int position, Bitmap bitmap)
	{
		synchronized (bitmapMap)
		{
			// A second add for the same position replaces the earlier reference without recycling
			// the older bitmap.
			bitmapMap.put(Integer.valueOf(position), new WeakReference(bitmap));
		}
	}

	public static void clear()
	{
		Logger.w("CacheImgManager", "clear() ALL");
		synchronized (bitmapMap)
		{
			List tmplist = new ArrayList();
			for (Iterator iterator = bitmapMap.keySet().iterator(); iterator.hasNext();)
			{
				Integer position = (Integer)iterator.next();
				tmplist.add(position);
				Logger.d("Test", (new StringBuilder("map.size=")).append(bitmapMap.size()).toString());
				Logger.d("Test", (new StringBuilder("position=")).append(position).toString());
			}

			// Keys are copied first because releaseBmp removes from the map, which would break the
			// keySet iteration; the lock is reentrant, so the nested call does not block.
			for (Iterator iterator1 = tmplist.iterator(); iterator1.hasNext();)
				releaseBmp(((Integer)iterator1.next()).intValue(), true);
		}
	}

	public static Bitmap getBitmap(int position)
	{
		synchronized (bitmapMap)
		{
			// Null both when the position was never added and when its weak reference has been
			// cleared.
			return bitmapMap.get(Integer.valueOf(position)) == null ? null : 
				(Bitmap)((WeakReference)bitmapMap.get(Integer.valueOf(position))).get();
		}
	}

	public static void releaseBmp(int position, boolean isNeedRecycle)
	{
		synchronized (bitmapMap)
		{
			WeakReference proteSoftRef = (WeakReference)bitmapMap
					.remove(Integer.valueOf(position));
			if (proteSoftRef != null)
			{
				Bitmap bmp = (Bitmap) proteSoftRef.get();
				if (isNeedRecycle && bmp != null && !bmp.isRecycled())
				{
					bmp.recycle();
					Logger.w("CacheImgManager", (new StringBuilder(
							"clear() position=")).append(position).toString());
				}
			}
		}
	}

	public HashMap getMap()
	{
		return bitmapMap;
	}

	static HashMap bitmapMap = new HashMap();
	

}
