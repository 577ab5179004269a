/*
 * Reads single fields from JSON replies with fallbacks. uIDParser returns "uid" and remembers it,
 * so a failed parse returns the last successful uid (0 before any). nameParser returns
 * "screen_name", or defaultName on failure, which nothing in this class assigns.
 */
package com.lordarel.parsers;

import org.json.JSONException;
import org.json.JSONObject;

public class InitParser {
	private static String defaultName;
	private static long lastUid = 0;

	public static long uIDParser(String result) {
		long uid;
		try {
			JSONObject jsonObject = new JSONObject(result);
			uid = jsonObject.getLong("uid");
			lastUid = uid;
		} catch (JSONException e) {
			uid = lastUid;
			e.printStackTrace();
		}
		return uid;
	}

	public static String nameParser(String result) {
		String name;
		try {
			JSONObject jsonObject = new JSONObject(result);
			name = jsonObject.getString("screen_name");
		} catch (JSONException e) {
			e.printStackTrace();
			name = defaultName;
		}
		return name;
	}
}
