/*
 * Background job, started from the update dialog's accept button, that downloads the APK named by
 * the global upgrade info into a hidden file in the app folder, reporting through an
 * ApkDownloadListener.
 */
package com.lordarel.app;

import android.os.Environment;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.DownloadUtils;
import com.lordarel.utils.FileUtils;

import java.io.File;

final class DownloadApkTask implements Runnable {
	final UpdateConfirmListener listener;

	/**
	 * @param listener
	 */
	DownloadApkTask(UpdateConfirmListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		final SplashActivity activity = listener.activity;

		String downloadServerUrl = Global.getUpgradeDTO().getUpdateUrl();
		String downloadLocalUrl = FileUtils.getAppFolderPath();
		downloadLocalUrl = downloadLocalUrl + "/.cachenewsmobi.apk";
		File file = new File(downloadLocalUrl);
		// On failure the user sees a toast and start-up continues with the advertisement check;
		// this is posted to the UI thread because the task runs on an executor thread.
		Runnable failed = new Runnable() {
			public void run() {
				MyToast.showMessage(activity, R.string.update_fail, 2130837613);
				// 跳转到相应的页面
				activity.checkAdvertisement();
			}
		};
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// A file left from an earlier attempt is removed first, so the download writes into an
			// empty target.
			if (file.exists())
				file.delete();
			try {
				DownloadUtils.download(downloadServerUrl, file, true, new ApkDownloadListener(activity, file));
			} catch (Exception e) {
				activity.runOnUiThread(failed);
				e.printStackTrace();
			}
		} else {
			activity.runOnUiThread(failed);
		}
	}
}
