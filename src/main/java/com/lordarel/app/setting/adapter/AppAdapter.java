/*
 * Feeds the recommended-app list from a list of AppInfo, recycling row views through a holder kept
 * in each row's tag and fetching icons through the shared ImageFetcher. The count and item lookups
 * treat a null list as empty.
 */
package com.lordarel.app.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.bean.AppInfo;
import com.lordarel.core.bitmapFun.ImageFetcher;

import java.util.ArrayList;

/**
 * Rows of the recommended apps: icon, name, description, and "打开" for an installed app or "下载"
 * for one that is not.
 */
public class AppAdapter extends BaseAdapter {

    private Context context;

    private ArrayList items;

    private ImageFetcher imageFetcher;

    public AppAdapter(Context context, ArrayList items, ImageFetcher imageFetcher) {
        this.context = context;
        this.items = items;
        this.imageFetcher = imageFetcher;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return items == null || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; a recycled row gets them
        // back from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.app_list_item, null);
            holder = new AppViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_name);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.app_description);
            holder.stateView = (TextView) convertView.findViewById(R.id.app_state);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        AppInfo appInfo = (AppInfo) items.get(position);
        holder.nameView.setText(appInfo.getAppName());
        holder.descriptionView.setText(appInfo.getAppDescription());
        holder.stateView.setText(appInfo.isInstalled() ? "打开" : "下载");
        String icon = appInfo.getAppIcon();
        // A null or empty icon address falls back to the default picture, which also replaces the
        // icon a recycled row still shows from its previous app.
        if (icon != null && !"".equalsIgnoreCase(icon)) {
            imageFetcher.loadImage(icon, holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.news_default_pic);
        }
        return convertView;
    }

    static final class AppViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView descriptionView;
        TextView stateView;
    }
}
