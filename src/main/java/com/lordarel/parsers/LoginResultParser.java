/*
 * Parses account replies. parserToUserInfo and parserUserInfoEdit map a user object onto UserInfo,
 * the first taken from results and the second from results.userInfo; parserBindInfo and
 * parserUnBindInfo return the results int, defaulting to 2 and 0 respectively when the state isn't
 * 200 or the JSON is malformed.
 */
package com.lordarel.parsers;

import com.lordarel.bean.UserInfo;
import com.lordarel.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultParser {

	/**
	 * Null comes back only for a non-200 state or malformed JSON; a 200 reply with blank results
	 * yields a UserInfo on which no setter was called, which callers must tell apart themselves.
	 */
	public static UserInfo parserToUserInfo(String json) {
		UserInfo userInfo = new UserInfo();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (jsonObject.optInt("state") == 200) {
				if (!StringUtils.isBlank(jsonObject.optString("results"))) {
					jsonObject = new JSONObject(jsonObject.optString("results"));
					userInfo.setId(jsonObject.optLong("id"));
					userInfo.setFaceIcon(jsonObject.optString("faceIcon"));
					userInfo.setSignature(jsonObject.optString("signature"));
					userInfo.setSnsId(jsonObject.optString("snsId"));
					userInfo.setUserNickName(jsonObject.optString("nikeName"));
					userInfo.setGender(jsonObject.optString("gender"));
					userInfo.setCreateDate(jsonObject.optLong("createDate"));
					userInfo.setBoundSNSTag(jsonObject
							.optString("boundSNSTag"));
					userInfo.setSnsTag(jsonObject.optInt("snsTag"));
					userInfo.setErrorMsg(jsonObject.optString("errorMsg"));
				}
			} else {
				userInfo = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			userInfo = null;
		}
		return userInfo;
	}

	public static int parserBindInfo(String json) {
		int bindResult= 2;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			// State is compared as a string here, where the other methods use optInt; org.json
			// coerces either form, so a numeric or string 200 passes both checks.
			if ("200".equalsIgnoreCase(jsonObject.optString("state"))) {
				bindResult = jsonObject.optInt("results");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bindResult;
	}

	public static int parserUnBindInfo(String json) {
		int unBindResult = 0;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (jsonObject.optInt("state") == 200) {
				unBindResult = jsonObject.optInt("results");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return unBindResult;
	}

	/**
	 * 用户信息的修改时用的解析和绑定时解析不一样
	 */
	public static UserInfo parserUserInfoEdit(String json) {
		// Starts null, so blank results, blank userInfo, a non-200 state and malformed JSON all
		// return null; a UserInfo is created only once both nested levels parse.
		UserInfo userInfo = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (jsonObject.optInt("state") == 200) {
				String statrJson = jsonObject.optString("results");
				if(StringUtils.isBlank(statrJson)){
					return userInfo;
				}
				jsonObject = new JSONObject(statrJson);
				String statrJson2 = jsonObject.optString("userInfo");
				if(StringUtils.isBlank(statrJson2)){
					return userInfo;
				}
				jsonObject = new JSONObject(statrJson2);
				userInfo = new UserInfo();
				userInfo.setId(jsonObject.optLong("id"));
				userInfo.setFaceIcon(jsonObject.optString("faceIcon"));
				userInfo.setSignature(jsonObject.optString("signature"));
				userInfo.setUserNickName(jsonObject.optString("nikeName"));
				userInfo.setGender(jsonObject.optString("gender"));
				userInfo.setCreateDate(jsonObject.optLong("createDate"));
			} else {
				userInfo = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}
}
