package com.lordarel.app.news.activity;

import com.lordarel.core.dao.NewsContentDao;

final class SaveNewsContentRunnable implements Runnable {
    final NavImgActivity$NewsContentGetter getter;

    SaveNewsContentRunnable(NavImgActivity$NewsContentGetter getter) {
        this.getter = getter;
    }
    
    @Override
    public final void run() {
        // If the news id is already stored, only its content is updated. The other fields of
        // getter.newsDto are written only on first insert.
        if (NewsContentDao.getInstance().findByNewsId(getter.activity.database, getter.newsId)) {
        	NewsContentDao.getInstance().updateByNewsId(getter.activity.database, getter.newsId, getter.newsDto.getContent());
        } else {        
        	NewsContentDao.getInstance().addSingle(getter.activity.database, getter.newsDto);
        }
    }
}
