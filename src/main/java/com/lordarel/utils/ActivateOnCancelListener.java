/*
 * Wraps a dialog cancel listener. On cancel it first calls MMAppMgr.activate(false), then passes
 * the dialog on to the wrapped listener if one was given.
 */
package com.lordarel.utils;

import android.content.DialogInterface;

import com.tencent.mm.sdk.MMAppMgr;

final class ActivateOnCancelListener implements DialogInterface.OnCancelListener {
	private final DialogInterface.OnCancelListener listener;

	ActivateOnCancelListener(DialogInterface.OnCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		MMAppMgr.activate(false);
		if (listener != null) {
			listener.onCancel(dialog);
		}
	}
}
