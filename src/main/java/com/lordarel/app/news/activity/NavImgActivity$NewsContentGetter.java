/*
 * Supplies the picture news screen with its HTML body, looking first in the single news table and
 * then in the collected news table. When either table holds non-blank content, preperData posts it
 * to the activity handler as message 2 and clears fetchNeeded, so the network response is ignored.
 * Otherwise it queues message 7 and lets the request go ahead. onSuccess parses the response into
 * newsDto and saves it in the background. onFinish then posts the content, or message 100, from
 * whatever newsDto holds.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.StringUtils;

/**
 * 图片新闻详情内容从网络获取的Handler
 * 
 */
public class NavImgActivity$NewsContentGetter extends AsyncHttpResponseHandler{

	// 新闻对象
	NewsDTO newsDto;
	// 控制从网络获取
	boolean fetchNeeded = true;
	final NavImgActivity activity;
	long newsId;
	
	public NavImgActivity$NewsContentGetter(NavImgActivity activity, long newsId) {
		this.activity = activity;
		this.newsId = newsId;
	}

	/**
	 * Returns true only when neither table yields non-blank content; message 7 is then queued 800
	 * ms later.
	 */
	@Override
	public boolean preperData() {
		boolean fetching = false;
		newsDto = NewsContentDao.getInstance().getSingleNewsDtoByNewsId(activity.database, newsId);
		if (newsDto == null) {
			newsDto = NewsContentDao.getInstance().getCollectNewsDtoByNewsId(activity.database, newsId);
		}
		String content; 
		if (newsDto != null && StringUtils.isNotBlank((content = newsDto.getContent()))) {
			// 控制不用到网络获取数据
			fetchNeeded = false;
			Message msg1 = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("content", newsDto.getContent());
			msg1.setData(bundle);
			msg1.what = 2;
			activity.handler.sendMessage(msg1);
		} else {
			activity.handler.sendEmptyMessageDelayed(7, 800L);
			fetching = true;;
		}
		return fetching;
	}
	
	/**
	 * newsDto here comes either from the preperData cache lookup or from onSuccess, so a cached
	 * hit posts message 2 again. Only this path hides the loading overlay and makes contentLayout
	 * visible.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		String content;
		if (newsDto != null && StringUtils.isNotBlank((content = newsDto.getContent()))) {
			// 控制不用到网络获取数据
			fetchNeeded = false;
			Message msg1 = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("content", newsDto.getContent());
			msg1.setData(bundle);
			msg1.what = 2;
			activity.handler.sendMessage(msg1);
			activity.hideLoadingOverlay();
			activity.contentLayout.setVisibility(View.VISIBLE);
		} else {
			activity.handler.sendEmptyMessage(100);
		}
		
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Logger.d("获取图片详情失败");
		activity.handler.sendEmptyMessage(100);
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// After a cache hit fetchNeeded is false, so the response body is dropped and newsDto
		// stays the stored copy.
		if (fetchNeeded) {
			newsDto = NewsDTO.parseJson(content);
			if (newsDto != null) {
				//将获取到的新闻存入数据库
				SoftUtils.getExecutor().execute(new SaveNewsContentRunnable(this));
			}
		}
	}
}
