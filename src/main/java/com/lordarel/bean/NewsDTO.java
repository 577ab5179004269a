/*
 * Turns JSON responses from a news service into NewsDTO objects, each holding one item's display
 * fields. The string parsers parse the body with org.json and go on only when "state" is 200. They
 * differ in where the items sit ("results" as an array, as an object, or as "results.news"), which
 * keys are required, and what container they return. Dates arrive as millisecond numbers and are
 * formatted through DateUtils into string fields. parse2List hands each item to parseNewsDto,
 * which can also ask NewsContentDao, through a caller-supplied database, whether the item was
 * already read.
 */
package com.lordarel.bean;

import android.database.sqlite.SQLiteDatabase;

import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDTO implements Serializable {

	/**
	 * Filled only by parseTopNews, and only on a container instance whose other fields keep their
	 * defaults; it holds the deduplicated items.
	 */
	public ArrayList topNews;
	public long newsId;
	public String title;
	public Long categoryId;
	public String icon;
	public String subTitle;
	public String intro;
	public String content;
	public String source;
	public String publishDate;
	/**
	 * Relative age text, set only by parseJson; the other parsers leave it null.
	 */
	public String publishDate2;
	public String createDate;
	public long recommendCount;
	public long clickCount;
	public long collectCount;
	public long commentCount;
	public int collected;
	public List files;
	/**
	 * Stays null unless parseNewsDto finds the item through NewsContentDao, in which case it
	 * becomes 1.
	 */
	public Integer isRead;
	/**
	 * Set to 1 by parse2TopList and parseTopNews; the other parsers leave it null.
	 */
	public Integer top;
	/**
	 * parse2List copies the response-level "timestamp" into every item, so all items from one
	 * response share it.
	 */
	public long timestamp;
	public String collectDate;
	public int showed;
	public boolean readed = false;
	public int refersh = 0;

	public long specid = 0;
	public String sourceUrl;
	/**
	 * Defaults to 1, but parseNewsDto overwrites it with optLong("type"), which yields 0 when the
	 * key is missing.
	 */
	public long type = 1;
	public String url;
	public String publisher;
	/**
	 * Holds an empty string when the response carried a blank or "null" audit date; otherwise it
	 * holds a date formatted from milliseconds.
	 */
	public String auditDate;
	/**
	 * parseNewsDto fills this from the JSON key "specId"; no parser here sets the specid field
	 * above.
	 */
	public long topicId = 0;

	public Long getCategoryId() {
		return categoryId;
	}

	public long getClickCount() {
		return clickCount;
	}

	public long getCollectCount() {
		return collectCount;
	}

	public String getCollectDate() {
		return collectDate;
	}

	public int getCollected() {
		return collected;
	}

	public long getCommentCount() {
		return commentCount;
	}

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public List getFiles() {
		return files;
	}

	public String getIcon() {
		return icon;
	}

	public String getIntro() {
		return intro;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public long getNewsId() {
		return newsId;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getPublishDate2() {
		return publishDate2;
	}

	public String getPublisher() {
		return publisher;
	}

	public long getRecommendCount() {
		return recommendCount;
	}

	public int getShowed() {
		return showed;
	}

	public String getSource() {
		return source;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getTitle() {
		return title;
	}

	public Integer getTop() {
		return top;
	}

	public long getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR-ing its high and low halves, then adds 31, so
		// only newsId contributes. For example, newsId 5 gives 5 ^ 0 = 5, and the result is 36.
		int result = (int) (newsId ^ (newsId >>> 32));
		return result + 31;
	}

	public boolean isReaded() {
		return readed;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public void setClickCount(long clickCount) {
		this.clickCount = clickCount;
	}

	public void setCollectCount(long collectCount) {
		this.collectCount = collectCount;
	}

	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}

	public void setCollected(int collected) {
		this.collected = collected;
	}

	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setFiles(List files) {
		this.files = files;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	/**
	 * The boxed Long is unboxed into the primitive field, so passing null throws
	 * NullPointerException.
	 */
	public void setNewsId(Long newsId) {
		this.newsId = newsId;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPublishDate2(String publishDate2) {
		this.publishDate2 = publishDate2;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setReaded(boolean readed) {
		this.readed = readed;
	}

	public void setRecommendCount(long recommendCount) {
		this.recommendCount = recommendCount;
	}

	public void setShowed(int showed) {
		this.showed = showed;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public void setType(long type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Prints only a subset of fields; publishDate2, isRead, top, timestamp and others are left
		// out.
		return "NewsDTO [newsId=" + newsId + ", title=" + title
				+ ", categoryId=" + categoryId + ", icon=" + icon
				+ ", subTitle=" + subTitle + ", intro=" + intro + ", content="
				+ content + ", source=" + source + ", publishDate="
				+ publishDate + ", createDate=" + createDate
				+ ", recommendCount=" + recommendCount + ", clickCount="
				+ clickCount + ", collectCount=" + collectCount
				+ ", commentCount=" + commentCount + ", files=" + files + "]";
	}

	/**
	 * Reads "results" as an array whose items require "newsId", "title" and "newsCategoryId".
	 * Returns null for null or blank input, a non-200 state, or any JSONException, including one
	 * from a single malformed item, because array is assigned only after the loop finishes. A 200
	 * response with no items yields an empty list.
	 */
	public static ArrayList parse(String responseJson) {
		ArrayList array = null;
		ArrayList dtos = new ArrayList();
		if (responseJson != null) {
			if (!"".equals(responseJson.trim())) {
				try {
					JSONObject object = new JSONObject(responseJson);
					// getLong throws JSONException when "state" is absent, and the catch turns
					// that into a null result.
					long stateLong = object.getLong("state");
					if (stateLong == 200) {

						Logger.d("NewsDTO", "开始解析");
						JSONArray results = object.getJSONArray("results");
						int len = results.length();
						for (int i = 0; i < len; i++) {
							JSONObject tag = results.getJSONObject(i);
							NewsDTO top = new NewsDTO();
							// The id is read as an int and then widened to long.
							top.setNewsId((long) tag.getInt("newsId"));
							top.setTitle(tag.getString("title"));
							// Adding 0l widens the int to long so that it can be autoboxed to the
							// Long parameter.
							top.setCategoryId(tag
									.getInt("newsCategoryId") + 0l);
							if (tag.has("content")) {
								top.setContent(tag.getString("content"));
							}
							if (tag.has("source")) {
								top.setSource(tag.getString("source"));
							}
							if (tag.has("createDate")) {
								top.setPublishDate(tag
										.getString("createDate"));
							}
							// This check runs after the createDate one, so when both keys exist
							// the formatted publishDate replaces the raw createDate string.
							if (tag.has("publishDate")) {

								long time = tag.getLong("publishDate");

								top.setPublishDate(DateUtils
										.formatDateTime(DateUtils.getDate(time)));
							}
							if (tag.has("picPath")) {
								top.setIcon(tag.getString("picPath"));
							}
							dtos.add(top);
						}
						array = dtos;
					}
				} catch (JSONException e) {
					Logger.d("NewsDTO", "出异常了" + e.getMessage());
				}
			}
		}
		return array;
	}

	/**
	 * Expects the item array at "results.news" and a top-level "timestamp". Each item goes through
	 * parseNewsDto and then gets the response timestamp and the caller's categoryId, replacing
	 * whatever parseNewsDto set. Returns null for null or empty input, a non-200 state, a
	 * JSONException, or zero items; otherwise it returns the filled list. db and hasNewsReaded are
	 * passed to parseNewsDto unchanged.
	 */
	public static ArrayList parse2List(String responseJson, long categoryId,
			SQLiteDatabase db, boolean hasNewsReaded) {
		Logger.d("NewsDTO", "parseJson2List()");
		ArrayList array = null;
		ArrayList dtos = new ArrayList();
		// Checks the length without trimming, so whitespace-only input reaches the JSON parser and
		// ends in the catch, which returns null.
		if (responseJson != null && !(responseJson.length() <= 0)) {
			Logger.d("newsDto++++", responseJson);
			try {
				JSONObject jsonObject = new JSONObject(responseJson);
				// state is read as a string and compared as text with "200".
				String state = jsonObject.getString("state");
				if ("200".equalsIgnoreCase(state)) {

					Long stateTime = jsonObject.getLong("timestamp");
					JSONObject results = jsonObject.getJSONObject("results");
					JSONArray array2 = results.getJSONArray("news");
					int i = 0;
					int len = array2.length();
					Logger.d("NewsDTO", "count = " + len);
					for (; i < len; i++) {
						JSONObject dtojsonobj = array2.getJSONObject(i);
						NewsDTO dto = parseNewsDto(dtojsonobj, db,
								hasNewsReaded);
						dto.setTimestamp(stateTime);
						dto.setCategoryId(categoryId);
						dtos.add(dto);
					}
				} else {
					Logger.d("NewsDTO", "!200");
					return array;
				}
			} catch (JSONException e) {
				Logger.d("NewsDTO", "异常：" + e.getMessage());
				return array;
			}
			if (dtos.size() > 0) {
				array = dtos;
				Logger.d("NewsDTO", "正常返回数据   elements.size()=" + dtos.size());
			} else {
				Logger.d("NewsDTO", "解析出来为空");
			}
		}
		return array;
	}

	/**
	 * Uses the same item format as parse but keys the map by newsCategoryId. When several items
	 * share a category, the later one replaces the earlier, so at most one item per category
	 * remains. Each item gets top = 1. Returns null on null or blank input, a non-200 state, or a
	 * JSONException.
	 */
	public static ConcurrentHashMap parse2TopList(String responseJson) {
		ConcurrentHashMap array = null;
		ConcurrentHashMap dtos = new ConcurrentHashMap();
		if (responseJson != null) {
			if (!"".equals(responseJson.trim())) {
				try {
					JSONObject object = new JSONObject(responseJson);
					long stateLong = object.getLong("state");
					if (stateLong == 200) {
						Logger.d("NewsDTO", "开始解析");
						JSONArray results = object.getJSONArray("results");
						int len = results.length();
						for (int i = 0; i < len; i++) {

							JSONObject tag = results.getJSONObject(i);
							NewsDTO top = new NewsDTO();
							top.setNewsId((long) tag.getInt("newsId"));
							top.setTitle(tag.getString("title"));
							long category = tag.getLong("newsCategoryId");
							top.setCategoryId(category);
							if (tag.has("content")) {
								top.setContent(tag.getString("content"));
							}
							if (tag.has("source")) {
								top.setSource(tag.getString("source"));
							}
							if (tag.has("createDate")) {
								top.setPublishDate(tag
										.getString("createDate"));
							}
							if (tag.has("publishDate")) {

								long time = tag.getLong("publishDate");

								top.setPublishDate(DateUtils
										.formatDateTime(DateUtils.getDate(time)));
							}
							if (tag.has("picPath")) {
								top.setIcon(tag.getString("picPath"));
							}
							top.setTop(1);
							dtos.put(category, top);
						}
						array = dtos;
					}
				} catch (JSONException e) {
					Logger.d("NewsDTO", "出异常了" + e.getMessage());
				}
			}
		}
		return array;
	}

	/**
	 * Returns a fresh NewsDTO used only as a container: its topNews field holds the parsed items,
	 * and its own id, title and other fields stay at their defaults. Items here use "id" rather
	 * than "newsId" and require "commentCount". Each one receives the caller's categoryId and top
	 * = 1. Returns null on null or blank input, a non-200 state, or a JSONException, even if the
	 * container was already created.
	 */
	public static NewsDTO parseTopNews(String responseJson, long categoryId) {
		NewsDTO list = null;
		if (responseJson != null) {
			if (!"".equals(responseJson.trim())) {
				ArrayList<NewsDTO> dtos = new ArrayList<NewsDTO>();
				try {
					JSONObject object = new JSONObject(responseJson);
					long stateLong = object.getLong("state");
					if (stateLong == 200) {
						Logger.d("NewsDTO", "开始解析");
						list = new NewsDTO();
						JSONArray results = object.getJSONArray("results");
						int len = results.length();
						for (int i = 0; i < len; i++) {

							JSONObject tag = results.getJSONObject(i);
							NewsDTO top = new NewsDTO();
							top.setNewsId((long) tag.getInt("id"));
							top.setTitle(tag.getString("title"));
							top.setCommentCount(tag.getLong("commentCount"));
							if (tag.has("source")) {
								top.setSource(tag.getString("source"));
							}
							if (tag.has("publishDate")) {

								long time = tag.getLong("publishDate");

								top.setPublishDate(DateUtils
										.formatDateTime(DateUtils.getDate(time)));
							}
							if (tag.has("icon")) {
								top.setIcon(tag.getString("icon"));
							}
							if (tag.has("publisher")) {
								top.setPublisher(tag.getString("publisher"));
							}
							top.setCategoryId(categoryId);
							top.setTop(1);
							// skip entries whose newsId is already in the list
							boolean needle = false;
							// Scans the items kept so far, so the first occurrence of an id wins
							// and later duplicates are dropped; for example, ids 7, 9, 7 keep [7,
							// 9].
							for (NewsDTO newsDTO : dtos) {
								if (newsDTO != null
										&& newsDTO.getNewsId() == top
												.getNewsId()) {
									needle = true;
								}
							}
							if (!needle) {
								dtos.add(top);
							}
						}
						list.topNews = dtos;
					}
				} catch (JSONException e) {
					Logger.d("NewsDTO", "出异常了" + e.getMessage());
					list = null;
				}
			}
		}
		return list;
	}

	/**
	 * Builds one item with opt* accessors, so missing keys give 0 or "" instead of throwing. When
	 * hasReaded is true, it looks the id up through NewsContentDao using db and sets isRead to 1
	 * on a match; db is not used otherwise.
	 */
	public static NewsDTO parseNewsDto(JSONObject dtojsonobj, SQLiteDatabase db,
			boolean hasReaded) {
		NewsDTO dto = new NewsDTO();

		dto.setCommentCount(dtojsonobj.optInt("commentCount"));
		dto.setContent(dtojsonobj.optString("content"));
		dto.setIcon(dtojsonobj.optString("icon"));
		dto.setIntro(dtojsonobj.optString("intro"));

		long time = dtojsonobj.optLong("publishDate");
		// Uses formatDateTime2, unlike the formatDateTime used by the list parsers. A missing
		// publishDate reads as 0, and that 0 is passed to DateUtils.getDate.
		dto.setPublishDate(DateUtils.formatDateTime2(DateUtils.getDate(time)));
		// auditDate
		String auditDate = dtojsonobj.optString("auditDate");
		// A blank value or the literal text "null" becomes "". Any other value must parse as a
		// long of milliseconds; otherwise Long.parseLong throws NumberFormatException, which is
		// not a JSONException.
		dto.auditDate = StringUtils.isBlank(auditDate)
				|| auditDate.equals("null") ? "" : DateUtils
				.formatDateTime(DateUtils.getDate(Long.parseLong(auditDate)));

		// setSource is called again below with the "source" key, and that later value is the one
		// kept.
		dto.setSource(dtojsonobj.optString("publisher"));
		dto.setTitle(dtojsonobj.optString("title"));
		// The "specId" value goes into topicId, not into specid.
		dto.topicId = (dtojsonobj.optLong("specId"));

		dto.setType(dtojsonobj.optLong("type"));
		// Read with optLong, so a missing "id" gives 0, and 0 is also the id used for the
		// read-state lookup.
		long newsId = dtojsonobj.optLong("id");
		dto.setNewsId(newsId);

		if (hasReaded) {
			boolean readed = NewsContentDao.getInstance().findByNewsIdAndIsRead(db,
					newsId);
			if (readed) {
				dto.setIsRead(1);
			}
		}
		String source = dtojsonobj.optString("source");
		dto.setSource(source);
		return dto;
	}

	/**
	 * Parses a single item from "results" as an object. "state" is required, but every item key is
	 * optional through opt*. Returns null on null or blank input, a non-200 state, or a
	 * JSONException.
	 */
	public static NewsDTO parseJson(String responseJson) {
		NewsDTO dto = null;
		if (responseJson != null) {
			if (!"".equals(responseJson.trim())) {
				try {
					JSONObject object = new JSONObject(responseJson);
					long stateLong = object.getLong("state");
					if (stateLong == 200) {
						dto = new NewsDTO();
						JSONObject results = object.getJSONObject("results");
						dto.setNewsId(results.optLong("id"));
						dto.setTitle(results.optString("title"));
						dto.setCategoryId(results.optLong("categoryId"));
						dto.setContent(results.optString("content"));
						dto.setCommentCount(results.optLong("commentCount"));
						dto.setSource(results.optString("source"));
						dto.setIcon(results.optString("icon"));
						long publishDate = results.optLong("publishDate");
						long currentTime = System.currentTimeMillis();
						// The difference is zero or negative when publishDate is now or in the
						// future, and those cases get the literal "刚刚". Other cases get
						// formatDateDifference of the elapsed milliseconds; for example, an item
						// published 90000 ms ago passes 90000. A missing publishDate reads as 0,
						// so the whole current time counts as elapsed.
						if (currentTime - publishDate < 0
								|| (currentTime - publishDate == 0)) {
							dto.setPublishDate2("刚刚");
						} else {
							dto.setPublishDate2(DateUtils
									.formatDateDifference(currentTime
											- publishDate));
						}
						// The absolute date uses formatDateTime2, while publishDate2 keeps the
						// relative text.
						dto.setPublishDate(DateUtils.formatDateTime2(DateUtils
								.getDate(publishDate)));
						dto.setSourceUrl(results.optString("url"));
						dto.setPublisher(results.optString("publisher"));
						String auditDateStr = results.optString("auditDate");
						// Same rule as in parseNewsDto: a blank value or "null" gives "", and
						// anything else goes through Long.parseLong as milliseconds.
						dto.auditDate = StringUtils.isBlank(auditDateStr)
								|| auditDateStr.equals("null") ? "" : DateUtils.formatDateTime(DateUtils.getDate(Long.parseLong(auditDateStr)));


						Logger.d("NewsDTO", "解析成功:dto=" + dto);
					}
				} catch (JSONException e) {
					Logger.d("NewsDTO", "出异常了" + e.getMessage());
					dto = null;
				}
			}
		}
		return dto;
	}

	/**
	 * A stricter variant that reads "results" as an array and requires every listed key through
	 * get*, so one missing key in any item throws and the whole call returns null. Unlike the
	 * other list parsers, null or empty input returns an empty list. A non-200 state, a
	 * JSONException, or a 200 response with no items returns null.
	 */
	public static ArrayList parseJson2List(String responseJson) {
		ArrayList array = null;
		ArrayList dtos = new ArrayList();
		if (responseJson != null && responseJson.length() > 0) {
			try {
				JSONObject jsonObject = new JSONObject(responseJson);
				int state = jsonObject.getInt("state");
				if (200 == state) {
					JSONArray array2 = jsonObject.getJSONArray("results");
					int i = 0;
					int len = array2.length();
					Logger.d("NewsDTO", "count = " + len);
					for (; i < len; i++) {
						NewsDTO dto = new NewsDTO();
						JSONObject dtojsonobj = array2.getJSONObject(i);
						dto.setCategoryId(dtojsonobj.getLong("categoryId"));
						dto.setCommentCount(dtojsonobj.getInt("commentCount"));
						dto.setContent(dtojsonobj.getString("content"));
						dto.setIcon(dtojsonobj.getString("icon"));
						dto.setIntro(dtojsonobj.getString("intro"));
						long publishDate_time = dtojsonobj
								.getLong("publishDate");
						Logger.d("NewsDTO", "publishDate_time ="
								+ publishDate_time);

						String publishDate = DateUtils
								.formatDateTime(DateUtils
										.getDate(publishDate_time));
						Logger.d("NewsDTO", "publishDate=" + publishDate);
						dto.setPublishDate(publishDate);
						// The item's "publisher" key fills the source field.
						dto.setSource(dtojsonobj.getString("publisher"));
						dto.setSubTitle(dtojsonobj.getString("subTitle"));
						dto.setTitle(dtojsonobj.getString("title"));
						dto.setNewsId(dtojsonobj.getLong("id"));
						dtos.add(dto);
					}
				} else {
					return array;
				}
			} catch (JSONException e) {
				Logger.d("NewsDTO", "异常：" + e.getMessage());
				return array;
			}
			if (dtos.size() > 0) {
				array = dtos;
				Logger.d("NewsDTO", "正常返回数据   elements.size()=" + dtos.size());
			} else {
				Logger.d("NewsDTO", "解析出来为空");
			}
		} else {
			array = dtos;
		}
		return array;
	}

	/**
	 * Handles items and returns results by the same rules as parse, but collects them into a
	 * LinkedList instead of an ArrayList.
	 */
	public static LinkedList parseJson2TopList(String responseJson) {
		LinkedList array = null;
		LinkedList dtos = new LinkedList();
		if (responseJson != null) {
			if (!"".equals(responseJson.trim())) {
				try {
					JSONObject object = new JSONObject(responseJson);
					long stateLong = object.getLong("state");
					if (stateLong == 200) {
						Logger.d("NewsDTO", "开始解析");
						JSONArray results = object.getJSONArray("results");
						int len = results.length();
						for (int i = 0; i < len; i++) {

							JSONObject tag = results.getJSONObject(i);
							NewsDTO top = new NewsDTO();
							top.setNewsId((long) tag.getInt("newsId"));
							top.setTitle(tag.getString("title"));
							top.setCategoryId((long) tag.getInt("newsCategoryId"));
							if (tag.has("content")) {
								top.setContent(tag.getString("content"));
							}
							if (tag.has("source")) {
								top.setSource(tag.getString("source"));
							}
							if (tag.has("createDate")) {
								top.setPublishDate(tag
										.getString("createDate"));
							}
							if (tag.has("publishDate")) {

								long time = tag.getLong("publishDate");

								top.setPublishDate(DateUtils
										.formatDateTime(DateUtils.getDate(time)));
							}
							if (tag.has("picPath")) {
								top.setIcon(tag.getString("picPath"));
							}
							dtos.add(top);
						}
						array = dtos;
					}
				} catch (JSONException e) {
					Logger.d("NewsDTO", "出异常了" + e.getMessage());
				}
			}
		}
		return array;
	}
}
