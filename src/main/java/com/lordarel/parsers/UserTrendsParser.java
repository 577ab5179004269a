/*
 * Turns a server response holding a trends or friends' trends list into UserTrendInfo entries, one
 * per element of the results array. It only parses when state is "200" and results is non-blank
 * and contains the text userId; otherwise it returns an empty list. Each entry takes user, count
 * and time fields from its element. News title, source, comment and id come from the element's
 * nested trends object when one is present. Parse errors are logged and the entries gathered so
 * far are returned.
 */
package com.lordarel.parsers;

import com.lordarel.bean.UserTrendInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态或者好友动态解析
 */

public class UserTrendsParser {
	
	private static final String TAG = UserTrendsParser.class.getSimpleName();
	
	public static ArrayList parserToTrendsInfo(String jsonStr){
		ArrayList listUserTrendInfo = new ArrayList();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			if((jsonObject.optString("state")).equalsIgnoreCase("200") && !StringUtils.isBlank(jsonObject.optString("results")) && jsonObject.optString("results").contains("userId")){
				JSONArray jsonArray = new JSONArray(jsonObject.optString("results"));
				for (int i = 0; i < jsonArray.length(); i++) {
					UserTrendInfo userDongTaiInfo = new UserTrendInfo();
					JSONObject jObject = jsonArray.getJSONObject(i);
					userDongTaiInfo.setUserFaceIcon(jObject.optString("userFaceIcon")); 
					userDongTaiInfo.setUserNickname(jObject.optString("userNickname")); 
					userDongTaiInfo.setBusinessId(jObject.optString("businessId")); 
					userDongTaiInfo.setUserId(jObject.optLong("userId")); 
					userDongTaiInfo.setType(jObject.optInt("type"));
					userDongTaiInfo.setCommentCount(jObject.optInt("commentCount"));
					// The like count is read from the commentGood key.
					userDongTaiInfo.setDingCount(jObject.optInt("commentGood"));
					// getLong, unlike the opt calls around it, throws when trendsTime is missing
					// or not a number, which stops the loop and keeps only the entries added
					// before it.
					userDongTaiInfo.setTrendTime(DateUtils.formatDateTime(DateUtils.getDate(jObject.getLong("trendsTime"))));
					userDongTaiInfo.setId(jObject.optLong("id"));
					// The blank check skips a missing or empty trends value, and isNull skips an
					// explicit JSON null, so only a real value reaches the nested parse.
					if(StringUtils.isNotBlank(jObject.optString("trends")) && !jObject.isNull("trends")){
						JSONObject trendJsonObject = new JSONObject(jObject.optString("trends"));
						userDongTaiInfo.setTitle(trendJsonObject.optString("newsTitle"));
						userDongTaiInfo.setIntro(trendJsonObject.optString("newsSource"));
						userDongTaiInfo.setComment(trendJsonObject.optString("commentContent"));
						userDongTaiInfo.setNewsId(trendJsonObject.optLong("newsId"));
					}
					listUserTrendInfo.add(userDongTaiInfo);
				}
			}
		}catch(JSONException e){
			Logger.d(TAG,"解析动态或好友动态异常"+e.toString());
			e.printStackTrace();
		}
		return listUserTrendInfo;
	}
}
