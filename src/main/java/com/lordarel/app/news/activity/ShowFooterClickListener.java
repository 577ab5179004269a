/*
 * A tap on the article shows the toolbar after syncing the night-mode switch. This happens only
 * for a loaded article that has a title and whose id Global.idMap marks "OK".
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.Global;

/**
 * 点击正文背景时显示隐藏工具栏
 *
 */
final class ShowFooterClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	ShowFooterClickListener(NewsContentActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
			if (null != activity.currentNews && null != activity.currentNews.getTitle()
					&& Global.idMap.get(activity.newsId + "") != null
					&& "OK".equalsIgnoreCase((String) Global.idMap.get(activity.newsId + ""))) {
				// The switch is synced before the toolbar appears, so it shows the current theme.
				activity.syncNightModeCheck();
				activity.setFooterParentBg(true);
			}
	}
}
