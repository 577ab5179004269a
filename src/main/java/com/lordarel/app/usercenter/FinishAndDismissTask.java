/*
 * Runnable that closes the given UserCenterActivity2 and then calls MyDialog.DestoryDialog, in
 * that order, when run.
 */
package com.lordarel.app.usercenter;

import com.lordarel.common.MyDialog;

final class FinishAndDismissTask implements Runnable {
	final UserCenterActivity2 activity;

	FinishAndDismissTask(UserCenterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
    	activity.finish();
    	MyDialog.DestoryDialog();
	}
}
