/*
 * Dialog click listener that starts the download by calling startDownLoad on the captured
 * RightFragment.
 */
package com.lordarel.app.news.activity;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final RightFragment fragment;
	DownloadConfirmListener(RightFragment f) {
		fragment = f;
	}
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		fragment.startDownLoad();
	}
}
