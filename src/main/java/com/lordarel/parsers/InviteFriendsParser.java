/*
 * Extracts inviteable friends from a reply: the state string must be "200", "results" must be a
 * nested JSON object, and its "inviteUsers" must hold an array, each element becoming an
 * InviteFriendsBean with face icon, screen name and SNS id. A missing level or any JSON error
 * returns null, and errors are logged under the UserAttentionParser simple name.
 */
package com.lordarel.parsers;

import com.lordarel.bean.InviteFriendsBean;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsParser {

	private static final String logTag = UserAttentionParser.class
			.getSimpleName();

	// 解析可邀请的好友列表
	public static ArrayList parserToInviteFriendInfo(String json) {
		ArrayList result = new ArrayList();
		ArrayList list = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			if ("200".equalsIgnoreCase(jsonObject.optString("state"))) {
				if (!StringUtils.isBlank(jsonObject.optString("results"))) {
					// optString renders the nested value as JSON text, which is parsed again here;
					// the outer object isn't needed after this.
					jsonObject = new JSONObject(jsonObject.optString("results"));
					if (!StringUtils.isBlank(jsonObject
							.optString("inviteUsers"))) {
						JSONArray array = new JSONArray(jsonObject
								.optString("inviteUsers"));
						for (int i = 0; i < array.length(); i++) {
							InviteFriendsBean inviteFriendsBean = new InviteFriendsBean();
							JSONObject obj = array.getJSONObject(i);
							inviteFriendsBean.setFaceIcon(obj
									.optString("faceIcon"));
							inviteFriendsBean.setScreenName(obj
									.optString("screen_name"));
							inviteFriendsBean.setSnsId(obj.optString("snsId"));
							result.add(inviteFriendsBean);
						}
						list = result;

					} else {
						list = null;
					}
				} else {
					list = null;
				}
			} else {
				list = null;
			}
		} catch (JSONException e) {
			Logger.d(logTag, "解析关注，粉丝或推荐关注异常" + e.toString());
			list = null;
			e.printStackTrace();
		}
		return list;
	}
}
