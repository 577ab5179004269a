package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.SharedPref;

/**
 * Ends TencentBindActivity (and SinaBindActivity) with the server's answer. what 1 comes from
 * TencentBindStatusHandler (bound, with "bindTag") or TencentUserInfoHandler (logged in, Global.USER
 * set); what 0 is any failure.
 */
final class TencentBindHandler extends Handler {
	final TencentBindActivity activity;

	TencentBindHandler(TencentBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MyToast.showMessage(activity, "\u6388\u6743\u5931\u8d25", 2130837613);
			activity.finishWithResult(false, 0);
			break;
		case 1:
			int bindTag = msg.getData().getInt("bindTag");
			if (Global.UserHasLogin) {
				// bindTag 1: the server changed the profile for the bound account, so it is
				// fetched again; UserInfoLoadHandler sets Global.USER and stores it.
				if (1 == bindTag) {
					GetDataFromNetUtils.getUserInfoById(Global.USER.getId(),
							new UserInfoLoadHandler(activity));
				}
			} else {
				activity.changeAppUserInfo();
			}
			// The authorized account is bound either way.
			SharedPref bindStateManager = new SharedPref();
			if (Global.SINA_SNS == activity.snsTag) {
				Global.SINA_BIND = true;
				bindStateManager.setSinaBindState(activity.getApplicationContext(), true);
			} else {
				Global.TENCENT_BIND = true;
				bindStateManager.setTencentBindState(activity.getApplicationContext(), true);
			}
			MyToast.showMessage(activity, "\u6388\u6743\u6210\u529f", 2130837616);
			activity.finishWithResult(true, bindTag);
			break;
		default:
			break;
		}
	}
}
