/*
 * Holder for one news row's views (title, comment count, description, source, publish time,
 * images, divider and item layout) kept with the NewsAdapter that inflated them, so recycled rows
 * skip repeated lookups.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class NewsAdapter$NavViewHolder
{
    final NewsAdapter adapter;
    public TextView title;
    public TextView gentieSize;
    public TextView description;
    public TextView id_source; //来源
    public TextView publishTime;
    public ImageView img;
    public ImageView iv_comment;
    public ImageView iv_video_backgroud;
    public ImageView iv_topic_backgroud;
    public ImageView iv_list_divider;
    public LinearLayout lvItem;

    public NewsAdapter$NavViewHolder(NewsAdapter nevAdapter)
    {
        adapter = nevAdapter;
    }
}
