/*
 * Parses a recommended-follow response into FriendFansInfo entries, using the same per-element
 * field mapping as the follow and fans parser except that the user id comes from the id key. Here
 * results is a JSON object whose data value holds the array. A list is returned only when state is
 * "200", results is non-blank and the text of data contains id. Every other outcome, including a
 * JSONException partway through, yields null, so callers must check for null.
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
 * 微博关注推荐解析
 */

public class WeiBoFriendRecommendParser {
	private static final String TAG = WeiBoFriendRecommendParser.class.getSimpleName();
	
	public static ArrayList<FriendFansInfo> parserToFansOrFriendInfo(String jsonStr){
		ArrayList<FriendFansInfo> listAllInfo  = null;
		ArrayList<FriendFansInfo> listRecommendInfo = new ArrayList<FriendFansInfo>();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			if((jsonObject.optString("state")).equalsIgnoreCase("200") && !StringUtils.isBlank(jsonObject.optString("results"))){
				JSONObject object = new JSONObject(jsonObject.optString("results"));
				// This is a plain substring test on the text of data, so an empty or missing data
				// array contains no id and falls through to the null return.
				if(object.optString("data").contains("id")){
					JSONArray jsonArray = new JSONArray(object.optString("data"));
					for (int i = 0; i < jsonArray.length(); i++) {
						FriendFansInfo friendFansInfo = new FriendFansInfo();
						JSONObject jObject = jsonArray.getJSONObject(i);
						if(jObject.has("isFriend")){
							friendFansInfo.setIsFriend(jObject.getInt("isFriend"));
						}else{
							// 关系未知
							friendFansInfo.setIsFriend(5);
						}
						friendFansInfo.setFaceIcon(jObject.optString("faceIcon"));
						friendFansInfo.setTrendsId(jObject.optLong("trendsId")); 
						friendFansInfo.setNickname(jObject.optString("nickname")); 
						friendFansInfo.setUserId(jObject.optLong("id"));
						friendFansInfo.setBusinessId(jObject.optString("businessId")); 
						friendFansInfo.setType(jObject.optInt("type")); 
						friendFansInfo.setTrendTime(DateUtils.formatDateTime(DateUtils.getDate(jObject.optLong("trendsTime"))));
						if(StringUtils.isNotBlank(jObject.optString("trends")) && !jObject.isNull("trends")){
							JSONObject trendJsonObject = new JSONObject(jObject.optString("trends"));
							friendFansInfo.setNewsTitle(trendJsonObject.optString("newsTitle"));
							friendFansInfo.setNewsId(trendJsonObject.optLong("newsId"));
							friendFansInfo.setComment(trendJsonObject.optString("commentContent"));
						}
						listRecommendInfo.add(friendFansInfo);
					}
					// The return sits inside the try, so if an element throws, the partial results
					// are discarded and null is returned instead.
					return listRecommendInfo;
				}
			}
		}catch(JSONException e){
			Logger.d(TAG,"解析关注，粉丝或推荐关注异常"+e.toString());
			e.printStackTrace();
		}
		return listAllInfo;	
	}
}
