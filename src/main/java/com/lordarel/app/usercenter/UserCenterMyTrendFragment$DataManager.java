/*
 * Static state shared by every trend fragment: the list on display and a per-category cache of
 * trend lists.
 */
package com.lordarel.app.usercenter;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterMyTrendFragment$DataManager{
	public static ArrayList currentList;
	public static HashMap trendsMap;
	
	static {
		currentList = new ArrayList();
		trendsMap = new HashMap();
	}
}
