/*
 * Updates RightFragment's offline download views on the main thread from OfflineDownloadRunnable's
 * messages: 769 shows the progress area, 513 adds a step and sets the texts, and 1025 ends the
 * run.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class DownloadProgressHandler extends Handler {
	final RightFragment fragment;
	DownloadProgressHandler(RightFragment f) {
		fragment = f;
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 513:
			Bundle bundle = message.getData();
			int i = bundle.getInt("percent");
			// The percent value is added to the running total rather than set, so the bar grows by
			// each message's step; ResetProgressRunnable zeroes the total for each category.
			fragment.downloadProgress = i + fragment.downloadProgress;
			String s = bundle.getString("title");
			String s1 = bundle.getString("progress");
			fragment.downloadPercentText.setText(s);
			fragment.downloadSpeedText.setText(s1);
			fragment.downloadProgressBar
					.setProgress(fragment.downloadProgress);
			return;

		case 769:
			fragment.downloadProgressContainer.setVisibility(View.VISIBLE);
			fragment.downloadStatusText.setVisibility(View.GONE);
			MyToast.showMessage(fragment.getActivity(), "开始离线下载",
					2130837616);
			return;

		case 1025:
			// Message 1025 acts only while Down_Flag is still set. It resets the download state,
			// then reports either no network, which also clears the flag, or completion.
			if (RightFragment.Down_Flag) {
				fragment.resetDownloadState();
				if (!NetUtils.enableNetwork(fragment.getActivity()
						.getApplicationContext())) {
					MyToast.showMessage(fragment.getActivity(),
							2131361803, 2130837613);
					RightFragment.Down_Flag = false;
					return;
				}
				MyToast.showMessage(fragment.getActivity(), "离线下载完成",
						2130837616);
				return;
			}
		}

	}
}
