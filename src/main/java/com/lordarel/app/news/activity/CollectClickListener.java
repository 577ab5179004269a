/*
 * Toggles whether the current article is collected, using its collected flag of 0 or 1 as the
 * state. Adding copies the article into the collect table with a timestamp and marks news_info as
 * collected. Removing clears both. Either way the icon, the flag and isLiked follow, and the
 * toolbar is hidden.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.utils.ThemeSettingHelper;

/**
* 通过newsDto中的collected至来判断收藏与否
*/
final class CollectClickListener implements View.OnClickListener {
	final NewsContentActivity activity;

	CollectClickListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public void onClick(View arg0) {
		// Nothing happens until an article has loaded into currentNews.
		if (null != activity.currentNews) {
			if (0 == activity.currentNews.getCollected()) {
				MyToast.showMessage(activity, "收藏成功", R.drawable.icon_dialog_smile);
				// One timestamp serves both the collect row and the news_info update, so the two
				// records agree.
				long currentMills = System.currentTimeMillis();
				NewsDTO tempDto=activity.newsContentDao.getSingleNewsDtoByNewsId(activity.database,activity.currentNews.getNewsId());
				// An article missing from news_info (e.g. opened from a push or the collection) is
				// saved from the loaded copy.
				if (tempDto == null) {
					tempDto = activity.currentNews;
				}
				activity.newsContentDao.addCollectNews(activity.database,tempDto, currentMills);
				activity.newsContentDao.updateCollected(activity.database, 1, currentMills, activity.currentNews.getNewsId());
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.modeIcon,
						R.drawable.news_content_unlike);
				// The flag is flipped in memory, so the next tap takes the other branch without
				// reading the database again.
				activity.currentNews.setCollected(1);
				activity.isLiked = true;
			} else if (1 == activity.currentNews.getCollected()) {
				MyToast.showMessage(activity, "取消收藏", R.drawable.icon_dialog_success);
				activity.newsContentDao.updateCollected(activity.database, 0, 0L, activity.newsId);
				activity.newsContentDao.cancelCollectNews(activity.database,activity.newsId);
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.modeIcon,
						R.drawable.news_content_like);
				activity.currentNews.setCollected(0);
				activity.isLiked = false;
			}
			// The toolbar is hidden after either branch. A flag other than 0 or 1 only hides it.
			activity.footerParent.setVisibility(View.GONE);
		}

	}

}
