/*
 * Opens CommentSendActivity for the current article once it has loaded and Global.idMap marks its
 * id "OK". It builds a share line from the article title and a web link ending in the article id.
 * That line is stored in activity.shareText and passed in the extras along with the DTO.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;

final class SendCommentClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	SendCommentClickListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// The toolbar background is reset even when the checks below fail.
		activity.setFooterParentBg(false);
		if (activity.currentNews != null && Global.idMap.get(activity.newsId + "") != null
				&& "OK".equalsIgnoreCase((String) Global.idMap.get(activity.newsId + ""))) {
			// Capacity 50 is only the starting size; the builder grows to fit the title and link.
			activity.shareText = new StringBuilder(50);
			activity.shareText.append("@新闻资讯  " + activity.currentNews.getTitle());
			activity.shareText.append("http://www.news-portal.example/szbq/home.html#newsContext?id=");
			activity.shareText.append(activity.newsId);
			final Intent intent = new Intent(activity, CommentSendActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("NewsDto", activity.currentNews);
			bundle.putString("newsContentLink", activity.shareText.toString());
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		}
	}

}
