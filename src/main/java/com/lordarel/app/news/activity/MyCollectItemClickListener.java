/*
 * Opens a tapped item from the collected-news list in NavImgActivity, passing its title, id,
 * collected flag and comment count as extras. It then marks that news id as read in the database.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;

final class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectActivity activity;

    private MyCollectItemClickListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this only reaches the private constructor.
     */
    MyCollectItemClickListener(MyCollectActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NewsDTO news;
        // With no list, or a null entry at that position, the tap is ignored. The position must
        // lie within the list.
        if (activity.picNewsList == null || (news = (NewsDTO) activity.picNewsList.get(position)) == null) {
            return;
        }
        String title = news.getTitle();
        long newsId = news.getNewsId();
        int collectStatus = news.getCollected();
        long commentCount = news.getCommentCount();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putLong("newsId", newsId);
        bundle.putInt("collected", collectStatus);
        bundle.putLong("commentCount", commentCount);
        Intent intent = new Intent(this.activity, NavImgActivity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
        // The read flag is written after startActivity returns, on the calling thread.
        NewsContentDao.getInstance().updateIsreadByNewsId(activity.database, newsId);
    }
}
