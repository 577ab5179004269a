/*
 * Applies results to the article screen by message code. Code 1 shows the comment-count badge, 10
 * and 30 toast a successful Sina or Tencent share, and 34 toasts a failed share. Code 17 sets the
 * collect icon and isLiked from the DTO that CheckCollectedTask posts.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.utils.ThemeSettingHelper;

class NewsContentHandler extends Handler {
	final  NewsContentActivity activity;

	NewsContentHandler(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A count of 0 hides the badge instead of showing "0".
			if (activity.commentCount != 0) {
				activity.commentCountView.setText(activity.commentCount + "");
				activity.commentCountView.setVisibility(View.VISIBLE);
			} else {
				activity.commentCountView.setVisibility(View.GONE);
			}
			break;
		case 10:
			MyToast.showMessage(activity, "已成功分享至新浪微博", R.drawable.icon_dialog_success);
			break;
		case 30:
			MyToast.showMessage(activity, "已成功分享至腾讯微博", R.drawable.icon_dialog_success);
			break;
		case 34:
			MyToast.showMessage(activity, "分享失败,请重新分享", R.drawable.icon_dialog_sad);
			break;
		case 17:
			// msg.obj must be a NewsDTO. A flag other than 0 or 1 leaves the icon and isLiked
			// unchanged.
			int isCollected = ((NewsDTO) msg.obj).getCollected();
			if (isCollected == 1) {
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.modeIcon,
						R.drawable.news_content_unlike);
				activity.isLiked = true;
			} else if (isCollected == 0) {
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.modeIcon,
						R.drawable.news_content_like);
				activity.isLiked = false;
			}
			break;
		}
	}

}
