/*
 * Handles the update dialog's decline button: closes the dialog and continues start-up with the
 * advertisement check, as when no update is offered.
 */
package com.lordarel.app;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
	final SplashActivity activity;

	UpdateCancelListener(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.checkAdvertisement();
	}
}
