package com.lordarel.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordarel.core.dao.NewsCatrgoryDao;

/**
 * 建库：新闻、收藏、评论、已读、应用推荐、用户、频道、广告和专题表，列名与各 DAO 的 SQL 一致
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "lordarel_news.db";
	private static final int DB_VERSION = 1;

	private static final String NEWS_COLUMNS = "category_id INTEGER, title TEXT, sub_title TEXT, intro TEXT,"
			+ " content TEXT, source TEXT, publish_date INTEGER, recommend_count INTEGER DEFAULT 0,"
			+ " click_count INTEGER DEFAULT 0, collect_count INTEGER DEFAULT 0, comment_count INTEGER DEFAULT 0,"
			+ " collected INTEGER DEFAULT 0, collect_date INTEGER DEFAULT 0, icon TEXT, is_read INTEGER DEFAULT 0,"
			+ " showed INTEGER DEFAULT 0, audit_Date INTEGER DEFAULT 0, specid INTEGER DEFAULT 0,"
			+ " topic_id INTEGER DEFAULT 0, type INTEGER DEFAULT 1, video_url TEXT, source_url TEXT, publisher TEXT";

	private static final String[] TABLES = {
			"CREATE TABLE news_info (news_id INTEGER PRIMARY KEY, " + NEWS_COLUMNS
					+ ", top INTEGER DEFAULT 0, status INTEGER DEFAULT 1)",
			"CREATE TABLE favorites (news_id INTEGER PRIMARY KEY, " + NEWS_COLUMNS + ")",
			"CREATE TABLE news_comment (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id INTEGER,"
					+ " user_photo_url TEXT, user_name TEXT, comment_content TEXT, comment_date INTEGER)",
			"CREATE TABLE read_news (news_id INTEGER PRIMARY KEY, is_read INTEGER DEFAULT 0)",
			"CREATE TABLE app_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_name TEXT, app_desc TEXT,"
					+ " app_url TEXT, app_icon TEXT)",
			"CREATE TABLE user_info (user_id INTEGER PRIMARY KEY, nike_name TEXT, sns_tag INTEGER, sns_id TEXT,"
					+ " gender TEXT, face_icon TEXT, bound_snstag TEXT, signature TEXT, createdate INTEGER)",
			"CREATE TABLE news_category (category_id INTEGER PRIMARY KEY, category_name TEXT, pic_url TEXT,"
					+ " sort INTEGER, status INTEGER, subscribe_status INTEGER, category_type INTEGER,"
					+ " location_city TEXT, parent_category_id INTEGER DEFAULT 0, valid INTEGER DEFAULT 1)",
			"CREATE TABLE adv_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, adv_id INTEGER, name TEXT,"
					+ " create_date INTEGER, effective_date INTEGER, expire_date INTEGER, update_date INTEGER,"
					+ " background TEXT, show_time INTEGER, display_time TEXT, weight INTEGER, type INTEGER,"
					+ " content TEXT, vaild INTEGER, location_id INTEGER, click_url TEXT, status INTEGER DEFAULT 0,"
					+ " is_download INTEGER DEFAULT 0, show INTEGER DEFAULT 0, click INTEGER DEFAULT 0,"
					+ " valid_click INTEGER DEFAULT 0)",
			"CREATE TABLE new_topic_news (id INTEGER PRIMARY KEY, bannerIcon TEXT, createTime TEXT, updateTime TEXT,"
					+ " smallIcon TEXT, speNewNum TEXT, specName TEXT, bigIcon TEXT)",
			"CREATE TABLE spec_info (specid INTEGER, topic_id INTEGER, columnName TEXT, PRIMARY KEY (specid, topic_id))" };

	public DBOpenHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String sql : TABLES) {
			db.execSQL(sql);
		}
		NewsCatrgoryDao.insertInitData2newsCategory(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
