/*
 * Turns a URL into a bitmap for ImageWorker's background tasks. processBitmap downloads the whole
 * body into memory and decodes it sampled toward the fetcher's width and height. It then stores
 * the result in the worker's ImageCache under the URL string, the same key loadImage reads from
 * memory. The one-argument constructor uses the display's pixel width and height as that size.
 */
package com.lordarel.core.bitmapFun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lordarel.utils.ImageUtils;
import com.lordarel.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * An ImageWorker that downloads images over HTTP and decodes them sampled down to the requested
 * size.
 */
public class ImageFetcher extends ImageWorker {

    private static final String TAG = "ImageFetcher";

    private final int mImageWidth;
    private final int mImageHeight;

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context);
        // These are the requested size passed to ImageUtils.calculateInSampleSize, not an exact
        // output size.
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
    }

    // Images sized for the screen.
    public ImageFetcher(Context context) {
        this(context, context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Downloads the image at data (a URL) and decodes it; the bitmap also goes into the cache, so
     * calling this ahead of time makes the image available offline. Null on failure.
     */
    @Override
    public Bitmap processBitmap(Object data) {
        // String.valueOf makes any data a URL string; null becomes "null", which fails as a URL,
        // is caught as an IOException and gives a null result.
        String url = String.valueOf(data);
        byte[] bytes = download(url);
        if(bytes == null) {
            return null;
        }
        Bitmap bitmap = decodeSampled(bytes, this.mImageWidth, this.mImageHeight);
        // mImageCache is null until addImageCache is called; the bitmap is then returned but not
        // cached.
        if(bitmap != null && this.mImageCache != null) {
            this.mImageCache.addBitmapToCache(url, bitmap);
        }
        return bitmap;
    }

    private static byte[] download(String urlString) {
        URLConnection connection = null;
        InputStream in = null;
        try {
            connection = new URL(urlString).openConnection();
            // 15 s to connect and 30 s for each read; a timeout throws an IOException, so download
            // returns null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // An HTTP error status throws here.
            in = connection.getInputStream();
            // The whole body is buffered because the decode reads the bytes twice, once for bounds
            // and once for pixels, and a network stream cannot be read again.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch(IOException e) {
            Logger.e(TAG, "download " + urlString + " - " + e);
            return null;
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch(IOException e) {
                }
            }
            // Only HTTP connections have disconnect; other URL schemes are just closed through
            // their stream.
            if(connection instanceof HttpURLConnection) {
                ((HttpURLConnection)connection).disconnect();
            }
        }
    }

    private static Bitmap decodeSampled(byte[] bytes, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels; the sample
        // size is chosen from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // With inSampleSize 2, a 2000x1500 image decodes to 1000x750. A result is null when the
        // bytes are not a decodable image, and processBitmap then caches nothing.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
