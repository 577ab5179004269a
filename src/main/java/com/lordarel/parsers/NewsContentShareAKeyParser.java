/*
 * Reduces a share reply to an int: 404 for null or blank input, malformed JSON, or a state string
 * other than "200", otherwise "results" via optInt (0 if absent or non-numeric). Logging uses the
 * AddAttentionParser simple name as its tag.
 */
package com.lordarel.parsers;

import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsContentShareAKeyParser{
	
	private static final String logTag = AddAttentionParser.class.getSimpleName();
	/**
	 * 解析返回结果
	 * */
	public static int parseShareResult(String result) {
		int shareResult = 404;
		if (result == null || "".equals(result.trim())) {
			return shareResult;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			String state = jsonObject.optString("state");
			if (!"200".equalsIgnoreCase(state)) {
				Logger.d(logTag, "服务器返回错误状态"+"+state="+state);
				return shareResult;
			} else {
				Logger.d(logTag, "开始解析");
				shareResult = jsonObject.optInt("results");
			}
		} catch (JSONException e) {
			Logger.d(logTag, "加关注返回结果" + e.getMessage());
		}
		return shareResult;
	}
}
