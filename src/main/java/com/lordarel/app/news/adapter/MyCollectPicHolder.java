/*
 * Plain holder grouping the left and right layouts, icon, title view and image of one row with its
 * MyCollectPicNewsAdapter.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class MyCollectPicHolder {
    final MyCollectPicNewsAdapter adapter;
    public LinearLayout layoutLeft;
    ImageView icon;
    TextView titleView;
    ImageView image;
    public LinearLayout layoutRight;

    MyCollectPicHolder(MyCollectPicNewsAdapter _adapter) {
        this.adapter = _adapter;
    }
}
