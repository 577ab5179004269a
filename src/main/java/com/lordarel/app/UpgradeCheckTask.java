/*
 * Fetches upgrade info from the server on a background thread and stores it globally. On the UI
 * thread it then either shows an update dialog or moves on to the advertisement check. The
 * dialog's buttons route to UpdateConfirmListener, which downloads the APK, or to
 * UpdateCancelListener, which resumes start-up.
 */
package com.lordarel.app;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.FileUtils;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

final class UpgradeCheckTask extends AsyncTask<Object, Integer, Object> {
	final SplashActivity activity;

	UpgradeCheckTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		long startTime = System.currentTimeMillis();
		// The global upgrade info set here is read later by onPostExecute and by DownloadApkTask
		// for the download URL.
		Global.setUpgradeDTO(IFUtils.checkUpgrade(), null);

		Logger.e(SplashActivity.logTag, "从网络获取最新的应用版本 consume time = " + DateUtils.elaps(startTime));
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);

		// A null result or an update status of 0 means there is no update to offer; any other
		// status shows the dialog.
		if ((Global.getUpgradeDTO() != null) && (Global.getUpgradeDTO().getUpdateStatus() != 0)) {
			Logger.d(SplashActivity.logTag, "打开对话框");
			// 更新信息对话框
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setIcon(R.drawable.ic_launcher);
			// Falls back to the app name when the server gives a blank software name.
			if (StringUtils.isNotBlank(Global.getUpgradeDTO().getSoftName())) {
				dialog.setTitle(Global.getUpgradeDTO().getSoftName());
			} else {
				dialog.setTitle(R.string.app_name);
			}

			StringBuilder msg = new StringBuilder();
			msg.append("当前版本：" + Global.SOFT.getVersionName() + "\n");
			msg.append("最新版本：" + StringUtils.trim(Global.getUpgradeDTO().getVersionName()) + "\n");
			msg.append("重要级别：" + StringUtils.trim(Global.getUpgradeDTO().getUpdateLevelName()) + "\n");
			msg.append("文件大小：" + FileUtils.formatSize(Global.getUpgradeDTO().getFileSize()) + "\n");
			msg.append("更新日期：" + Global.getUpgradeDTO().getUpdateDate() + "\n");
			String description = Global.getUpgradeDTO().getVersionContent();
			// Server text may use CRLF line endings; they are turned into LF before the text is
			// added.
			if (description != null) {
				msg.append("版本描述：" + "\n" + description.replaceAll("\r\n", "\n"));
			}
			dialog.setMessage(msg.toString());
			dialog.setPositiveButton("更新", new UpdateConfirmListener(activity));
			dialog.setNegativeButton("下次再说", new UpdateCancelListener(activity));
			dialog.create().show();
		} else {
			// 跳转到相应的页面
			activity.checkAdvertisement();
			Logger.d(SplashActivity.logTag, "进入下一个页面");
		}
	}
}
