/*
 * Holder pairing a single image view with the NewsAdapter that owns the row.
 */
package com.lordarel.app.news.adapter;

import android.widget.ImageView;

public final class NewsAdapter$NavAdvHolder
{
    final NewsAdapter adapter;
    public ImageView img;

    public NewsAdapter$NavAdvHolder(NewsAdapter nevAdapter)
    {
        adapter = nevAdapter;
    }
}
