/*
 * Looks up whether the article is in the activity database's collect table and writes 1 or 0 into
 * the DTO's collected flag. It then posts the DTO as message 17, and NewsContentHandler sets the
 * collect icon and isLiked from it.
 */
package com.lordarel.app.news.activity;

import android.os.Message;

import com.lordarel.bean.NewsDTO;

final class CheckCollectedTask implements Runnable {
	final NewsContentActivity activity;
	private final long newsId;
	private final NewsDTO newsDto;
	
	CheckCollectedTask(NewsContentActivity newsContentActivity,long newsId,NewsDTO newsDto) {
		this.activity=newsContentActivity;
		this.newsId=newsId;
		this.newsDto=newsDto;
	}

	@Override
	public final void run() {
		if(activity.newsContentDao.findByNewsIdFromCollect(activity.database,newsId)){
			newsDto.setCollected(1); 
		}else{
			newsDto.setCollected(0);
		}
		Message msg= Message.obtain();
		msg.obj=newsDto;
		msg.what=17;
		activity.handler.sendMessage(msg);
	}
}
