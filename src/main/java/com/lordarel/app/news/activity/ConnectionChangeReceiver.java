/*
 * Reacts to three broadcasts for the picture-list fragment. A view-state change reloads the user's
 * face icon, a connectivity change reruns the download strategy, and "exit" posts message 16 to
 * end any refresh.
 */
package com.lordarel.app.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lordarel.Global;
import com.lordarel.bean.UserInfo;
import com.lordarel.utils.ThemeSettingHelper;

final class ConnectionChangeReceiver extends BroadcastReceiver {
	
	private final CenterPictureFragment fragment;

	ConnectionChangeReceiver(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		 final String action = intent.getAction();
		 // A present user with a null or empty icon URL changes nothing; only a missing user
		 // resets the default image.
		 if ("change_view_state".equalsIgnoreCase(action)) {
			final UserInfo userinfo = Global.USER;
			if (userinfo != null) {
				final String url = userinfo.getFaceIcon();
				if (url != null && !"".equalsIgnoreCase(url)) {
					// The URL is stored as the view's tag before the host activity's fetcher loads
					// it; the host must be a LeftAndRightActivity.
					fragment.faceView.setTag(url);
					final LeftAndRightActivity leftAndRightActivity = (LeftAndRightActivity) fragment.getActivity();
				    leftAndRightActivity.mImageFetcherTop.loadImage(url, fragment.faceView);
				}
			} else {
				ThemeSettingHelper.setImageViewSrc(fragment.getActivity(), fragment.faceView, 2130838045);
			}
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			fragment.initDownNewsStrategy();
		} else if ("exit".equalsIgnoreCase(action)) {
			fragment.handler.sendEmptyMessage(16);
		} 
	}
}
