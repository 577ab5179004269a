/*
 * Turns a server response holding a follow, fans or recommended-follow list into FriendFansInfo
 * entries. The response must have state "200" and a results array, and each array element becomes
 * one entry. An optional nested trends object on an element supplies the news title, news id and
 * comment. Any JSONException is logged and the list built so far is returned, so callers get an
 * empty or partial list rather than null.
 */
package com.lordarel.parsers;

import com.lordarel.bean.FriendFansInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注列表或者粉丝列表解析
 */

public class UserAttentionParser {
	
	private static final String TAG = UserAttentionParser.class.getSimpleName();
	
	public static ArrayList parserToFansOrFriendInfo(String jsonStr){
		ArrayList listAllInfo  = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			// results is read back as text, and requiring the substring userId lets an empty array
			// such as [] yield an empty list without parsing it.
			if((jsonObject.optString("state")).equalsIgnoreCase("200") && !StringUtils.isBlank(jsonObject.optString("results")) && jsonObject.optString("results").contains("userId")){
				JSONArray jsonArray = new JSONArray(jsonObject.optString("results"));
				for (int i = 0; i < jsonArray.length(); i++) {
					FriendFansInfo friendFansInfo = new FriendFansInfo();
					JSONObject jObject = jsonArray.getJSONObject(i);
					if(jObject.has("isFriend")){
						// getInt throws when isFriend is present but not numeric, which ends the
						// whole loop through the catch below and keeps only the entries added
						// before it.
						friendFansInfo.setIsFriend(jObject.getInt("isFriend"));
					}else{
						// 关系未知
						friendFansInfo.setIsFriend(5);
					}
					friendFansInfo.setFaceIcon(jObject.optString("faceIcon"));
					// A missing trendsId, userId or type becomes 0 through the opt calls, and a
					// missing string field becomes empty.
					friendFansInfo.setTrendsId(jObject.optLong("trendsId")); 
					friendFansInfo.setNickname(jObject.optString("nickname")); 
					friendFansInfo.setUserId(jObject.optLong("userId"));
					friendFansInfo.setBusinessId(jObject.optString("businessId")); 
					friendFansInfo.setType(jObject.optInt("type")); 
					friendFansInfo.setTrendTime(DateUtils.formatDateTime(DateUtils.getDate(jObject.optLong("trendsTime"))));
					if(StringUtils.isNotBlank(jObject.optString("trends")) && !jObject.isNull("trends")){
						JSONObject trendJsonObject = new JSONObject(jObject.optString("trends"));
						friendFansInfo.setNewsTitle(trendJsonObject.optString("newsTitle"));
						friendFansInfo.setNewsId(trendJsonObject.optLong("newsId"));
						friendFansInfo.setComment(trendJsonObject.optString("commentContent"));
					}
					listAllInfo.add(friendFansInfo);
				}
			}
		}catch(JSONException e){
			Logger.d(TAG,"解析关注，粉丝或推荐关注异常"+e.toString());
			e.printStackTrace();
		}
		return listAllInfo;	
	}
}
