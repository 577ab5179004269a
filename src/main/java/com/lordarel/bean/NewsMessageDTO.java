/*
 * Represents one pushed news message and parses it from a server response. parseList reads the
 * response, records the server timestamp in SharedPref when the state is 200, and wraps the single
 * "results" object in a list, so callers always deal with a list.
 */
package com.lordarel.bean;

import android.content.Context;

import com.lordarel.utils.Logger;
import com.lordarel.utils.SharedPref;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息dto。
 */
public class NewsMessageDTO {

	public static final String TAG = NewsMessageDTO.class.getSimpleName();

	/**
	 * Held as an int, unlike id and category, which are longs.
	 */
	private int newsId;

	private long category;
	private long time;
	private long id;
	private int valid;
	private String title;
	private String intro;
	private String content;
	private long timestamp;

	public long getCategory() {
		return category;
	}

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public int getNewsId() {
		return newsId;
	}

	public long getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public int getValid() {
		return valid;
	}

	public void setCategory(long category) {
		this.category = category;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setValid(int valid) {
		this.valid = valid;
	}

	/**
	 * Returns an empty list for null or blank input and for a non-200 state, null on a
	 * JSONException, and otherwise a list holding exactly one message.
	 */
	public static ArrayList parseList(Context context, String contentJson) {
		ArrayList dtos = new ArrayList();

		if (contentJson != null && !"".equals(contentJson.trim())) {
			try {
				JSONObject object = new JSONObject(contentJson);

				// "timestamp" is required and is read before the state check, so a response
				// without it ends in the catch and returns null even when the state is an error.
				Long timestamp = object.getLong("timestamp");
				long state = object.getLong("state");
				if (state != 200) {
					Logger.d(TAG, "服务器返回错误状态+state=" + state);
					dtos.clear();
					return dtos;
				}
				// Stored after the state check but before "results" is read, so the time is saved
				// even if the results object is missing and the method then returns null.
				new SharedPref().setNewsMessageTime(context, timestamp);

				JSONObject jsonObject = object.getJSONObject("results");

				NewsMessageDTO dto = new NewsMessageDTO();
				dto.setCategory(jsonObject.optLong("category"));
				dto.setContent(jsonObject.optString("content"));
				dto.setTitle(jsonObject.optString("title"));
				dto.setNewsId(jsonObject.optInt("newsId"));
				dto.setId(jsonObject.optLong("id"));
				dto.setIntro(jsonObject.optString("intro"));
				dto.setTime(jsonObject.optLong("time"));
				dto.setValid(jsonObject.optInt("valid"));
				dto.setTimestamp(timestamp);
				dtos.add(dto);

			} catch (JSONException e) {
				Logger.d(TAG, e.getMessage() + "错误");
				return null;
			}
		}

		return dtos;
	}

	@Override
	public String toString() {
		// Leaves out newsId and timestamp.
		return "id=" + id + ",category=" + category + ",title=" + title + ",intro=" + intro + ",content=" + content + ",time=" + time
				+ ",valid=" + valid;

	}
}
