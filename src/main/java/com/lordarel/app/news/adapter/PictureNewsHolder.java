package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one picture-news cell, with a back-reference to its adapter.
 */
final class PictureNewsHolder {
    final PictureNewsAdapter adapter;
    LinearLayout layoutLeft;
    LinearLayout layoutRight;
    TextView titleView;
    ImageView image;

    PictureNewsHolder(PictureNewsAdapter _adapter) {
        this.adapter = _adapter;
    }
}
