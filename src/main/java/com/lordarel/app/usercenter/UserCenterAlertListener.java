package com.lordarel.app.usercenter;

import com.lordarel.utils.MMAlert;

final class UserCenterAlertListener implements MMAlert.OnAlertSelectId {
	final UserCenterActivity2 activity;

	UserCenterAlertListener(UserCenterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int whichButton) {
		// Index follows the alert's item order. Any other index is ignored.
		switch (whichButton) {
		case 0:
			activity.pickHeadImage();
			break;
		case 1:
			activity.captureHeadImage();
			break;
		default:
			break;
		}
	}
}
