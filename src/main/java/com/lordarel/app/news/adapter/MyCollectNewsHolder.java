/*
 * Plain holder grouping a row's container, title, source, time and count text views, delete icon
 * and icon with the MyCollectNewsAdapter it belongs to.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MyCollectNewsHolder {
    final MyCollectNewsAdapter adapter;
    public RelativeLayout container;
    public TextView titleView;
    public TextView sourceView;
    public TextView timeView;
    public TextView countView;
    public ImageView deleteIcon;
    public ImageView icon;

    MyCollectNewsHolder(MyCollectNewsAdapter _adapter) {
        this.adapter = _adapter;
    }
}
