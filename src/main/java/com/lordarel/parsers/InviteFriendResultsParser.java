/*
 * Returns the "results" int of a reply whose state string is "200" and whose results is not blank;
 * every other outcome, malformed JSON included, gives 10. Errors are logged under the
 * UserAttentionParser simple name.
 */
package com.lordarel.parsers;

import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendResultsParser {

	private static final String logTag = UserAttentionParser.class
			.getSimpleName();

	// 解析返回结果
	public static int parserToInviteFriendResult(String json) {
		int comment_result = 10;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if ("200".equalsIgnoreCase(jsonObject.optString("state"))) {
				if (!StringUtils.isBlank(jsonObject.optString("results"))) {
					// optInt yields 0 if results is present but not numeric.
					comment_result = jsonObject.optInt("results");
				} else {
					comment_result = 10;
				}
			} else {
				comment_result = 10;
			}
		} catch (JSONException e) {
			Logger.d(logTag, "解析邀请结果异常" + e.toString());
			comment_result = 10;
			e.printStackTrace();
		}
		return comment_result;
	}
}
