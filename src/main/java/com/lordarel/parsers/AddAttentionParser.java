/*
 * Reduces a server reply to an int: 404 for null or blank input, malformed JSON, or a state other
 * than "200", otherwise "results" via optInt, which gives 0 when it is missing or not numeric.
 */
package com.lordarel.parsers;

import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAttentionParser{
	
	private static final String logTag = AddAttentionParser.class.getSimpleName();
	/**
	 * 解析返回结果
	 * */
	public static int parseResult(String result) {
		int comment_result = 404;
		if (result == null || "".equals(result.trim())) {
			return comment_result;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			String state = jsonObject.optString("state");
			// State is compared as a string, so a numeric 200 in the reply matches too.
			if (!"200".equalsIgnoreCase(state)) {
				Logger.d(logTag, "服务器返回错误状态"+"+state="+state);
				return comment_result;
			} else {
				Logger.d(logTag, "开始解析");
				comment_result = jsonObject.optInt("results");
			}
		} catch (JSONException e) {
			Logger.d(logTag, "加关注返回结果" + e.getMessage());
		}
		return comment_result;
	}
}
