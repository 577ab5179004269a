/*
 * Retries loading the picture news on tap: hides the error image, shows the progress indicators
 * and fetches the content for the activity's newsId again.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class NavImgPanelClickListener implements View.OnClickListener {
	final NavImgActivity activity;

	NavImgPanelClickListener(NavImgActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.errorImage.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingImage.setVisibility(View.VISIBLE);
		activity.fetchNewsContent(activity.newsId);
	}
}
