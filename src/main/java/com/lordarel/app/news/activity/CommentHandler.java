/*
 * Updates the comment screen from message codes. Code 1 shows the loaded comments or an empty
 * state, and code 3 handles a load that failed for lack of network. Code 5 starts a
 * pull-to-refresh, and code 7 defers to NewsCommentActivity.handleNoNetwork. Cases 1 and 3 both
 * end with onRefreshComplete, so the pull list stops its refresh indicator.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;

// 评论Handler
final class CommentHandler extends Handler {
	final NewsCommentActivity activity;
	CommentHandler(NewsCommentActivity newsCommentActivity) {
		this.activity=newsCommentActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示评论列表
		case 1:
			Logger.e("tag", "handler--1");
			activity.loadingLayout.setVisibility(View.GONE);
			if (activity.commentList == null || activity.commentList.size() == 0) {
				// The retry icon appears only when a network is available. Offline, the empty list
				// gets no icon and only the footer is hidden.
				if (NetUtils.enableNetwork(activity.getApplicationContext())) {
					activity.emptyIcon.setVisibility(View.VISIBLE);
					activity.emptyIcon.setOnClickListener(new CommentRetryClickListener(this));
				}
				activity.footerView.setVisibility(View.GONE);
			} else {
				// The load-more footer stays only when the count is a multiple of 20. For example,
				// 40 comments keep it visible, while 45 hide it, since a short last page means
				// nothing more to fetch.
				if (activity.commentList.size() % 20 != 0) {
					activity.footerView.setVisibility(View.GONE);
				} else {
					activity.footerView.setVisibility(View.VISIBLE);
				}
				activity.commentListView.setVisibility(View.VISIBLE);
				activity.emptyIcon.setVisibility(View.GONE);
				activity.commentAdapter.setList(activity.commentList);
				activity.commentAdapter.notifyDataSetChanged();
			}
			activity.pullListView.onRefreshComplete();
			break;

		case 3:
			Logger.e("tag", "handler--3");
			// Comments already shown stay on screen. Only an empty list gets the tap-to-reload
			// icon, wired to CommentEmptyClickListener.
			if (activity.commentList != null && activity.commentList.size() > 0) {
				activity.commentIcon.setVisibility(View.GONE);
			} else {
				activity.commentIcon.setVisibility(View.VISIBLE);
				activity.footerView.setVisibility(View.GONE);
				activity.commentIcon.setOnClickListener(new CommentEmptyClickListener(this));
			}
			MyToast.showMessage(activity.getApplicationContext(), R.string.no_network, R.drawable.icon_dialog_sad);
			activity.pullListView.onRefreshComplete();
			break;

		case 5:
			Logger.e("tag", "handler--5");
			activity.pullListView.setRefreshing();
			break;
		case 7:
			NewsCommentActivity.handleNoNetwork(activity);
			break;
		default:
			break;
		}
	}
}
