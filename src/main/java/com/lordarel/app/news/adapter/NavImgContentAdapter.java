/*
 * Feeds a Gallery with full-width image slides, one per URL string in the given list. Each getView
 * call builds a fresh ImageView sized to the screen width, shows the themed default slide image
 * and then asks the shared ImageFetcher to load the URL into it. The screen width is read once in
 * the constructor, so the context passed in must be an Activity.
 */
package com.lordarel.app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.lordarel.R;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.FileUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NavImgContentAdapter extends BaseAdapter {

    private Context context;

    private List items;

    private long lastId;

    private ImageFetcher imageFetcher;

    Map cacheMap;

    private String cachePath = FileUtils.getAppFolderPath() + "/.cache";

    private int screenWidth;

    private HashSet pendingKeys = new HashSet();

    public NavImgContentAdapter(Context context, List items, long lastId, ImageFetcher imageFetcher) {
        this.context = context;
        this.items = items;
        this.cacheMap = new HashMap();
        this.lastId = lastId;
        this.imageFetcher = imageFetcher;
        // The cast throws ClassCastException if the context is not an Activity.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL; getView reads the items list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.e("NavImgContentAdapter" , "getView()" + position);
        ImageView imageView = new ImageView(context);
        // Keeps a 480:348 aspect ratio in integer math, e.g. a width of 720 gives 720*348/480 =
        // 522 pixels.
        int height = screenWidth * 348 / 480;
        imageView.setLayoutParams(new Gallery.LayoutParams(screenWidth, height));
        imageView.setPadding(10, 0, 10, 0);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default is set first so a slide is never blank while the download runs.
        ThemeSettingHelper.setImageViewSrc(context , imageView , R.drawable.bg_slide_default);

        String url = (String) items.get(position);
        if (url != null) {
            imageFetcher.loadImage(url, imageView);
        }
        return imageView;
    }


}
