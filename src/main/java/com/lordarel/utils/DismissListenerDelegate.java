/*
 * Forwards a dialog's dismiss event to the wrapped listener and does nothing when that listener is
 * null, so callers may pass null without their own check.
 */
package com.lordarel.utils;

import android.content.DialogInterface;

final class DismissListenerDelegate implements DialogInterface.OnDismissListener {
	private final DialogInterface.OnDismissListener listener;

	DismissListenerDelegate(DialogInterface.OnDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.listener != null)
			this.listener.onDismiss(dialog);
	}
}
