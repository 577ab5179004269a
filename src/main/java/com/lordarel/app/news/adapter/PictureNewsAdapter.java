/*
 * Shows NewsDTO picture items as rows of a themed layout with a title and an image. getView
 * inflates picture_news_item for each new row, caches its views in a PictureNewsHolder set as the
 * view's tag, and on each bind resets the image to a default, fills the title, stretches the image
 * to its parent and hands the icon URL to the shared ImageFetcher. A null list counts as empty.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;

public class PictureNewsAdapter extends BaseAdapter {

    private Context context;

    private ArrayList items;

    private static String TAG = PictureNewsAdapter.class.getSimpleName();

    private ImageFetcher imageFetcher;

    public PictureNewsAdapter(Context context, ArrayList items , ImageFetcher imageFetcher) {
        this.context = context;
        this.items = items;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end or a null list give null instead of an exception.
        return items == null || position >= items.size() ? null : items
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions and a null list map to id 0.
        return items == null || position >= items.size() ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PictureNewsHolder holder;
        // Views lacking a tag are treated as new and inflated, so every view used here carries a
        // PictureNewsHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(context, R.layout.picture_news_item, null);
            holder = new PictureNewsHolder(this);
            holder.layoutRight = (LinearLayout) convertView
                    .findViewById(R.id.layout_right);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.title_right);
            holder.layoutLeft = (LinearLayout) convertView
                    .findViewById(R.id.layout_left);
            holder.image = (ImageView) convertView.findViewById(R.id.image_left);
            convertView.setTag(holder);
        } else {
            holder = (PictureNewsHolder) convertView.getTag();
        }

        // Guards against a position beyond the list; the row is then returned unfilled.
        if (position < items.size()) {
            NewsDTO r = (NewsDTO) items.get(position);
            if (r != null) {
                // Default image first so a recycled row never keeps the previous picture while the
                // new one loads.
                ThemeSettingHelper.setImageViewSrc(context , holder.image , 2130837988);
                String title = null;
                String image = null;
                if (r != null) {
                    title = r.getTitle();
                    image = r.getIcon();
                    holder.titleView.setText(title);
                } else {
                    Logger.d(TAG, "不存在数据");
                }
                // New LayoutParams on every bind make the image fill its LinearLayout parent.
                holder.image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // Null or empty icon strings skip the fetch, leaving the default image in place.
                if (image != null && !"".equalsIgnoreCase(image)) {
                    imageFetcher.loadImage(image, holder.image);
                }
                ThemeSettingHelper.setViewBackgroud(context , holder.layoutRight , R.drawable.picture_news_main_ditu);
                ThemeSettingHelper.setViewBackgroud(context , holder.layoutLeft , R.drawable.picture_news_border_background);
                ThemeSettingHelper.setTextViewColor(context , holder.titleView , R.color.list_title_color);
            }
        }
        return convertView;
    }

}
