/*
 * Maps the chosen row of an MMAlert option list onto UserCenterActivity2: button 0 calls
 * pickPhoto, button 1 calls takePhoto, and any other index does nothing.
 */
package com.lordarel.app.usercenter;

import com.lordarel.utils.MMAlert;

final class UserCenterAlertListener implements MMAlert.OnAlertSelectId {
	final UserCenterActivity2 activity;

	UserCenterAlertListener(UserCenterActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int whichButton) {
		switch (whichButton) {
		case 0:
			UserCenterActivity2.pickPhoto(activity);
			break;
		case 1:
			UserCenterActivity2.takePhoto(activity);
			break;
		default:
			break;
		}
	}
}
