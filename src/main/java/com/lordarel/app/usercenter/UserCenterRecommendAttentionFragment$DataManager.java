/*
 * Static state shared by every recommend-attention fragment: the combined display list plus the
 * weibo and friends caches, read under keys 55 and 66.
 */
package com.lordarel.app.usercenter;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterRecommendAttentionFragment$DataManager
{
	public static ArrayList currentList;
	public static HashMap weiboMap;
	public static HashMap friendsMap;

	static
	{
		currentList = new ArrayList();
		weiboMap = new HashMap();
		friendsMap = new HashMap();
	}
}
