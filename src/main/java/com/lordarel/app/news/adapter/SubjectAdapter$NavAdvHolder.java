/*
 * Holds one image view for an ad row and the owning SubjectAdapter. The constructor sets only the
 * adapter.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;

/** 新闻列表广告的holder */
public final class SubjectAdapter$NavAdvHolder {
    public SubjectAdapter$NavAdvHolder(final SubjectAdapter paramSubjectAdapter) {
         this.adapter = paramSubjectAdapter;
     }
    public ImageView img;
	final SubjectAdapter adapter;
    
    
}
