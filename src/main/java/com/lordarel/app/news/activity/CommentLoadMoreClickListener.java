/*
 * Handles a tap on the load-more footer, and does nothing while a load is running. Without a
 * network it sends message 3 and shows a toast. Otherwise it moves to the next page, shows the
 * footer spinner and requests comments.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class CommentLoadMoreClickListener implements View.OnClickListener {
	final NewsCommentActivity activity;

	CommentLoadMoreClickListener(NewsCommentActivity newsCommentActivity) {
		this.activity=newsCommentActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.refreshing) {
			if (!NetUtils.enableNetwork(activity.getApplicationContext())) {
				activity.uiHandler.sendEmptyMessage(3);
				MyToast.showMessage(activity.getApplicationContext(), R.string.no_network,
						R.drawable.icon_dialog_sad);
			} else {
				// pageIndex is raised before requestComments, so the request asks for the
				// following page.
				activity.pageIndex++;
				activity.footerProgress.setVisibility(View.VISIBLE);
				activity.footerText.setText("正在加载...");
				activity.requestComments();
			}
		}
	}

}
