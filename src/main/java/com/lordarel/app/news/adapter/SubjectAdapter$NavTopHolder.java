/*
 * Holds a pager, an image, a title and a radio group for the top of a list, plus the owning
 * SubjectAdapter. The constructor sets only the adapter.
 */
package com.lordarel.app.news.adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

/** 新闻列表顶部的holder */
public final class SubjectAdapter$NavTopHolder {
    public SubjectAdapter$NavTopHolder(final SubjectAdapter paramSubjectAdapter) {
         this.adapter = paramSubjectAdapter;
     }
	final SubjectAdapter adapter;
	public ViewPager mPager;
	public ImageView img;
    public TextView title;
    public RadioGroup rg_news_top;
   
}
