/*
 * Holder for a top row's title, image, ViewPager and RadioGroup, kept with its owning NewsAdapter
 * so the views are found once.
 */
package com.lordarel.app.news.adapter;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

public final class NewsAdapter$NavTopHolder
{
    final NewsAdapter adapter;
    public TextView title;
    public ImageView img;
    public ViewPager mPager;
    public RadioGroup rg_news_top;

    public NewsAdapter$NavTopHolder(NewsAdapter nevAdapter)
    {
        adapter = nevAdapter;
    }
}
