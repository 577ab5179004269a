/*
 * Holds the string codes of point-earning actions and checks whether a server reply reports
 * success.
 */
package com.lordarel.bean;

import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDTO {
	/**
	 * These codes are public static but not final, so any caller can reassign them at run time.
	 */
	public static String REGISTER = "Register";// 用户注册
	public static String PERFECTONE = "perfectOne";// 完善指定数量内容
	public static String PERFECTFULL = "perfectFull";// 完善信息
	public static String BINDPHONE = "bindPhone";// 绑定手机
	public static String LOGIN = "login";// 签到
	public static String SEENEWS = "seeNews";// 每日看新闻
	public static String COMMENTNEWS = "commentNews";// 评论新闻
	public static String TOPNEWS = "topNews";// 新闻点赞
	public static String PARTAKENEWS = "partakeNews";// 参与答题
	public static String ADDFRIEND = "addfriend";// 添加好友
	public static String SUBMITFEEDBACK = "submitFeedback";// 提交反馈
	public static String TRAMPLECOMMENT = "trampleComment";// 踩新闻
	public static String KEEPNEWS = "keepNews";// 收藏新闻

	private static final String tag = IntegralDTO.class.getSimpleName();

	/**
	 * Returns true only when the JSON has a numeric "state" equal to 200. Null, empty or
	 * whitespace-only input gives false without logging; malformed JSON or a missing "state" is
	 * logged and gives false. Example: {"state":200} gives true, {"state":404} gives false.
	 */
	public static boolean parseJson(String json) {
		if ((json == null || json.trim().length() == 0)) {

			return false;
		} else {
			try {
				JSONObject jb = new JSONObject(json);
				long state = jb.getLong("state");
				if (state == 200) {
					return true;
				} else {
					Logger.d(tag, "服务器返回错误状态+state=" + state);
					return false;
				}
			} catch (JSONException e) {
				Logger.d(tag, e.getMessage());
				return false;
			}
		}
	}
}
