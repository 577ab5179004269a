/*
 * Converts a news-comment reply into NewsCommentDTO objects, each carrying content, title, user,
 * news id, like count, icon, id and two forms of its creation time. Null or blank input, a state
 * other than 200, or a JSON error yields null, while a 200 reply with blank results yields an
 * empty list.
 */
package com.lordarel.parsers;

import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻评论解析
 * */
public class NewsCommentParser {

	private static final String logTag = NewsCommentParser.class
			.getSimpleName();

	public static ArrayList parseJson(String result) {
		ArrayList comment_result = null;
		if (result == null || "".equals(result.trim())) {
			return comment_result;
		}
		ArrayList parsed = new ArrayList();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			long state = jsonObject.optLong("state");
			if (state != 200) {
				Logger.d(logTag, "服务器返回错误状态"+"+state="+state);
				return comment_result;
			} else {
				if (!StringUtils.isBlank(jsonObject.optString("results"))) {
					Logger.d(logTag, "开始解析");
					JSONArray jsonresultArray = jsonObject
							.getJSONArray("results");
					int len = jsonresultArray.length();
					for (int i = 0; i < len; i++) {
						JSONObject jsonresult = jsonresultArray.getJSONObject(i);
						NewsCommentDTO dto = new NewsCommentDTO();
						// Every field except newsId uses a throwing getter, so a single comment
						// missing a field makes the whole parse return null.
						dto.setCommentContent(jsonresult
								.getString("commentContent"));
						dto.setNewsTitle(jsonresult.getString("newsTitle"));
						dto.setUserId(jsonresult.getLong("userId"));
						dto.setUserName(jsonresult.getString("userName"));
						dto.setNewsId(jsonresult.optLong("newsId"));
						dto.setGood(jsonresult.getLong("good"));
						dto.setUserIcon(jsonresult.getString("faceIcon"));
						dto.setId(jsonresult.getLong("id"));

						// A creation time at or after the current time shows 刚刚; otherwise the
						// elapsed milliseconds, e.g. 90000 for a comment 90 s old, go to
						// formatDateDifference, and commentDate keeps the absolute time as
						// yyyy-MM-dd HH:mm.
						long createDate = jsonresult.getLong("createDate");
						long nowTime2 = System.currentTimeMillis();
						if(nowTime2 - createDate <=0||nowTime2 - createDate ==0)
							dto.setCommentDate2("刚刚");
						else
							dto.setCommentDate2(DateUtils.formatDateDifference(nowTime2 - createDate));
						dto.setCommentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createDate)));
						parsed.add(dto);
					}
					return parsed;
				}
				comment_result = parsed;
			}
		} catch (JSONException e) {
			Logger.d(logTag, "出异常了" + e.getMessage());
		}
		return comment_result;
	}

}
