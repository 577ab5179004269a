/*
 * On click, drops the entry at the stored position from MyCollectNewsAdapter's list, redraws,
 * deletes that news id from the database, then shows the adapter's placeholder image if the list
 * ended up empty and hides it otherwise; the check runs after the removal so it sees the new size.
 */
package com.lordarel.app.news.adapter;

import android.view.View;

import com.lordarel.bean.NewsDTO;

final class NewsRemoveClickListener implements View.OnClickListener {
    private final int                 position;
    private final NewsDTO             newsDto;
    final MyCollectNewsAdapter adapter;

    NewsRemoveClickListener(MyCollectNewsAdapter _adapter, int position,
            NewsDTO newsDto) {
        super();
        this.adapter = _adapter;
        this.position = position;
        this.newsDto = newsDto;
    }

    @Override
    public final void onClick(View v) {
        adapter.list.remove(position);
        adapter.notifyDataSetChanged();
        adapter.dao.deleteCollectNewsDtoByNewsId(adapter.db, newsDto.getNewsId());
        if (adapter.list == null || adapter.list.size() == 0) {
            adapter.imageView.setVisibility(View.VISIBLE);
        } else
            adapter.imageView.setVisibility(View.GONE);
    }
}
