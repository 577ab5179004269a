/*
 * Converts dip to pixels, decodes image files scaled down toward a target size, saves bitmaps as
 * JPEG, and downloads images by URL into a folder.
 */
package com.lordarel.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片尺寸换算、采样和保存
 */
public final class ImageUtils {
	private ImageUtils() {
	}

	public static int dip2px(Context context, float dip) {
		// Adding 0.5 rounds to the nearest pixel; for example, 5 dip at density 1.5 gives 7.5 +
		// 0.5, which is 8.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 正文图片宽度：屏幕宽度减去两边留白
	 */
	public static int getBitmapSize(int screenWidth, int marginPx) {
		return screenWidth - marginPx;
	}

	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (reqWidth <= 0 || reqHeight <= 0) {
			return inSampleSize;
		}
		// Doubles the factor while both halved sides still reach the request. For example,
		// 4000x3000 for a 1000x700 request gives 4, which decodes at 1000x750. A non-positive
		// request keeps 1.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * 按目标尺寸采样读取图片文件
	 */
	public static Bitmap zoomBitmapBySize(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode fills only the bounds in options, which calculateInSampleSize needs
		// before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static boolean saveBitmapToSD(Bitmap bitmap, String dir, String fileName) {
		File folder = new File(dir);
		if (!folder.exists() && !folder.mkdirs()) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folder, fileName));
			// Quality is 90. The result is compress's own success flag; an IOException while
			// opening the file gives false.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 把图片下载到 dir，文件名取 url 的最后一段，与 AdvertisementUtils 读取时一致
	 */
	public static boolean saveBitmapFromUrl(String dir, String url) {
		try {
			// The file name comes from StringUtils.getFileName(url). A failure is logged and
			// reported as false.
			DownloadUtils.download(url, new File(dir, StringUtils.getFileName(url)), true, null);
			return true;
		} catch (Exception e) {
			Logger.e("ImageUtils", "saveBitmapFromUrl " + url, e);
			return false;
		}
	}
}
