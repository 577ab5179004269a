/*
 * Receives the HTTP response for one page of comments requested by NewsCommentActivity and writes
 * the results into that activity's fields and static state. onStart marks a refresh as running,
 * onSuccess parses and stores the comments, and onFinish restores the footer or loading view and
 * clears the refreshing flag.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.NewsCommentParser;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

/**
 * 评论列表请求的网络回调
 */
public class NewsCommentActivity$GetCommentContentFromNet extends AsyncHttpResponseHandler {

    final NewsCommentActivity activity;
	private Long newsId;

	public  NewsCommentActivity$GetCommentContentFromNet(NewsCommentActivity activity,Long newsId) {
		super();
		this.activity = activity;
		this.newsId = newsId;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (NewsCommentActivity.autoLoad) {
			activity.hideLoading();
		} else {
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerText.setText("点击加载更多");
			activity.footerView.setEnabled(true);
			activity.footerView.setVisibility(View.GONE);
		}
		Logger.e("tag", "GetCommentContentFromNet--onFinish");
		activity.uiHandler.sendEmptyMessage(1);

		activity.refreshing = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Posts message 7 to the activity's handler after 800 ms; only pages after the first show
		// the footer spinner.
		activity.uiHandler.sendEmptyMessageDelayed(7, 800);
		activity.refreshing = true;
		if (activity.pageIndex != 1) {
			activity.footerProgress.setVisibility(View.VISIBLE);
			activity.footerText.setText("正在加载...");
			activity.footerView.setEnabled(false);
		}
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		Logger.d(NewsCommentActivity.logTag, content);

		ArrayList list = NewsCommentParser.parseJson(content);

		// A null or empty parse result changes nothing. Only page 1 is saved to the database,
		// while each new page replaces the in-memory entry for newsId.
		if (list != null && list.size() > 0) {
			if (activity.pageIndex == 1) {
				NewsCommentActivity.saveComments(activity, list);
			}
			NewsCommentActivity.newsCommentMap.put(newsId, list);
			// 刷新列表数据
			activity.runOnUiThread(new UpdateCommentListTask(this,list));
		}
	}
}
