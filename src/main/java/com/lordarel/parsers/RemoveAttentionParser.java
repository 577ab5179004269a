/*
 * Reduces a reply to an int: 404 for null or blank input, malformed JSON, or a state string not
 * equal to "200" ignoring case, otherwise the "results" field via optInt, which yields 0 when it
 * is missing or not a number.
 */
package com.lordarel.parsers;

import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveAttentionParser{
	
	private static final String logTag = RemoveAttentionParser.class.getSimpleName();
	/**
	 * 解析返回结果
	 * */
	public static int parseResult(String result) {
		int remove_attention_result = 404;
		if (result == null || "".equals(result.trim())) {
			return remove_attention_result;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			String state = jsonObject.optString("state");
			if (!"200".equalsIgnoreCase(state)) {
				Logger.d(logTag, "服务器返回错误状态"+"+state="+state);
				return remove_attention_result;
			} else {
				Logger.d(logTag, "开始解析");
				remove_attention_result = jsonObject.optInt("results");
			}
		} catch (JSONException e) {
			Logger.d(logTag, "加关注返回结果" + e.getMessage());
		}
		return remove_attention_result;
	}
}
