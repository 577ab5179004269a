/*
 * Opens NewsCommentActivity for the current article, passing its id and DTO in the extras. It does
 * this only once Global.idMap holds "OK" for that id.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;

final class OpenCommentClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	OpenCommentClickListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public final void onClick(View arg0) {
		// The id is turned into a string key for the map lookup. A missing entry or any value
		// other than "OK" (ignoring case) makes the tap do nothing.
		if (Global.idMap.get(activity.newsId + "") != null
				&& "OK".equalsIgnoreCase((String) Global.idMap.get(activity.newsId + ""))) {
			activity.setFooterParentBg(false);
			final Intent intent = new Intent(activity, NewsCommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("newsId", activity.newsId);
			bundle.putSerializable("newsDto", activity.currentNews);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_fade_out);
		}
	}

}
