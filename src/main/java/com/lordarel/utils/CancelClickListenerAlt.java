/*
 * Same as CancelClickListener: any button press just dismisses the dialog.
 */
package com.lordarel.utils;

import android.content.DialogInterface;

/**
 * 只关闭对话框
 */
final class CancelClickListenerAlt implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
