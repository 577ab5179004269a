/*
 * Pages the comment list from scrolling. onScroll records the last visible row in scrollState when
 * autoLoad is on. onScrollStateChanged acts once scrolling stops with the last visible position
 * equal to the adapter count. In auto mode it then loads the next page; otherwise it shows a
 * tap-to-load footer.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.AbsListView;

import com.lordarel.utils.Logger;

final class CommentScrollListener implements AbsListView.OnScrollListener {
 	final NewsCommentActivity activity;

	CommentScrollListener(NewsCommentActivity newsCommentActivity) {
		this.activity=newsCommentActivity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (NewsCommentActivity.autoLoad) {
			// For example, a first visible item of 10 with 8 rows visible gives 17, the index of
			// the last visible row.
			activity.scrollState = firstVisibleItem + visibleItemCount - 1; // 获取上一次刷新的item
		}
		Logger.d(NewsCommentActivity.logTag, "+++" + activity.scrollState + "---" + firstVisibleItem + "++"
				+ visibleItemCount + "+_+_+" + totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		Logger.d(NewsCommentActivity.logTag, "count" + activity.commentAdapter.getCount() + "%%%%"
				+ view.getLastVisiblePosition());
		// The last visible position is compared with getCount, so this matches only when a
		// position one past the last adapter item is on screen.
		if (view.getLastVisiblePosition() == activity.commentAdapter.getCount()) {
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (NewsCommentActivity.autoLoad) {
					if (!activity.refreshing) {
						activity.showLoading();
						activity.pageIndex++;
						activity.requestComments();
						// After the request, the list is placed one row above the recorded
						// scrollState, keeping the reader near where they stopped.
						activity.commentListView.setSelection(activity.scrollState - 1);
					}
				} else {
					activity.footerProgress.setVisibility(View.GONE);
					activity.footerView.setVisibility(View.VISIBLE);
					activity.footerText.setText("点击加载更多");
				}
			}
		}
	}
}
