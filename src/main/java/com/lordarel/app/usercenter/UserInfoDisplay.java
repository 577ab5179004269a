package com.lordarel.app.usercenter;

import com.lordarel.bean.UserInfo;

/**
 * A screen that takes the user the server sends back (UserInfoLoadHandler): UserCenterActivity2
 * shows it, TencentBindActivity stores it.
 */
interface UserInfoDisplay {
	void changeDisplayInfo(UserInfo userInfo);
}
