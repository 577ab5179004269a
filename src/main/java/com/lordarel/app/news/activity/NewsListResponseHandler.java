/*
 * Loads more category 10 news from the list footer. onStart shows a loading text and disables the
 * footer. onSuccess passes parsed items to postNewsResult and writes them to the database, or
 * posts 146 when none came back. onFinish always restores the footer and resets loading.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

final class NewsListResponseHandler extends AsyncHttpResponseHandler {
            
	private final CenterPictureFragment fragment;
	private final long categoryId;
	
	public NewsListResponseHandler(final CenterPictureFragment fragment) {
		super();
		this.fragment = fragment;
		this.categoryId = 10L;
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		// In manual load mode the footer is hidden; otherwise it is re-enabled as a tappable
		// footer with its progress hidden.
		if (fragment.isManualLoadMode) {
			fragment.footerView.setVisibility(View.GONE);
		} else {
			fragment.footerProgress.setVisibility(View.GONE);
		    fragment.footerText.setText("\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a");
		    fragment.footerView.setEnabled(true);
		}
		CenterPictureFragment.resetLoading(fragment);
	}

	@Override
	public final void onStart() {
		super.onStart();
		fragment.footerText.setText("\u6b63\u5728\u8f7d\u5165...");
		fragment.footerView.setEnabled(false);
	}
	
    @Override
	public final void onSuccess(final String content) {
		super.onSuccess(content);
		final ArrayList newsList = NewsDTO.parse2List(content, 10L,
				fragment.database, false);
		if (null != newsList && newsList.size() >=0) {
			// Null and empty results both post message 146 instead of touching the list.
			if (newsList.size() > 0) {
				 CenterPictureFragment.postNewsResult(fragment, newsList, categoryId);
			   //保存数据到数据库
			   NewsContentDao.getInstance().addNewsListToDB(fragment.database, newsList);
			} else if (newsList.size() == 0) {//无更多数据
				  fragment.handler.sendEmptyMessage(146);
			}
		} else {//无更多数据
			fragment.handler.sendEmptyMessage(146);
		}
	 }
}
