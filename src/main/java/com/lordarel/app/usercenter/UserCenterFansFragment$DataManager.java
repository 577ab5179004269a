/*
 * Class-wide static store holding a category-keyed list cache and the list currently on screen.
 */
package com.lordarel.app.usercenter;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterFansFragment$DataManager {

	// 用于缓存和保存界面数据
	public static ArrayList currentList = new ArrayList();
	public static HashMap attentionMap = new HashMap();
}
