/*
 * Renders a list of NewsDTO objects as themed news rows, skipping the first element of the data
 * list, which the count and the item lookup both offset by one. getView inflates one row layout,
 * keeps its views in a NavViewHolder stored as the row's tag, and on reuse reads the holder back
 * from that tag. Each bind resets the image to a default, picks the title colour from the read
 * state, fills title, comment count and source, and loads the icon only when one of the two Global
 * download flags is set. The current holder is kept in a field shared by all getView calls.
 */
package com.lordarel.app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;

public class NewsAdapter extends BaseAdapter {
    
    /**
     * Backing list; element 0 is never shown as a row.
     */
    public ArrayList data;
    private LayoutInflater inflater;
    /**
     * Top-row kinds; getItemViewType only ever returns TOP_NULL.
     */
    public final static int TOP_NEWS = 0;
    public final static int TOP_WEATHER = 1;
    public final static int TOP_NULL = 2;
    public boolean showTop = true;
    public int topType = 0;

    /**
     * Reassigned on every getView call and used only within that call.
     */
    private NewsAdapter$NavViewHolder viewHolder = null;
    private NewsAdapter$NavTopHolder topHolder = null;
    private NewsAdapter$NavAdvHolder advHolder = null;

    SQLiteDatabase database = null;
    private Typeface typeface = null;

    private boolean refresh = false;

    private int screenWidth;

    private SharedPref sharedPref;

    private ImageFetcher imageFetcher;

    Context context;

    public NewsAdapter(Context context, ArrayList content , ImageFetcher imageFetcher) {
        this.context = context;
        // The font is loaded from assets once per adapter; the title, comment count and source
        // views get it when a row is inflated.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/fzlth.TTF");
        inflater = LayoutInflater.from(context);
        this.data = content;
        // Requires the application object to be an HMApplication.
        database = ((HMApplication) context.getApplicationContext())
                .getDatabase();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        sharedPref = new SharedPref();
        this.imageFetcher = imageFetcher;
    }

    @Override
    public int getViewTypeCount() {
        // A single view type, matching the constant from getItemViewType, so every recycled view
        // has the same layout.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return TOP_NULL;
    }

    public int getCount() {
        // One less than the list size because element 0 is skipped, e.g. 5 entries give 4 rows; a
        // null or empty list gives 0.
        return data != null && !data.isEmpty() ? data.size() - 1 : 0;
    }

    public Object getItem(int position) {
        if (position >= data.size()) {
            return null;
        } else {
            // Row position p maps to element p+1, so row 0 shows data.get(1).
            return data.get(position + 1);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A view without a tag carries no holder, so it is inflated again as if new.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.list, null);
            viewHolder = new NewsAdapter$NavViewHolder(this);
            viewHolder.title = (TextView) convertView.findViewById(R.id.id_title);
            viewHolder.title.setTypeface(typeface);
            viewHolder.lvItem = (LinearLayout) convertView.findViewById(R.id.lv_item_show_view);
            viewHolder.iv_list_divider = (ImageView) convertView.findViewById(R.id.iv_list_divider);
            viewHolder.gentieSize = (TextView) convertView
                    .findViewById(R.id.id_comment_size);
            viewHolder.gentieSize.setTypeface(typeface);
            viewHolder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
            viewHolder.id_source = (TextView) convertView
                    .findViewById(R.id.id_source);
            viewHolder.id_source.setTypeface(typeface);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.id_items_image);
            convertView.setTag(viewHolder);

        } else {
            // Recycled views are made visible again in case they were hidden.
            convertView.setVisibility(View.VISIBLE);
            switch (type) {
            case TOP_NULL:
                viewHolder = (NewsAdapter$NavViewHolder) convertView.getTag();
                break;
            default:
                break;
            }
        }

        // Reset before binding so a recycled row doesn't keep the previous item's image, and rows
        // without an icon show the default.
        ThemeSettingHelper.setImageViewSrc(context , viewHolder.img , R.drawable.list_image_default);
        NewsDTO dto = (NewsDTO) getItem(position);

        if (dto != null) {
            Integer integer = dto.getIsRead();

            // Only an isRead value of exactly 1 counts as read; null or any other value gets the
            // normal title colour.
            if (integer != null && integer.intValue() == 1) {
                ThemeSettingHelper.setTextViewColor(context , viewHolder.title, R.color.list_title_visted_color);
            } else {
                ThemeSettingHelper.setTextViewColor(context , viewHolder.title, R.color.list_title_color);
            }
            viewHolder.title.setText(dto.getTitle());
            viewHolder.gentieSize.setText(dto.getCommentCount() + "");
            String source = dto.getSource();
            // A null source falls back to a fixed label.
            viewHolder.id_source.setText(source == null ? "晨光资讯" : source);
            dto.getIntro();

            String iconUrl = dto.getIcon();

            // The icon is fetched only if one of the two download flags is on and the URL is
            // non-empty; otherwise the default image set above stays.
            if (Global.always_download || Global.wifi_download) {
                if (iconUrl != null && !"".equals(iconUrl)) {
                    imageFetcher.loadImage(iconUrl , viewHolder.img);
                }
            }

            ThemeSettingHelper.setViewBackgroud(context , viewHolder.lvItem , 2130837523);

            ThemeSettingHelper.setTextViewColor(context , viewHolder.gentieSize , R.color.ding_color);
            ThemeSettingHelper.setTextViewColor(context , viewHolder.id_source , R.color.ding_color);
            ThemeSettingHelper.setImageViewSrc(context , viewHolder.iv_comment , R.drawable.comment);

            ThemeSettingHelper.setViewBackgroud(context , viewHolder.iv_list_divider , R.drawable.list_divider);
        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void setRefersh(boolean refersh) {
        this.refresh = refersh;
    }
}
