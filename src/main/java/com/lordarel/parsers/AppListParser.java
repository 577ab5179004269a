/*
 * Builds a list of AppInfo from a reply whose numeric state is 200 and whose "results" holds a
 * JSON array, reading name, description, icon path and download URL from each element. A different
 * state, blank results or any JSON error returns null, while an empty array returns an empty list.
 */
package com.lordarel.parsers;

import com.lordarel.bean.AppInfo;
import com.lordarel.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppListParser {
	public static ArrayList parserToNews(String json) {
		ArrayList list = null;
		ArrayList result = new ArrayList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if (jsonObject.optInt("state") == 200) {
				if (!StringUtils.isBlank(jsonObject.optString("results"))) {
					JSONArray array = new JSONArray(jsonObject.optString(
							"results"));
					for (int i = 0; i < array.length(); i++) {
						AppInfo appInfo = new AppInfo();
						JSONObject obj = array.getJSONObject(i);
						appInfo.setAppName(obj.optString("appName"));
						appInfo.setAppDescription(obj.optString("description"));
						appInfo.setAppIcon(obj.optString("iconPath"));
						appInfo.setAppDownLoadUrl(obj.optString("downloadUrl"));
						result.add(appInfo);
					}
					list = result;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
