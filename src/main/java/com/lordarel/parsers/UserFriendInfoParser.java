/*
 * Parses a single user's profile and relationship from a response whose results value is one JSON
 * object. Null is returned when state is not 200, when results is blank or when the JSON is
 * malformed.
 */
package com.lordarel.parsers;

import com.lordarel.bean.UserFriendInfoAndRelationshipBean;
import com.lordarel.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料及关系解析
 */

public class UserFriendInfoParser {
	
	public static UserFriendInfoAndRelationshipBean parserToUserFriendInfo(String jsonStr){
		UserFriendInfoAndRelationshipBean result = null;
		UserFriendInfoAndRelationshipBean UserFriendInfoAndRelationshipBean = new UserFriendInfoAndRelationshipBean();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optInt accepts state either as the number 200 or as the string "200".
			if((jsonObject.optInt("state")) == 200 && !StringUtils.isBlank(jsonObject.optString("results"))){
				JSONObject jObject = new JSONObject(jsonObject.optString("results"));
				
				UserFriendInfoAndRelationshipBean.setUserId(jObject.optLong("id"));
				UserFriendInfoAndRelationshipBean.setFaceIcon(jObject.optString("faceIcon"));
				UserFriendInfoAndRelationshipBean.setSignature(jObject.optString("signature")); 
				UserFriendInfoAndRelationshipBean.setNikeName(jObject.optString("nikeName"));
				// Unlike the list parsers, isFriend is kept here as a string.
				UserFriendInfoAndRelationshipBean.setIsFriend(jObject.optString("isFriend"));
				result = UserFriendInfoAndRelationshipBean;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return result;
	}
}
