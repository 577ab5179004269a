/*
 * Turns a dialog cancel, such as the back key, into a negative-button click on the wrapped click
 * listener. With no listener, cancelling does nothing more.
 */
package com.lordarel.utils;

import android.content.DialogInterface;

/**
 * 返回键取消时按取消按钮处理
 */
final class ChainedCancelListener implements DialogInterface.OnCancelListener {
	private final DialogInterface.OnClickListener listener;

	ChainedCancelListener(DialogInterface.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
