/*
 * Handles the update dialog's accept button by showing the splash activity's progress dialog and
 * submitting a DownloadApkTask to the application executor; nothing happens when that dialog is
 * null.
 */
package com.lordarel.app;

import android.content.DialogInterface;

import com.lordarel.HMApplication;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
	UpdateConfirmListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	final SplashActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.progressDialog != null) {
			activity.progressDialog.show();
			activity.progressDialog.onStart();
			HMApplication.getExecutor().submit(new DownloadApkTask(this));
		}
	}
}
