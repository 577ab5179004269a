/*
 * Caches one news row's child views and is stored as that row's tag, so SubjectAdapter.getView
 * looks them up once per inflated row. getView fills title, lvItem, item_spec, iv_list_divider,
 * gentieSize, iv_comment, id_source and img.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SubjectAdapter$NavViewHolder {
    public SubjectAdapter$NavViewHolder(final SubjectAdapter paramSubjectAdapter) {
         this.adapter = paramSubjectAdapter;
     }
    public ImageView iv_video_backgroud;
    public ImageView iv_topic_backgroud;
    public TextView description;
    public TextView gentieSize;
    public LinearLayout lvItem;
    public ImageView img;
    public ImageView iv_list_divider;
    public ImageView iv_comment;
    public TextView id_source;
    public TextView item_spec;
    public TextView publishTime;

    public TextView title;
	final SubjectAdapter adapter;
    
    
}
