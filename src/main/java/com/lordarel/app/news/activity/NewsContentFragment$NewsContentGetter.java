/*
 * Handles the network fetch of one news item for a NewsContentFragment, reading and writing the
 * fragment's dto, database and handler directly. preperData first looks for stored content: in the
 * collected-news store when NewsContentActivity.IS_COLLECTED is set, then in the regular store. It
 * returns false as soon as one lookup gives non-blank content. onSuccess parses the reply into the
 * fragment's dto and inserts or updates the stored row, and onFinish either shows that content or
 * sends message 3. The outcome is recorded as "OK" or "NO" in Global.idMap, keyed by the id's
 * decimal string.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.Global;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.utils.StringUtils;

public class NewsContentFragment$NewsContentGetter extends
		AsyncHttpResponseHandler {
	long newsId;
	/**
	 * Shared target of every callback; the getter writes fragment.dto and reads its views, handler
	 * and database without copying them.
	 */
	final NewsContentFragment  fragment;

	public NewsContentFragment$NewsContentGetter(
			NewsContentFragment   newsContentFragment,
			long newsId) {
		 this.fragment= newsContentFragment;
		this.newsId = newsId;
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// This path and the null-parse path in onSuccess both record "NO" under the same key
		// format that the success paths mark "OK".
		Global.idMap.put(newsId + "", "NO");
		fragment.handler.sendEmptyMessage(3);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Reads whatever dto onSuccess left on the fragment; a null dto or blank content sends
		// message 3 instead of showing the views, and message 51 is sent in both cases.
		if (fragment.dto != null && StringUtils.isNotBlank(fragment.dto.getContent())) {
			Global.idMap.put(newsId + "", "OK");
			fragment.setDataToView(fragment.dto);
			fragment.loadingLayout.setVisibility(View.GONE);
			fragment.contentScroll.setVisibility(View.VISIBLE);
		} else {
			fragment.handler.sendEmptyMessage(3);
		}
		fragment.handler.sendEmptyMessage(51);
	}

	@Override
	public void onStart() {
		super.onStart();
		fragment.handler.sendEmptyMessageDelayed(7, 800);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		// 解析json、存储新闻内容
		fragment.dto = NewsDTO.parseJson(content);
		if (fragment.dto != null) {
			// findByNewsId reports whether a row for this id exists, which chooses update over
			// insert.
			if (NewsContentDao.getInstance().findByNewsId(fragment.database,
					newsId)) {
				NewsContentDao.getInstance().updateByNewsId(fragment.database,
						newsId, fragment.dto);
			} else {
				NewsContentDao.getInstance().addSingle(fragment.database,
						fragment.dto);
			}
		} else {
			Global.idMap.put(newsId + "", "NO");
		}
	}

	@Override
	public boolean preperData() {

		NewsDTO itemNew;
		// The collected-news lookup runs only when the activity-wide flag is set; if it yields no
		// content, the regular store is still tried and dto is overwritten by that second result.
		if (NewsContentActivity.IS_COLLECTED) {
			
			itemNew = NewsContentDao.getInstance()
					.getCollectNewsDtoByNewsId(fragment.database, newsId);
			fragment.dto = itemNew;
			if (itemNew != null && StringUtils.isNotBlank(itemNew.getContent())) {
				Global.idMap.put(newsId + "", "OK");
				fragment.handler.sendEmptyMessage(2);
				fragment.handler.sendEmptyMessage(51);
				return false;
			}
		}
		itemNew = NewsContentDao.getInstance().getSingleNewsDtoByNewsId(
				fragment.database, newsId);
		fragment.dto = itemNew;
		if (itemNew != null && StringUtils.isNotBlank(itemNew.getContent())) {
			Global.idMap.put(newsId + "", "OK");
			fragment.handler.sendEmptyMessage(2);
			fragment.handler.sendEmptyMessage(51);
			return false;
		}
		// Neither store had non-blank content, so true is returned and dto holds whatever the last
		// lookup returned, possibly null.
		return true;
	}

}
