/*
 * Bridges download callbacks to the splash activity: progress values go to its progress dialog,
 * and on completion the dialog is dismissed and the downloaded file is handed to install.
 */
package com.lordarel.app;

import com.lordarel.utils.DownloadUtils.DownloadListener;

import java.io.File;

final class ApkDownloadListener implements DownloadListener {
	final SplashActivity activity;
	private final File file;

	ApkDownloadListener(SplashActivity activity, File file) {
		super();
		this.activity = activity;
		this.file = file;

	}

	@Override
	public final void downloaded() {

		activity.progressDialog.dismiss();
		activity.install(file);

	}

	@Override
	public final void downloading(int progress) {

		activity.progressDialog.setProgress(progress);

	}
}
