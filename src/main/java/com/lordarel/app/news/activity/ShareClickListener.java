/*
 * Shows the share dialog for the current article, doing nothing until the article has loaded and
 * Global.idMap marks its id "OK". With no network it shows a toast. Otherwise it builds the share
 * text into activity.shareText and opens the dialog, whose taps ShareDialogListener handles.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.common.HMDialog;
import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class ShareClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	ShareClickListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.setFooterParentBg(false);
		if (activity.currentNews != null && Global.idMap.get(activity.newsId + "") != null
				&& "OK".equalsIgnoreCase((String) Global.idMap.get(activity.newsId + ""))) {
			if (NetUtils.enableNetwork(activity) == false) {
				MyToast.showMessage(activity, R.string.no_network, R.drawable.icon_dialog_sad);
			} else {
				activity.shareText = new StringBuilder(50);
				activity.shareText.append("@新闻资讯  " + activity.currentNews.getTitle());
				activity.shareText.append("http://www.news-portal.example/szbq/home.html#newsContext?id=");
				activity.shareText.append(activity.newsId);
				activity.dialog = new HMDialog(activity, R.style.MyDialog, R.layout.share_dialog, new ShareDialogListener(this));
				// A tap outside the dialog closes it without sharing.
				activity.dialog.setCanceledOnTouchOutside(true);
				activity.dialog.show();
			}
		}
	}

}
