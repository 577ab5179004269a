/*
 * Represents a topic, and its static helpers move topics between three places. parseTopicJson
 * turns a server reply into a list of topics, saveTopicNews, saveTopicNewsList and updateTopicNews
 * write them to the new_topic_news table, and getTopicNewsList reads them back. saveSpecInfo,
 * getSpecInfoList and deleteAll do the same for SpecInfo rows in spec_info, keyed by topic_id.
 * Each helper takes an already open SQLiteDatabase and never opens or closes it; the save helpers
 * catch and log their errors rather than throw.
 */
package com.lordarel.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordarel.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专题类
 *
 */
public class TopicNews {

	public long id;
	public String bannerIcon;
	public String bigIcon;
	public String smallIcon;

	public String createTime;
	public String updateTime;

	public String specName;
	/**
	 * Kept as a String in the JSON, the table and this field; nothing here parses it as a number.
	 */
	public String speNewNum;// 专题下新闻数

	/**
	 * 保存一个专题信息到本地
	 * 
	 * @param db
	 * @param topic
	 */
	public static void saveTopicNews(SQLiteDatabase db, TopicNews topic) {
		try {
			// Plain insert, so a constraint failure such as a duplicate key throws, is caught
			// below and only logged; the row is skipped and the caller is not told.
			db.execSQL("insert into new_topic_news(id,bannerIcon,createTime,updateTime,smallIcon,speNewNum,specName,bigIcon) values(?,?,?,?,?,?,?,?)",
					new Object[] {topic.id,topic.bannerIcon,topic.createTime,topic.updateTime,topic.smallIcon,topic.speNewNum,topic.specName,topic.bigIcon});
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("TopicNews", "插入新闻重复或数据有错" + e.getMessage());
		}
	}
	
	public static void updateTopicNews(SQLiteDatabase db, TopicNews topic) {
		try {
			// "replace into" removes any row that conflicts on a unique key and then inserts, so
			// saving a topic again overwrites it instead of failing.
			db.execSQL("replace into new_topic_news(id,bannerIcon,createTime,updateTime,smallIcon,speNewNum,specName,bigIcon) "
					+" values(?,?,?,?,?,?,?,?)",
					new Object[] {topic.id,topic.bannerIcon,topic.createTime,topic.updateTime,topic.smallIcon,topic.speNewNum,topic.specName,topic.bigIcon});
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("TopicNews", "插入新闻重复或数据有错" + e.getMessage());
		}
	}

	/**
	 * 保存一个栏目信息
	 * 
	 * @param db
	 * @param item
	 */
	public static void saveSpecInfo(SQLiteDatabase db, SpecInfo item) {
		try {
			// Replace semantics again, so saving the same SpecInfo twice keeps one current row
			// rather than logging an error.
			db.execSQL(
					"replace into spec_info(specid,topic_id,columnName) values(?,?,?)",
					new Object[] { item.specid, item.topic_id, item.columnName });
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d("TopicNews", "插入新闻重复或数据有错" + e.getMessage());
		}
	}

	/**
	 * 逐条保存专题集合
	 * @param db
	 * @param speNews
	 */
	public static void saveTopicNewsList(SQLiteDatabase db,
			ArrayList<TopicNews> speNews) {
		// Each topic is a separate statement with no transaction, so one failed insert does not
		// stop the rest; a null list throws.
		for (TopicNews item : speNews) {
			TopicNews.saveTopicNews(db, item);
		}
	}

	public static ArrayList<TopicNews> getTopicNewsList(SQLiteDatabase db) {
		ArrayList<TopicNews> result = null;
		result = new ArrayList<TopicNews>();
		// Returns at most the 20 rows with the highest createTime; older topics stay in the table
		// but are never read here.
		Cursor cursor = db.rawQuery(
				"select * from new_topic_news order by createTime desc limit 0,20",
				new String[] {});
		while (cursor.moveToNext()) {
			TopicNews item = new TopicNews();
			// Columns are looked up by name, so the order of columns in the table does not matter.
			item.id = cursor.getLong(cursor.getColumnIndex("id"));
			item.bannerIcon = cursor.getString(cursor
					.getColumnIndex("bannerIcon"));
			item.createTime = cursor.getString(cursor
					.getColumnIndex("createTime"));
			item.updateTime = cursor.getString(cursor
					.getColumnIndex("updateTime"));
			item.smallIcon = cursor
					.getString(cursor.getColumnIndex("smallIcon"));
			item.speNewNum = cursor.getString(cursor
					.getColumnIndex("speNewNum"));
			item.specName = cursor.getString(cursor.getColumnIndex("specName"));
			item.bigIcon = cursor.getString(cursor.getColumnIndex("bigIcon"));

			result.add(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}
	
	/**
	 * Returns a raw ArrayList whose elements are SpecInfo; topicId is bound as its decimal string.
	 */
	public static ArrayList getSpecInfoList(SQLiteDatabase db,long topicId) {
		ArrayList<SpecInfo> result = new ArrayList<SpecInfo>();
		Cursor curosr = db.rawQuery("select * from spec_info where topic_id=?",
				new String[] {topicId+""});
		while (curosr.moveToNext()) {
			SpecInfo item = new SpecInfo();
			item.specid = curosr.getLong(curosr.getColumnIndex("specid"));
			item.topic_id = curosr.getLong(curosr.getColumnIndex("topic_id"));
			item.columnName = curosr.getString(curosr.getColumnIndex("columnName"));
			result.add(item);
		}
		if (curosr != null) {
			curosr.close();
		}
		return result;
	}
	
	public static void deleteAll(SQLiteDatabase db,long topicId){
		// Removes only the spec_info rows of this topic; its new_topic_news row is left in place.
		db.execSQL("delete from spec_info where topic_id=?",new String[]{topicId+""});
	}

	public static List parseTopicJson(String json) {
			List<TopicNews> elements = new ArrayList<TopicNews>();
			// Null or blank input skips parsing and returns an empty list, whereas the error paths
			// below return null.
			if (json != null && !"".equals(json.trim())) {
				try {
					JSONObject jsonObject = new JSONObject(json);
					long state = jsonObject.getLong("state");
					// Any state other than 200 returns null before "results" is read.
					if (state != 200) {
						Logger.d("TopicNews", "服务器返回错误状态+state=" + state);
						return null;
					} else {
						Logger.d("TopicNews", "开始解析");
						JSONArray jsonArray = jsonObject.getJSONArray("results");
						for (int i = 0; i < jsonArray.length(); i++) {
							TopicNews element = new TopicNews();
							JSONObject obj = jsonArray.getJSONObject(i);
							// getLong and getString throw JSONException when a key is missing, so
							// one incomplete entry makes the whole parse return null.
							element.id = obj.getLong("id");
							element.bannerIcon = obj.getString("bannerIcon");
							element.createTime = obj.getString("createTime");
							element.updateTime = obj.getString("updateTime");
							element.smallIcon = obj.getString("smallIcon");
							element.bannerIcon = obj.getString("bannerIcon");
							element.speNewNum = obj.getString("speNewNum");
							element.specName = obj.getString("specName");
							element.bigIcon = obj.getString("bigIcon");
							System.out.println(element.bannerIcon + "+++++++++++++++++++");
							elements.add(element);
						}
					}
				} catch (JSONException e) {
					Logger.d("TopicNews",e.getMessage());
					return null;
				}
				// An empty "results" array also returns null, so callers get null for both errors
				// and no data.
				if (elements.size() > 0) {
					Logger.d("TopicNews",
							"解析成功  返回数据 elements.size()=" + elements.size());
					return elements;
				} else {
					Logger.d("TopicNews", "解析失败  返回null");
					return null;
				}
			}
			return elements;
	}
}
