/*
 * Passes each dismiss event on to the wrapped listener. A null listener is accepted and turns the
 * dismiss into a no-op.
 */
package com.lordarel.utils;

import android.content.DialogInterface;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
	private final DialogInterface.OnDismissListener listener;

	DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.listener != null)
			this.listener.onDismiss(dialog);
	}
}
