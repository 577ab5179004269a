/*
 * Opens the article for a clicked news row, passing its id, comment count, title and source to
 * NewsContentActivity.
 */
package com.lordarel.app.news.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarel.app.news.activity.NewsContentActivity;
import com.lordarel.bean.NewsDTO;

/**
 * 点击专题中的一条新闻，打开正文
 */
final class SubjectItemClickListener implements View.OnClickListener {
	private final SubjectAdapter adapter;
	private final int position;

	SubjectItemClickListener(SubjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is a flat list position in itemPositions and must hold a NewsDTO; a column
		// header's Subject at that position would fail the cast.
		NewsDTO news = (NewsDTO) adapter.itemPositions.get(Integer.valueOf(position));
		Bundle args = new Bundle();
		args.putLong("newsId", news.getNewsId());
		args.putLong("commentCount", news.getCommentCount());
		args.putString("title", news.getTitle());
		args.putString("source", news.getSource());
		Intent intent = new Intent(adapter.context, NewsContentActivity.class);
		intent.putExtras(args);
		adapter.context.startActivity(intent);
	}
}
