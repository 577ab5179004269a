package com.lordarel.app.news.activity;

import android.content.DialogInterface;

/**
 * Dialog cancel, by its button or the back key, clears Down_Flag, so the worker skips the
 * remaining categories.
 */
final class DownloadCancelListener implements DialogInterface.OnClickListener,
		DialogInterface.OnCancelListener {

	final RightFragment fragment;
	DownloadCancelListener(RightFragment f) {
		fragment = f;
	}
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		RightFragment.Down_Flag = false;
	}
	@Override
	public final void onCancel(DialogInterface dialoginterface) {
		RightFragment.Down_Flag = false;
	}
}
