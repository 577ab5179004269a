/*
 * Plain holder that bundles one list row's rounded-corner image, time, title and source text
 * views, container and three image views with the CommentAdapter that created it.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.views.RoundCornerImageView;

final class CommentHolder {
    final CommentAdapter adapter;
    RoundCornerImageView roundImage;
    TextView timeView;
    RelativeLayout container;
    TextView titleView;
    TextView sourceView;
    ImageView imgLeft;
    ImageView imgMiddle;
    ImageView imgRight;

    CommentHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
