/*
 * Maps news, comment, favorite, app and user records between bean objects and a local SQLite
 * database. Each data method works on the open SQLiteDatabase the caller passes in, so opening,
 * closing and transactions are handled outside this class. Writers turn bean date strings into
 * epoch milliseconds before storing them, and readers turn stored milliseconds back into formatted
 * strings or relative labels. Rows in news_info carry a top flag for pinned items, a collected
 * flag and a status value; several list queries return only status=1 rows, and status=2 marks rows
 * queued for removal. Pruning a category chains getDeleteTime, signClearTab, findClearNewsIds and
 * clear.
 */
package com.lordarel.core.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lordarel.bean.AppInfo;
import com.lordarel.bean.NetNews;
import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 新闻相关数据的数据库访问
 *
 */
public class NewsContentDao {

	/**
	 * Used as the tag for most Logger calls in this class; updateTop and signClearTab log under
	 * their own literal tags instead.
	 */
	private static final String LOG_TAG = NewsContentDao.class.getSimpleName();

	/**
	 * Created lazily by getInstance. The field is public and non-final, so outside code can read
	 * or replace it without going through the factory.
	 */
	public  static NewsContentDao instance;

	/**
	 * The synchronized factory stops two first callers from each building an instance. The class
	 * has no mutable state besides this field, so any instance behaves the same as another.
	 */
	public static synchronized NewsContentDao getInstance() {
		if (instance == null)
			instance = new NewsContentDao();
		return instance;
	}

	/**
	 * 添加应用数据
	 * @param mDatabase
	 * @param arrayList
	 */
	public void addAppInfoToDB(SQLiteDatabase mDatabase, ArrayList arrayList) {
		// Four positional placeholders are bound in order from each AppInfo: name, description,
		// download URL, icon.
		String sql = "insert into app_info(app_name,app_desc,app_url,app_icon) values(?,?,?,?)";
		for (Iterator iterator = arrayList.iterator(); iterator
				.hasNext();) {
			// The cast sits outside the try. An element that is not an AppInfo throws
			// ClassCastException out of the method, and the rows inserted before it stay written.
			AppInfo ai = (AppInfo) iterator.next();
			// Each row gets its own try, so a failing insert is logged and skipped while the rest
			// of the list is still written. There is no transaction here, so rows are committed
			// one by one unless the caller opened one.
			try {
				String app_desc = ai.getAppDescription();
				String app_url = ai.getAppDownLoadUrl();
				String app_icon = ai.getAppIcon() ;
				mDatabase
						.execSQL(
								sql,
								new Object[] { ai.getAppName(), app_desc, app_url,
										app_icon });
				Logger.d(LOG_TAG, "插入应用数据" + "success");
			} catch (Exception e) {
				Logger.d(LOG_TAG, "插入应用数据错误" + e.getMessage());
			}
		}
	}
	/**
	 * 将新闻插入到收藏新闻表
	 *
	 * @param db
	 * @param newsDTO
	 * @param nowTime
	 *            入库时间 即收藏时间
	 */
	public void addCollectNews(SQLiteDatabase db, NewsDTO newsDTO, long nowTime) {
		// Writes the favorite as a full copy of the news fields: 23 columns and 23 placeholders.
		// collected is fixed to 1, collect_date to nowTime and is_read to 0.
		String sql = "insert into favorites(audit_Date,news_id,category_id,title,sub_title,intro,content,source,publish_date,"
				+ "recommend_count,click_count,collect_count,comment_count,collected,collect_date,"
				+ "icon,is_read,specid,topic_id,type,video_url,source_url,publisher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// The publish date string may hold a formatted date-time or a number of milliseconds.
			// If parseDateTime returns a Date, getTime is used. If it returns null,
			// "1500000000000" parses to that long. A null or non-numeric string throws
			// NumberFormatException, which is caught below, and nothing is inserted.
			String date1 = newsDTO.getPublishDate();
			String date2=newsDTO.auditDate;
			Date d1 = DateUtils.parseDateTime(date1);
			long publishDate =0;
			if (d1 != null) {
				publishDate = d1.getTime();
			} else {
				publishDate = Long.parseLong(date1);
			}
			// The audit date is optional, unlike the publish date. A blank string leaves 0 stored
			// instead of throwing.
			long auditDate=0;
 		Date d2 = DateUtils.parseDateTime(date2);
 			if (d2 != null) {
 				auditDate = d2.getTime();
 			}else{
 				if (StringUtils.isNotBlank(date2)) {
					auditDate = Long.parseLong(date2);
 				}
 			}
			// Argument order must follow the column list exactly. A new column has to be added
			// both to the SQL and at the matching index in this array.
			db.execSQL(
					sql,
					new Object[] { auditDate,newsDTO.getNewsId(),
							newsDTO.getCategoryId(), newsDTO.getTitle(), newsDTO.getSubTitle(),
							newsDTO.getIntro(), newsDTO.getContent(), newsDTO.getSource(),
							publishDate, newsDTO.getRecommendCount(), newsDTO.getClickCount(),
							newsDTO.getCollectCount(), newsDTO.getCommentCount(), 1, nowTime,
							newsDTO.getIcon(), 0, newsDTO.specid, newsDTO.topicId, newsDTO.getType(),newsDTO.getUrl(),newsDTO.getSourceUrl(),newsDTO.getPublisher()});
		} catch (Exception e) {
			// Every failure, from date parsing or from SQLite, is only logged. The caller gets no
			// signal whether the favorite was stored.
			Logger.d(LOG_TAG, "插入新闻重复+++" + e.getMessage());
		}
	}

	/**
	 * 把评论列表加入到评论库
	 *
	 * @param mDatabase
	 * @param commentDto
	 * @param newsId
	 */
	public void addCommentListToDB(SQLiteDatabase mDatabase,
									List<NewsCommentDTO> commentDto, long newsId) {
		// Each comment goes through addSingleComment, which catches its own failures, so one bad
		// comment does not stop the rest. A null list throws NullPointerException here.
		for (Iterator iterator = commentDto.iterator(); iterator.hasNext();) {
			NewsCommentDTO newsCommentDTO = (NewsCommentDTO) iterator.next();
			addSingleComment(mDatabase,
					newsCommentDTO, newsId);
		}
	}

	/**
	 * 把新闻集合加到数据库
	 *
	 * @param mDatabase
	 * @param newsDTOList
	 */
	public void addNewsListToDB(SQLiteDatabase mDatabase, List<NewsDTO> newsDTOList) {
		// Upserts by hand: findByNewsId decides between a full insert through addSingle and a
		// refresh of the fields the list shows. The check matches a row with this id whatever its
		// top or status.
		for (Iterator iterator = newsDTOList.iterator(); iterator.hasNext();) {
			NewsDTO newsDTO = (NewsDTO) iterator.next();
			// Looks up the shared instance on every pass. The class keeps no per-instance state,
			// so this gives the same result as calling findByNewsId on this.
			NewsContentDao newsManager = NewsContentDao
					.getInstance();
			if (!newsManager.findByNewsId(mDatabase, newsDTO.getNewsId())) {
				//该新闻没有插入到数据库
				addSingle(mDatabase, newsDTO);
			}
			else{
				String source = newsDTO.getSource();
				long commentCount = newsDTO.getCommentCount();
				String title = newsDTO.getTitle();
				String icon = newsDTO.getIcon();
				long id =newsDTO.getNewsId();
				// The top=0 condition leaves a pinned row with the same news id untouched, so a
				// list refresh cannot overwrite pinned items. Numbers are bound as text, e.g.
				// commentCount 12 becomes "12".
				String sql = "update news_info set source=?,comment_count=?,title=?,icon=? where news_id=? and top=?";
				try {
					mDatabase.execSQL(sql,
							new String[] { source, commentCount + "",title,icon, id + "", "0" });
					// Success and failure are only logged; processing moves on to the next item
					// either way.
					Logger.d(LOG_TAG, "更新列表数据++++" + "success");
				} catch (Exception e) {
					Logger.d(LOG_TAG, "更新列表数据失败");
				}

			}
		}
	}

	/**
	 * 把单个新闻加到数据库
	 *
	 * @param newsDTO
	 */
	public void addSingle(SQLiteDatabase mDatabase, NewsDTO newsDTO) {
		// Same column set and date handling as addCollectNews, but into news_info. Here collected
		// and collect_date are 0 and is_read comes from the DTO. top is not listed, so the row
		// takes whatever default the table declares.
		String sql = "insert into news_info(audit_Date,news_id,category_id,title,sub_title,intro,content,source,publish_date,"
				+ "recommend_count,click_count,collect_count,comment_count,collected,collect_date,"
				+ "icon,is_read,specid,topic_id,type,video_url,source_url,publisher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {

			// A formatted or numeric publish date is accepted the same way as in addCollectNews.
			// An unparseable value aborts this one insert through the catch below.
			String date1 = newsDTO.getPublishDate();
			String date2=newsDTO.auditDate;
			Date d1 = DateUtils.parseDateTime(date1);
			long publishDate =0;
			if (d1 != null) {
				publishDate = d1.getTime();
			} else {
				publishDate = Long.parseLong(date1);
			}
			long auditDate=0;
			Date d2 = DateUtils.parseDateTime(date2);
			if (d2 != null) {
				auditDate = d2.getTime();
			}else{
				// A blank audit date keeps 0, which later shows up as the epoch start when readers
				// format audit_Date.
				if (StringUtils.isNotBlank(date2)) {
					auditDate = Long.parseLong(date2);
				}
			}
			mDatabase.execSQL(
					sql,
					new Object[] { auditDate,newsDTO.getNewsId(),
							newsDTO.getCategoryId(), newsDTO.getTitle(), newsDTO.getSubTitle(),
							newsDTO.getIntro(), newsDTO.getContent(), newsDTO.getSource(),
							publishDate,newsDTO.getRecommendCount(), newsDTO.getClickCount(),
							newsDTO.getCollectCount(), newsDTO.getCommentCount(), 0, 0,
							newsDTO.getIcon(), newsDTO.getIsRead(), newsDTO.specid, newsDTO.topicId, newsDTO.getType(),newsDTO.getUrl(),newsDTO.getSourceUrl(),newsDTO.getPublisher()
					});
			Logger.d(LOG_TAG, "插入新闻++++++" + "ok");
		} catch (Exception e) {
			// Failures, including parse errors, are logged and swallowed, so addNewsListToDB goes
			// on with the next item.
			Logger.d(LOG_TAG, "插入新闻重复" + e.getMessage());
		}

	}

	/**
	 * 把单个新闻加到数据库
	 *
	 * @param newsDTO
	 * @param top
	 */
	public void addSingle(SQLiteDatabase mDatabase, NewsDTO newsDTO, Integer top) {
		// The pinned-item insert writes only 17 columns. audit_Date, specid, topic_id, type,
		// video_url, source_url and publisher are left to table defaults, and is_read is forced to
		// 0.
		String sql = "insert into news_info(news_id,category_id,title,sub_title,intro,content,source,publish_date,"
				+ "recommend_count,click_count,collect_count,comment_count,collected,collect_date,"
				+ "icon,is_read,top) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {

			String date1 = newsDTO.getPublishDate();// 时间戳(long)/时间格式(char)
			Date d1 = DateUtils.parseDateTime(date1);
			// The conditional expression does the same fallback as in addSingle. A null string
			// reaches Long.parseLong and the insert is skipped by the catch.
			long publishDate = d1 != null ? d1.getTime() : Long.parseLong(date1);

			mDatabase.execSQL(
					sql,
					new Object[] { newsDTO.getNewsId(),
							newsDTO.getCategoryId(), newsDTO.getTitle(), newsDTO.getSubTitle(),
							newsDTO.getIntro(), newsDTO.getContent(), newsDTO.getSource(),
							publishDate,newsDTO.getRecommendCount(), newsDTO.getClickCount(),
							newsDTO.getCollectCount(), newsDTO.getCommentCount(), 0, 0,
							newsDTO.getIcon(), 0, top });

		} catch (Exception e) {
			Logger.d(LOG_TAG, "插入顶部新闻重复" + e.getMessage());
		}

	}

	/**
	 * Stores one comment under the given newsId rather than any id inside the DTO. The id is bound
	 * as text, e.g. 42 becomes "42".
	 */
	public void addSingleComment(SQLiteDatabase mDatabase,
								 NewsCommentDTO newsCommentDTO, long newsId) {

		String sql = "insert into news_comment(news_id,user_photo_url,user_name,comment_content,comment_date) values(?,?,?,?,?)";
		try {

			// The comment date takes the same fallback as publish dates: a parsed Date when
			// possible, otherwise the string read as milliseconds. Failures are logged and the
			// comment is dropped.
			String date1 = newsCommentDTO.getCommentDate();
			Date d1 = DateUtils.parseDateTime(date1);
			long commentDate = d1 != null ? d1.getTime() : Long
					.parseLong(date1);

			mDatabase.execSQL(sql, new Object[] { newsId + "",
					newsCommentDTO.getUserIcon(), newsCommentDTO.getUserName(),
					newsCommentDTO.getCommentContent(), commentDate });
		} catch (Exception e) {
			Logger.d(LOG_TAG, "插入评论错误" + e.getMessage());

		}
	}
	/**
	 * A null list is skipped entirely. A new item is inserted pinned through the three-argument
	 * addSingle. An existing row is promoted by updateTop whatever its current top value, unlike
	 * addNewsListToDB, which only touches top=0 rows.
	 */
	public void addTopNewsListToDB(SQLiteDatabase mDatabase, List<NewsDTO> newsDTOList) {
		NewsContentDao newsManager = NewsContentDao
				.getInstance();
		if (newsDTOList != null) {
			for (Iterator iterator = newsDTOList.iterator(); iterator.hasNext();) {
				NewsDTO newsDTO = (NewsDTO) iterator.next();
				Long topNewsId = newsDTO.getNewsId();
				Long categoryId = newsDTO.getCategoryId();
				String icon = newsDTO.getIcon();
				if (!newsManager.findByNewsId(mDatabase, topNewsId)) {
					addSingle(mDatabase, newsDTO, 1);
				}
				else{
					//更新置顶 新闻
					updateTop(mDatabase,1,topNewsId,categoryId,icon);
				}
			}
		}

	}

	/**
	 *
	 * 更新置顶新闻
	 * @param top
	 * @param newsId
	 * @param categoryId
	 * @param icon
	 */
	public void updateTop(SQLiteDatabase db, Integer top, Long newsId, Long categoryId,String icon) {
		// The WHERE clause filters on news_id alone, so a row that was a plain list item becomes
		// pinned. It is also moved to categoryId with the new icon.
		String sql = "update news_info set top=?,category_id=?,icon=? where news_id=?";
		try {
			db.execSQL(sql, new String[]{String.valueOf(top),String.valueOf(categoryId), icon,String.valueOf
					(newsId)
			});
		} catch (Exception e) {
			Logger.d("替换出错", icon);
		}
		// These two log lines run after the try whether or not the update succeeded.
		Logger.d("替换的icon为", icon);
		System.out.println("替换的icon为"+icon);

	}

	/**
	 * Works like the list overload, but only the map's values are used; keys are ignored. A null
	 * map throws NullPointerException.
	 */
	public void addTopNewsListToDB(SQLiteDatabase mDatabase, Map<String, NewsDTO> iconNewsDTOMap) {
		NewsContentDao newsManager = NewsContentDao
				.getInstance();

		for (Iterator<NewsDTO> iterator = iconNewsDTOMap.values().iterator(); iterator
				.hasNext();) {
			NewsDTO newsDTO2 = iterator.next();
			Long topNewsId = newsDTO2.getNewsId();
			Long categoryId = newsDTO2.getCategoryId();
			if (!newsManager.findByNewsId(mDatabase, topNewsId)) {
				//该新闻没有插入到数据库
				addSingle(mDatabase, newsDTO2,
						1);
			}
			else{
				//更新置顶 新闻
				updateTop(mDatabase,1,topNewsId,categoryId,newsDTO2.getIcon());
			}

		}
	}

	/**
	 * Removes only the favorites row. news_info.collected is changed separately through
	 * updateCollected. SQL errors propagate to the caller. It runs the same statement as
	 * deleteCollectNewsDtoByNewsId.
	 */
	public void cancelCollectNews(SQLiteDatabase db, long newsId) {
		String sql = "delete from favorites where news_id=?";
		db.execSQL(sql, new String[] { String.valueOf(newsId) });
	}

	/**
	 * Updates bound_snstag on every user_info row with this user_id. No matching row is not an
	 * error.
	 */
	public void changeUserInfo(SQLiteDatabase mDatabase, long id,
							   String boundSNS) {
		Logger.d("ChangeUserInfo", id + boundSNS);
		mDatabase
				.execSQL("update user_info set bound_snstag =? where user_id =?",
						new String[] { boundSNS, String.valueOf(id) });
	}

	/**
	 * 删除栏目下被标记为清除(status=2)的非置顶新闻
	 *
	 * @param categoryId
	 */
	public void clear(SQLiteDatabase db, Long categoryId) {
		// Deletes only rows that signClearTab marked as status=2, so it removes nothing unless
		// that ran first. Pinned rows are excluded even if marked.
		String sql = "delete from news_info where status=2 and category_id=? and top=0";
		db.execSQL(sql, new String[] { String.valueOf(categoryId) });
	}

	/**
	 * 根据话题id删除话题对应的新闻
	 *
	 * @param db
	 * @param topicID
	 */
	public void deleteAll(SQLiteDatabase db, long topicID) {
		// Deletes every news_info row tagged with the topic, including pinned and collected ones.
		String sql = "delete from news_info where topic_id=?";
		db.execSQL(sql, new String[] { String.valueOf(topicID) });
	}

	/**
	 * isTop picks whether pinned (top=1) or list (top=0) rows of the category go. Both branches
	 * keep rows with collected=1. The deleted-row count returned by delete is only logged.
	 */
	public void deleteAll(SQLiteDatabase mDatabase, long categoryId,
						  boolean isTop) {
		if (isTop) {
			int number = mDatabase.delete("news_info",
					"top=?  and collected = 0 and category_id=?", new String[] {
							1 + "", categoryId + "" });
			Logger.e(LOG_TAG, number + "  多少个");
		} else {
			int number = mDatabase.delete("news_info",
					"top=? and category_id=? and collected = 0", new String[] {
							"0", categoryId + "" });
			Logger.e(LOG_TAG, number + "  多少个");
		}
	}

	/**
	 * 删除所有应用数据
	 */
	public void deleteAllApp(SQLiteDatabase mDatabase) {
		// Clears app_info completely. Errors are logged rather than thrown, so a caller that
		// refills through addAppInfoToDB continues either way.
		String sql = "delete from app_info";
		try {
			mDatabase.execSQL(sql);

		} catch (Exception e) {
			Logger.d(LOG_TAG, "删除数据错误");
		}
	}

	public void deleteAllCommentByNewsId(SQLiteDatabase mDatabase, long newsId) {
		// Deletes all cached comments for one news item; getAllNewsCommentByNewsId then returns an
		// empty list.
		String sql = "delete from news_comment where news_id=?";
		mDatabase.execSQL(sql, new String[] { String.valueOf(newsId) });
	}

	/**
	 * 根据新闻id删除收藏的新闻
	 */
	public void deleteCollectNewsDtoByNewsId(SQLiteDatabase mDatabase, long newsId) {
		String sql = "delete from favorites where news_id=?";
		mDatabase.execSQL(sql, new String[] { String.valueOf(newsId) });
	}

	public void deleteNewsByCategoryId(SQLiteDatabase mDatabase,
									   long categoryId, boolean isTop) {
		if (isTop) {
			// Uses the same filters as the two-argument-flag deleteAll: top chosen by isTop, and
			// collected rows kept.
			int number = mDatabase.delete("news_info",
					"top=?  and collected = 0 and category_id=?", new String[] {
							1 + "", categoryId + "" });
			Logger.e(LOG_TAG, number + "  多少个");
		} else {
			int number = mDatabase.delete("news_info",
					"top=? and category_id=? and collected = 0", new String[] {
							"0", categoryId + "" });
			Logger.e(LOG_TAG, number + "  多少个");
		}
	}

	public void deleteUserInfo(SQLiteDatabase mDatabase) {
		// Empties user_info; afterwards getUserInfo returns null.
		String sql = "delete from user_info";
		mDatabase.execSQL(sql);
	}

	/**
	 * 数据库把所有已经存的新闻 查询出来
	 *
	 * @param db
	 * @return
	 */
	public LinkedList<NetNews> findAll(SQLiteDatabase db) {
		Cursor cursor = null;
		// Reads every status=1 row in all categories. The query runs outside any try, so an SQL
		// error propagates.
		String sql = "select * from news_info where status=1";
		cursor = db.rawQuery(sql, null);
		LinkedList<NetNews> linkedList = new LinkedList<NetNews>();
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();
			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor.getColumnIndex("comment_count"));
			int collected = cursor.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int showed = cursor.getInt(cursor.getColumnIndex("showed"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			// SimpleDateFormat uses the device's default time zone and locale. A stored 0, as
			// addSingle writes for collect_date, formats as the epoch start in local time.
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setShowed(showed);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	/**
	 * 查询出应用列表
	 */
	public ArrayList findAllAPPInfo(SQLiteDatabase mDatabase) {
		Cursor cursor = null;
		// The list is created before the query, so callers get an empty or partly filled list on
		// error, never null.
		ArrayList arrayList = new ArrayList();
		try {
			String sql = "select * from app_info";
			cursor = mDatabase.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				AppInfo ai = new AppInfo();
				String app_name = cursor.getString(cursor.getColumnIndex("app_name"));
				String app_desc = cursor.getString(cursor.getColumnIndex("app_desc"));
				String app_url = cursor.getString(cursor.getColumnIndex("app_url"));
				String app_icon = cursor.getString(cursor.getColumnIndex("app_icon"));
				ai.setAppDescription(app_desc);
				ai.setAppDownLoadUrl(app_url);
				ai.setAppIcon(app_icon);
				ai.setAppName(app_name);
				arrayList.add(ai);
			}
			// Prints the whole list to standard output through AppInfo.toString after the loop.
			System.out.println("获取应用数据+++"+"ok"+arrayList.toString());
		} catch (Exception e) {
			Logger.d(LOG_TAG, "取app数据错误");
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return arrayList;
	}
	/**
	 * 数据库把所有已经收藏的新闻 查询出来
	 *
	 * @param db
	 * @return
	 */
	public ArrayList findAllCollectNews(SQLiteDatabase db) {
		Cursor cursor = null;
		ArrayList newsDtoList = null;
		try {
			newsDtoList = new ArrayList<NewsDTO>();
			//栏目10的收藏由findAllPicCollectNews单独查询，这里排除
			String sql = "select * from favorites where (category_id<10 or category_id>10)  order by collect_date desc";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				NewsDTO newsDto = new NewsDTO();
				long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
				long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String source = cursor.getString(cursor.getColumnIndex("source"));
				String publisher = cursor.getString(cursor.getColumnIndex("publisher"));
				String sourceUrl = cursor.getString(cursor.getColumnIndex("source_url"));
				long publishDate = cursor.getLong(cursor.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor.getColumnIndex("comment_count"));
				int collected = cursor.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int showed = cursor.getInt(cursor.getColumnIndex("showed"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

				newsDto.setPublisher(publisher);
				newsDto.setSourceUrl(sourceUrl);
				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);

				// Builds a relative time label. current - publishDate, e.g. 90000 ms, goes to
				// DateUtils.formatDateDifference. Zero or a negative difference, from a timestamp
				// in the future, gets the fixed label instead.
				long current = System.currentTimeMillis();
				if (current - publishDate < 0 || current - publishDate == 0) {
					newsDto.setPublishDate2("刚刚");
				} else {
					newsDto.setPublishDate2(DateUtils
							.formatDateDifference(current - publishDate));
				}
				// Minute precision here, while collectDate below keeps seconds.
				newsDto.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm").format(new Date(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setShowed(showed);
				newsDto.setIsRead(isRead);

				newsDtoList.add(newsDto);
			}
			if (cursor != null) {
				//使用完毕后记得释放
				cursor.close();
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDtoList;
	}

	/**
	 * 查询某个栏目下新闻
	 * @param mDatabase
	 * @param categoryId 栏目ID
	 * @return
	 */
	public ArrayList findAllNewsByCategoryId(SQLiteDatabase mDatabase, long categoryId) {
		ArrayList<NewsDTO> newsDTOList = new ArrayList<NewsDTO>();
		Cursor cursor = null;

		try {
			// Returns every row in the category, pinned and of any status, newest audit_Date
			// first. Only the fields a list item needs are filled, so content and source stay
			// unset.
			cursor = mDatabase
					.rawQuery(
							"select * from news_info where category_id=? order by audit_Date desc",
							new String[] { String.valueOf(categoryId) });
			while (cursor.moveToNext()) {
				NewsDTO newsDTO = new NewsDTO();
				String url=cursor.getString(cursor.getColumnIndex("icon"));
				String title = cursor
						.getString(cursor.getColumnIndex("title"));
				long newsId = cursor.getLong(cursor
						.getColumnIndex("news_id"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
				long auditDate = cursor.getLong(cursor
						.getColumnIndex("audit_Date"));
 				newsDTO.setNewsId(newsId);
				newsDTO.setCategoryId(categoryId);
				newsDTO.setTitle(title);
 				newsDTO.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new
						Date
						(publishDate)));
 				// auditDate is a public field on NewsDTO, set directly as a formatted string. A
 				// stored 0 formats as the epoch start.
 				newsDTO.auditDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(auditDate));
				newsDTO.setCommentCount(commentCount);
				newsDTO.setIcon(url);
				newsDTO.setIsRead(isRead);
				newsDTOList.add(newsDTO);
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		}
		finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDTOList;
	}
	/**
	 * 查询栏目10下已经收藏的新闻
	 *
	 * @param db
	 * @return
	 */
	public ArrayList findAllPicCollectNews(SQLiteDatabase db) {
		Cursor cursor = null;
		ArrayList newsDtoList = null;
		try {
			newsDtoList = new ArrayList<NewsDTO>();
			// The counterpart of findAllCollectNews for category 10 only. Dates are formatted to
			// seconds, with no relative label and no publisher or source URL.
			String sql = "select * from favorites where category_id=10 order by collect_date desc";
			cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				NewsDTO newsDto = new NewsDTO();
				long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
				long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String source = cursor.getString(cursor.getColumnIndex("source"));
				long publishDate = cursor.getLong(cursor.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor.getColumnIndex("comment_count"));
				int collected = cursor.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int showed = cursor.getInt(cursor.getColumnIndex("showed"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);
				newsDto.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setShowed(showed);
				newsDto.setIsRead(isRead);
				newsDtoList.add(newsDto);
			}
		} catch (Exception e) {
			if (cursor != null) {
				//使用完毕后记得释放
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				//使用完毕后记得释放
				cursor.close();
			}
		}
		return newsDtoList;
	}

	/**
	 *
	 * 根据栏目id和页数，查询出该页的content为空的新闻
	 *
	 * @param db
	 * @param categoryId
	 * @param pageno
	 * @param pagesize
	 * @return
	 */
	public LinkedList<NetNews> findByContent(SQLiteDatabase db, long categoryId, int pageno,
						int pagesize) {
		pageno = pageno - 1;
		// content is null selects list rows whose body has not been stored yet. updateByNewsId
		// fills content, which drops a row from this query. Pinned and status=2 rows are excluded.
		String sql = "select * from news_info where category_id=? and top=0 and status=1 and content is null order by publish_date desc limit ?,?";
		Cursor cursor = db.rawQuery(sql, new String[] { categoryId + "",
				(pageno) + "", pagesize + "" });
		LinkedList<NetNews> linkedList = new LinkedList<NetNews>();
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();

			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor
					.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor
					.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor
					.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor
					.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int collected = cursor
					.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor
					.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	/**
	 * 判断数据库中是否以有该新闻
	 *
	 * @param newsId
	 * @return
	 */
	public boolean findByNewsId(SQLiteDatabase mDatabase, long newsId) {
		Cursor cursor = null;
		boolean has = false;
		try {
			// Matches any row with this id, whatever its top, status or collected value. A query
			// error counts as not found, so list writers then try an insert.
			cursor = mDatabase.rawQuery("select * from news_info where news_id=?", new String[]{String.valueOf
					(newsId)
			});
			if (cursor.moveToNext())
					has = true;
		} catch (Exception e) {
			has = false;
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return has;
	}
	/**
	 * 在read_news表中判断该新闻是否已读
	 */
	public boolean findByNewsIdAndIsRead(
			SQLiteDatabase mDatabase, long newsId) {
		Cursor cursor = null;
		boolean has = false;
		if (mDatabase != null) {
			// 数据库为空时直接返回false
			try {

				// Checks the separate read_news table, which updateReadStateByNewsId fills, rather
				// than news_info.is_read.
				String sl = "select * from read_news where news_id=? and is_read=1";

				cursor = mDatabase.rawQuery(sl, new String[] { String.valueOf(newsId)});
				if (cursor.moveToNext()) has = true;

			} catch (Exception e) {
				has = false;
			} finally {
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
			}
			return has;
		}
		return has;
	}
	/**
	 * 判断数据库中是否以有该新闻 并且还要看是否被点击过了
	 *
	 * @param newsId
	 * @return
	 */
	public boolean findByNewsIdAndReadState(
			SQLiteDatabase mDatabase, long newsId) {
		Cursor cursor = null;
		boolean has = false;
		if (mDatabase != null) {
			// 数据库为空时直接返回false
			try {

				// Checks news_info.is_read, which updateIsreadByNewsId sets. A news id with no
				// cached row reads as unread.
				String sl = "select * from news_info where news_id=? and is_read=1";

				cursor = mDatabase.rawQuery(sl, new String[] { String.valueOf(newsId)});
				if (cursor.moveToNext()) has = true;

			} catch (Exception e) {
				has = false;
			} finally {
				if (cursor != null) {
					cursor.close();
					cursor = null;
				}
			}
			return has;
		}
		return has;
	}

	/**
	 * 判断该新闻是否被收藏在本地
	 * @param newsId
	 * @return
	 */
	public boolean findByNewsIdFromCollect(SQLiteDatabase mDatabase, long newsId) {
		boolean has = false;
		Cursor cursor = null;
		try {
			// True when any favorites row holds this id. Errors read as not collected.
			cursor = mDatabase.rawQuery(
					"select * from favorites where news_id=?", new String[] { String.valueOf(newsId)});
			if (cursor.moveToNext())
				has = true;
		} catch (Exception e) {
			has = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return has;
	}

	/**
	 * 根据栏目id和页数，查询出该页为显示的新闻
	 *
	 * @param db
	 * @param categoryId
	 * @param pageno
	 * @param pagesize
	 * @return
	 */
	public LinkedList<NetNews> findByShowed(SQLiteDatabase db, long categoryId, int pageno,
					   int pagesize) {
		// Converts a 1-based page number into a row offset, e.g. page 3 with size 20 gives offset
		// 40, so rows 41 to 60 come back. Page 1 gives offset 0.
		pageno = (pageno - 1) * pagesize;
		// Unlike findPage, this skips pinned rows and orders by audit_Date rather than
		// publish_date.
		String sql = "select * from news_info where category_id=? and top=0 and status=1 order by audit_Date desc limit ?,?";
		Cursor cursor = db.rawQuery(sql, new String[] { categoryId + "",
				(pageno) + "", pagesize + "" });
		LinkedList<NetNews> linkedList = new LinkedList<NetNews>();
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();

			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor
					.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor
					.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor
					.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor
					.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int collected = cursor
					.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor
					.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	public ArrayList findClearNewsIds(SQLiteDatabase db, Long category_id) {
        ArrayList ids = new ArrayList();
		// Uses the same WHERE clause as clear, so calling this first returns exactly the ids clear
		// will delete, e.g. to drop their cached comments. Elements are Long.
		String sql = "select * from news_info where status=2 and category_id=? and top=0";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(category_id) });
		while (cursor.moveToNext()) {
			Long id = cursor.getLong(cursor.getColumnIndex("news_id"));
			ids.add(id);
		}
		if (cursor != null) {
			cursor.close();
		}

		return ids;
	}

	public int findCountByCategoryId(SQLiteDatabase mDatabase,
									 long categoryId) {
		Cursor cursor = null;
		int count = 0;
		try {
			// Counts by walking every matching row instead of select count(*), so the cost grows
			// with the category size. status=1 only, pinned rows included.
			cursor = mDatabase.rawQuery(
					"select * from news_info where category_id=? and status=1",
					new String[] { String.valueOf(categoryId)});
			while (cursor.moveToNext()) {
				count++;
			}

		} catch (Exception e) {
			// 出错时返回已统计的条数
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return count;
	}

	/**
	 * 根据新闻id 找出该新闻
	 *
	 * @param db
	 * @param newsId
	 * @return
	 */
	public NetNews findItemByNewsId(SQLiteDatabase db, long newsId) {
		NetNews newsDto = null;
		Cursor cursor = null;
		try {
			// Returns null when no row matches or the query fails. The top flag is copied so
			// callers can tell pinned items apart. category_id is read as int here.
			cursor = db.rawQuery(
					"select * from news_info where news_id=?",
					new String[] { String.valueOf(newsId)});
			if (cursor.moveToNext()) {
				newsDto = new NetNews();
				int categoryId = cursor.getInt(cursor
						.getColumnIndex("category_id"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor
						.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				String source = cursor.getString(cursor
						.getColumnIndex("source"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor
						.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor
						.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor
						.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int collected = cursor.getInt(cursor
						.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor
						.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor
						.getColumnIndex("icon"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
				int top = cursor.getInt(cursor.getColumnIndex("top"));

				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);
				newsDto.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setIsRead(isRead);
				newsDto.setTop(top);
			}
		} catch (Exception e) {
			return newsDto;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDto;
	}

	/**查询某个栏目下新闻
	 * @param mDatabase
	 * @param categoryId 栏目ID
	 * @return
	 */
	public ArrayList findNewsByCategoryId(SQLiteDatabase mDatabase, long categoryId) {
			ArrayList<NewsDTO> newsDTOList = new ArrayList<NewsDTO>();
		Cursor cursor = null;
		try {
			cursor = mDatabase
					.rawQuery(
							"select * from news_info where category_id=? and top=? order by audit_Date desc limit 0,20",
							new String[] { String.valueOf(categoryId),0+"" });
			while (cursor.moveToNext()) {
				NewsDTO newsDTO = new NewsDTO();
				String url=cursor.getString(cursor.getColumnIndex("icon"));
				String title = cursor
						.getString(cursor.getColumnIndex("title"));
				long newsId = cursor.getLong(cursor
						.getColumnIndex("news_id"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
				long auditDate = cursor.getLong(cursor
						.getColumnIndex("audit_Date"));
				long type = cursor
						.getLong(cursor.getColumnIndex("type"));
				String source = cursor
						.getString(cursor.getColumnIndex("source"));
				newsDTO.setType(type);
				newsDTO.setNewsId(newsId);
				newsDTO.setCategoryId(categoryId);
				newsDTO.setTitle(title);
				newsDTO.setSource(source);
				newsDTO.auditDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(auditDate));
				long specId=cursor
						.getLong(cursor.getColumnIndex("specid"));
				newsDTO.setCommentCount(commentCount);
				newsDTO.setIcon(url);
				newsDTO.setIsRead(isRead);
				newsDTO.specid=specId;
				newsDTOList.add(newsDTO);
			} } catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}


		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDTOList;
	}

	/**
	 * 得到线下体验的新闻
	 *
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public ArrayList findNewsByOffLine(SQLiteDatabase db, long categoryId) {
		ArrayList<NetNews> linkedList = new ArrayList<NetNews>();
		// Every status=1 row in the category whose content is still null, pinned ones included,
		// newest publish date first. Elements are NetNews despite the raw ArrayList return type.
		String sql = "select * from news_info where category_id=? and status=1 and content is null order by publish_date desc";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(categoryId)});
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();

			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor
					.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor
					.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor
					.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor
					.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int collected = cursor
					.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor
					.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	/**
	 * 根据栏目id和页数，查询出该页的新闻
	 *
	 * @param db
	 * @param categoryId
	 * @param pageno
	 * @param pagesize
	 * @return
	 */
	public LinkedList<NetNews> findPage(SQLiteDatabase db, long categoryId, int pageno,
						int pagesize) {
		// Offset equals (page - 1) × size, e.g. page 2 of 15 skips 15 rows. Pinned rows are not
		// filtered out here.
		pageno = (pageno - 1) * pagesize;
		String sql = "select * from news_info where category_id=? and status=1 order by publish_date desc limit ?,?";
		Cursor cursor = db.rawQuery(sql, new String[] { categoryId + "",
				(pageno) + "", pagesize + "" });
		LinkedList<NetNews> linkedList = new LinkedList<NetNews>();
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();

			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor
					.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor
					.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor
					.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor
					.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int collected = cursor
					.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor
					.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	/**
	 *
	 * 根据时间来查询分页
	 *
	 * @param db
	 * @param categoryId
	 * @param pageNo
	 * @param pageSize
	 * @param time
	 * @return
	 */
	public LinkedList<NetNews> findPageByTime(SQLiteDatabase db, long categoryId,
				   int pageNo, int pageSize, long time) {
		pageNo = (pageNo - 1) * pageSize;
		// Keeps only rows published strictly before time, so a row whose publish_date equals time
		// is excluded. The offset is then applied within that older set.
		String sql = "select * from news_info where category_id=? and status=1 and top=0 and publish_date<? order by publish_date desc limit ?,?";
		Cursor cursor = db.rawQuery(sql, new String[] { categoryId + "",
				time + "", (pageNo) + "", pageSize + "" });
		LinkedList<NetNews> linkedList = new LinkedList<NetNews>();
		while (cursor.moveToNext()) {
			NetNews newsDto = new NetNews();

			long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
			String title = cursor.getString(cursor.getColumnIndex("title"));
			String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
			String intro = cursor.getString(cursor.getColumnIndex("intro"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			String source = cursor.getString(cursor.getColumnIndex("source"));
			long publishDate = cursor
					.getLong(cursor.getColumnIndex("publish_date"));
			long recommendCount = cursor.getLong(cursor
					.getColumnIndex("recommend_count"));
			long clickCount = cursor.getLong(cursor
					.getColumnIndex("click_count"));
			long collectCount = cursor.getLong(cursor
					.getColumnIndex("collect_count"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int collected = cursor
					.getInt(cursor.getColumnIndex("collected"));
			long collectDate = cursor.getLong(cursor
					.getColumnIndex("collect_date"));
			String icon = cursor.getString(cursor.getColumnIndex("icon"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

			newsDto.setNewsId(newsId);
			newsDto.setCategoryId(categoryId);
			newsDto.setTitle(title);
			newsDto.setSubTitle(subTitle);
			newsDto.setIntro(intro);
			newsDto.setContent(content);
			newsDto.setSource(source);
			newsDto.setPublishDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(publishDate)));
			newsDto.setRecommendCount(recommendCount);
			newsDto.setClickCount(clickCount);
			newsDto.setCollectCount(collectCount);
			newsDto.setCommentCount(commentCount);
			newsDto.setCollected(collected);
			newsDto.setCollectDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(collectDate)));
			newsDto.setIcon(icon);
			newsDto.setIsRead(isRead);

			linkedList.add(newsDto);
		}
		if (cursor != null) {
			cursor.close();
		}
		return linkedList;
	}

	/**
	 * 返回某一栏目下发表时间最晚的新闻
	 *
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public NetNews findSingleLastDate(SQLiteDatabase db, long categoryId) {
		NetNews newsDto = null;
		Cursor cursor = null;
		try {
			String sql = "select * from news_info where category_id=? and status=1 order by publish_date desc limit 1";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
			// The NetNews is built before the row check. With no matching row the caller gets an
			// empty object, not null. Null comes back only when rawQuery itself throws.
			newsDto = new NetNews();
			if (cursor.moveToNext()) {
				long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String source = cursor.getString(cursor.getColumnIndex("source"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor
						.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor
						.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor
						.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int collected = cursor.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor
						.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);
				newsDto.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setIsRead(isRead);
			}
		}catch (Exception e) {
			return newsDto;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDto;
	}

	/**
	 * 返回某一栏目下的置顶新闻，放在topNews中
	 *
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public NewsDTO findTopNews(SQLiteDatabase db, long categoryId) {
		NewsDTO newsDto = null;
		Cursor cursor = null;
		try {
			// All pinned rows of the category go into the holder's topNews list, in no set order.
			// No pinned rows give an empty list. If the query throws, null is returned; if reading
			// a row throws, the holder comes back without topNews assigned.
			String sql = "select * from news_info where top=1 and category_id=?";
			cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
			newsDto = new NewsDTO();
			ArrayList topNews=new ArrayList<NewsDTO>();
			while (cursor.moveToNext()) {
				NewsDTO tempNews=new NewsDTO();
				long newsId = cursor.getLong(cursor.getColumnIndex("news_id"));
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor.getColumnIndex("content"));
				String source = cursor.getString(cursor.getColumnIndex("source"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor
						.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor
						.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor
						.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int collected = cursor.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor
						.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

				tempNews.setNewsId(newsId);
				tempNews.setCategoryId(categoryId);
				tempNews.setTitle(title);
				tempNews.setSubTitle(subTitle);
				tempNews.setIntro(intro);
				tempNews.setContent(content);
				tempNews.setSource(source);
				tempNews.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
				tempNews.setRecommendCount(recommendCount);
				tempNews.setClickCount(clickCount);
				tempNews.setCollectCount(collectCount);
				tempNews.setCommentCount(commentCount);
				tempNews.setCollected(collected);
				tempNews.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				tempNews.setIcon(icon);
				tempNews.setIsRead(isRead);
				tempNews.setTop(1);
				topNews.add(tempNews);
			}
			newsDto.topNews=topNews;
		} catch (Exception e) {
			return newsDto;
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDto;
	}

	public ArrayList getAllNewsCommentByNewsId(SQLiteDatabase db,
			long newsId) {
		ArrayList newsCommentDTOList = null;
		Cursor cursor = null;
		try {
			newsCommentDTOList = new ArrayList<NewsCommentDTO>();
			// Has no ORDER BY, so comments come in whatever order SQLite returns them.
			cursor = db.rawQuery(
					"select * from news_comment where news_id=?",
					new String[] { String.valueOf(newsId)});
			while (cursor.moveToNext()) {
				NewsCommentDTO newsCommentDTO = new NewsCommentDTO();
				String userIcon = cursor.getString(cursor
						.getColumnIndex("user_photo_url"));
				String userName = cursor.getString(cursor
						.getColumnIndex("user_name"));
				String commentContent = cursor.getString(cursor
						.getColumnIndex("comment_content"));
				long commentDate = cursor.getLong(cursor
						.getColumnIndex("comment_date"));

				newsCommentDTO.setUserIcon(userIcon);
				newsCommentDTO.setUserName(userName);
				newsCommentDTO.setCommentContent(commentContent);

				// Same relative-label rule as for favorites: a non-positive difference gets the
				// fixed label, anything else goes to formatDateDifference.
				long current = System.currentTimeMillis();
				if (current - commentDate < 0 || current - commentDate == 0) {
					newsCommentDTO.setCommentDate2("刚刚");
				} else {
					newsCommentDTO
							.setCommentDate2(DateUtils
									.formatDateDifference(current
											- commentDate));
				}
				newsCommentDTO
						.setCommentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm")
								.format(new Date(commentDate)));
				newsCommentDTOList.add(newsCommentDTO);
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsCommentDTOList;
	}

	/**
	 * 通过SpecID和父话题ID获取该话题下的所有新闻
	 *
	 * @param db
	 * @param specID
	 * @param parentID
	 * @return
	 */
	public ArrayList getAllNewsUseSpecId(SQLiteDatabase db,
			long specID, long parentID) {
        ArrayList newsList = new ArrayList<NewsDTO>();
		Cursor cursor = null;
		try {
			// Both ids must match, so only news under this spec within this parent topic come
			// back.
			cursor = db.rawQuery(
					"select * from news_info where specid=? and topic_id=?",
					new String[] { String.valueOf(specID) + "", String.valueOf(parentID) + "" });
			while (cursor.moveToNext()) {
				NewsDTO newsDTO = new NewsDTO();
				String url = cursor.getString(cursor
						.getColumnIndex("icon"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				long newsId = cursor.getLong(cursor
						.getColumnIndex("news_id"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
				long auditDate = cursor.getLong(cursor
						.getColumnIndex("audit_Date"));
				long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));

				newsDTO.setNewsId(newsId);
				newsDTO.setCategoryId(categoryId);
				newsDTO.setTitle(title);
				newsDTO.setPublishDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
				newsDTO.auditDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.format(new Date(auditDate));
				newsDTO.setCommentCount(commentCount);
				newsDTO.setIcon(url);
				newsDTO.setIsRead(isRead);
				newsList.add(newsDTO);
			}
		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsList;
	}

	/**
	 * 通过话题ID来获取该话题下的所有新闻
	 *
	 * @param db
	 * @param topicId
	 * @return
	 */
	public ArrayList getAllNewsUseTopicId(SQLiteDatabase db,
			long topicId) {
        ArrayList newsList = new ArrayList<NewsDTO>();
		// No try here, so an SQL error propagates to the caller.
		Cursor cursor = db.rawQuery("select * from news_info where topic_id=?",
				new String[] { String.valueOf(topicId) });
		while (cursor.moveToNext()) {
			NewsDTO newsDTO = new NewsDTO();
			String url = cursor.getString(cursor
					.getColumnIndex("icon"));
			String title = cursor.getString(cursor
					.getColumnIndex("title"));
			long newsId = cursor.getLong(cursor
					.getColumnIndex("news_id"));
			long publishDate = cursor.getLong(cursor
					.getColumnIndex("publish_date"));
			long commentCount = cursor.getLong(cursor
					.getColumnIndex("comment_count"));
			int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
			long auditDate = cursor.getLong(cursor
					.getColumnIndex("audit_Date"));
			long categoryId = cursor.getLong(cursor.getColumnIndex("category_id"));

			newsDTO.setNewsId(newsId);
			newsDTO.setCategoryId(categoryId);
			newsDTO.setTitle(title);
			newsDTO.setPublishDate(new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss").format(new Date(publishDate)));
			newsDTO.auditDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(new Date(auditDate));
			newsDTO.setCommentCount(commentCount);
			newsDTO.setIcon(url);
			newsDTO.setIsRead(isRead);
			newsList.add(newsDTO);
		}
		if (cursor != null) {
			cursor.close();
		}
		return newsList;
	}

	/**
	 * 根据新闻id 找出该收藏新闻
	 *
	 * @param db
	 * @param newsId
	 * @return
	 */
	public NewsDTO getCollectNewsDtoByNewsId(SQLiteDatabase db,
			long newsId) {
		NewsDTO newsDto = null;
		Cursor cursor = null;
		try {
			// Reads the favorites copy, so it works after the news_info row has been pruned. Null
			// when the id is not collected or the query fails.
			cursor = db.rawQuery(
					"select * from favorites where news_id=?",
					new String[] { String.valueOf(newsId)});
			if (cursor.moveToNext()) {
				newsDto = new NewsDTO();
				long categoryId = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor
						.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				String source = cursor.getString(cursor
						.getColumnIndex("source"));
				String sourceUrl = cursor.getString(cursor
						.getColumnIndex("source_url"));
				String publisher = cursor.getString(cursor
						.getColumnIndex("publisher"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor
						.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor
						.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor
						.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int collected = cursor
						.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor
						.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int showed = cursor.getInt(cursor.getColumnIndex("showed"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));
				// 设置发布者
				newsDto.setSourceUrl(sourceUrl);
				newsDto.setPublisher(publisher);
				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);
				long current = System.currentTimeMillis();
				if (current - publishDate < 0 || current - publishDate == 0) {
					newsDto.setPublishDate2("刚刚");
				} else {
					newsDto.setPublishDate2(DateUtils
							.formatDateDifference(current - publishDate));
				}

				// This formats through DateUtils.formatDateTime2 rather than the SimpleDateFormat
				// pattern the list readers use.
				newsDto.setPublishDate(DateUtils.formatDateTime2(DateUtils.getDate(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setShowed(showed);
				newsDto.setIsRead(isRead);
			}
		} catch (Exception e) {
			return newsDto;
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDto;
	}

	/**
	 * 根据新闻id查询新闻正文
	 *
	 * @param db
	 * @param newsId
	 * @return
	 */
	public String getContentByNewsId(SQLiteDatabase db, long newsId) {
		String content = null;
		Cursor cursor = null;
		try {
			// Returns null both when no row exists and when the row's content is still null;
			// callers cannot tell the two apart.
			cursor = db.rawQuery(
					"select * from news_info where news_id=?",
					new String[] { String.valueOf(newsId)});
			if (cursor.moveToNext()) {
				content = cursor.getString(cursor.getColumnIndex("content"));
			}
		} catch (Exception e) {
			return content;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return content;
	}

	/**
	 * 查询栏目下最新20条非置顶、未收藏新闻中最早的发表时间
	 *
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public Long getDeleteTime(SQLiteDatabase db, Long categoryId) {
		// Picks the 20 newest list rows that are not pinned or collected and returns the oldest
		// publish time among them. With 50 such rows this is the 20th newest. Passed to
		// signClearTab, it marks the 30 older rows, while rows sharing that exact time survive.
		String sql = "select min(t.[publish_date]) from (select * from (select * from news_info n1 where n1.[category_id] = ? and n1.[top] = 0 and n1.[collected] = 0 order by n1.[publish_date] desc) limit 20) t";
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
		// An aggregate without GROUP BY returns one row even when nothing matches, so moveToNext
		// succeeds. The value then comes from reading a NULL column with getLong.
		Long deleteTime = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
		cursor.close();
		return deleteTime;
	}

	/**
	 * 获取本地收藏新闻的图标
	 *
	 * @param mDatabase
	 * @return
	 */
	public ArrayList getIconFromNewsInfo(SQLiteDatabase mDatabase) {
		ArrayList arrayList = new ArrayList();
		// Reads icons of news_info rows flagged collected=1 as set by updateCollected, not from
		// the favorites table.
		Cursor cursor = mDatabase.rawQuery(
				"select icon from news_info where collected=?",
				new String[] { "1" });
		while (cursor.moveToNext()) {
			arrayList.add(cursor.getString(cursor.getColumnIndex("icon")));
		}
		cursor.close();
		return arrayList;
	}

	/**
	 * 查询数据库里发表时间最晚的新闻的发表时间
	 *
	 * @param db
	 * @return
	 */
	public long getLatestPublicDate(SQLiteDatabase db) {
		// -1 marks "no row", which cannot clash with a real millisecond timestamp of a stored news
		// item.
		String sql = "select * from news_info where status=1 order by publish_date desc limit 0,1";
		Cursor cursor = db.rawQuery(sql, null);
		long publish_date = -1;
		if (cursor.moveToNext()) {
			publish_date = cursor.getLong(cursor
					.getColumnIndex("publish_date"));
		}
		cursor.close();

		return publish_date;
	}

	/**
	 * 查询某一栏目下，最早发表的非置顶新闻的发表时间
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public long getLatestPublicDate(SQLiteDatabase db, long categoryId) {
		// Sorts ascending, so it returns the earliest non-pinned publish time. This matches
		// getOldestPublicDate, but with an isOpen guard that returns -1 on a closed database.
		String sql = "select * from news_info where category_id=? and status=1 and top=0 order by publish_date asc limit 0,1";
		Cursor cursor = null;
		long publish_date = -1;
		if (db.isOpen()) {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
			if (cursor.moveToNext()) {
				publish_date = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		return publish_date;
	}

	/**
	 * 查询某一栏目下，最早发表的非置顶新闻的发表时间
	 *
	 * @param db
	 * @param categoryId
	 * @return
	 */
	public long getOldestPublicDate(SQLiteDatabase db, long categoryId) {
		// ORDER BY defaults to ascending, so limit 0,1 yields the earliest row. There is no isOpen
		// check, so a closed database throws.
		String sql = "select * from news_info where category_id=? and status=1 and top=0 order by publish_date limit 0,1";
		Cursor cursor = null;
		cursor = db.rawQuery(sql, new String[] { String.valueOf(categoryId) });
		long publish_date = -1;
		if (cursor.moveToNext()) {
			publish_date = cursor.getLong(cursor
					.getColumnIndex("publish_date"));
			Logger.d(LOG_TAG, "有数据");
		}
		if (cursor != null) {
			cursor.close();
		}
		return publish_date;
	}
	/**
	 * 根据新闻id查询数据库里发表时间;
	 * @param db
	 * @param newsId
	 * @return
	 */
	public long getPublistTimeByNewsId(SQLiteDatabase db, long newsId) {
		// Returns -1 when the database is closed, the row is pinned, its status is not 1, or it
		// does not exist.
		String sql = "select * from news_info where news_id=? and status=1 and top=0 order by publish_date desc limit 0,1";
		Cursor cursor = null;
		if (db.isOpen()) {
			cursor = db.rawQuery(sql, new String[] { String.valueOf(newsId)});
		} else {
			return -1;
		}
		long publish_date = -1;
		if (cursor.moveToNext()) {
			publish_date = cursor.getLong(cursor.getColumnIndex("publish_date"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return publish_date;
	}

	public NewsDTO getSingleNewsDtoByNewsId(SQLiteDatabase db,
			long newsId) {
		NewsDTO newsDto = null;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(
					"select * from news_info where news_id=?",
					new String[] { String.valueOf(newsId)});
			if (cursor.moveToNext()) {
				newsDto = new NewsDTO();
				long categoryId = cursor.getLong(cursor
						.getColumnIndex("category_id"));
				String title = cursor.getString(cursor
						.getColumnIndex("title"));
				String subTitle = cursor.getString(cursor.getColumnIndex("sub_title"));
				String intro = cursor
						.getString(cursor.getColumnIndex("intro"));
				String content = cursor.getString(cursor
						.getColumnIndex("content"));
				String source = cursor.getString(cursor
						.getColumnIndex("source"));
				String sourceUrl = cursor.getString(cursor
						.getColumnIndex("source_url"));
				String publisher = cursor.getString(cursor
						.getColumnIndex("publisher"));
				long publishDate = cursor.getLong(cursor
						.getColumnIndex("publish_date"));
				long recommendCount = cursor.getLong(cursor
						.getColumnIndex("recommend_count"));
				long clickCount = cursor.getLong(cursor
						.getColumnIndex("click_count"));
				long collectCount = cursor.getLong(cursor
						.getColumnIndex("collect_count"));
				long commentCount = cursor.getLong(cursor
						.getColumnIndex("comment_count"));
				int collected = cursor
						.getInt(cursor.getColumnIndex("collected"));
				long collectDate = cursor.getLong(cursor
						.getColumnIndex("collect_date"));
				String icon = cursor.getString(cursor.getColumnIndex("icon"));
				int showed = cursor.getInt(cursor.getColumnIndex("showed"));
				int isRead = cursor.getInt(cursor.getColumnIndex("is_read"));

				newsDto.setPublisher(publisher);
				newsDto.setSourceUrl(sourceUrl);
				newsDto.setNewsId(newsId);
				newsDto.setCategoryId(categoryId);
				newsDto.setTitle(title);
				newsDto.setSubTitle(subTitle);
				newsDto.setIntro(intro);
				newsDto.setContent(content);
				newsDto.setSource(source);

				// publishDate is set twice. The later formatDateTime2 call decides the value
				// callers see; this raw millisecond string does not survive.
				newsDto.setPublishDate(publishDate + "");
				long currentTime = System.currentTimeMillis();
				if (currentTime - publishDate < 0
						|| currentTime - publishDate == 0) {
					newsDto.setPublishDate2("刚刚");
				} else {
					newsDto.setPublishDate2(DateUtils
							.formatDateDifference(currentTime - publishDate));
				}
				newsDto.setPublishDate(DateUtils.formatDateTime2(DateUtils.getDate(publishDate)));
				newsDto.setRecommendCount(recommendCount);
				newsDto.setClickCount(clickCount);
				newsDto.setCollectCount(collectCount);
				newsDto.setCommentCount(commentCount);
				newsDto.setCollected(collected);
				newsDto.setCollectDate(new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss").format(new Date(collectDate)));
				newsDto.setIcon(icon);
				newsDto.setShowed(showed);
				newsDto.setIsRead(isRead);
			}
		}catch(Exception e) { return newsDto; } finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return newsDto;
	}

	public UserInfo getUserInfo(SQLiteDatabase mDatabase) {
		Cursor cursor = null;
		UserInfo userInfo = null;
		try {
			// Reads only the first row of user_info. nike_name is the column name as stored.
			cursor = mDatabase.rawQuery("select * from user_info", null);
			if (cursor.moveToNext()) {
				userInfo = new UserInfo();
				long id = cursor
						.getLong(cursor.getColumnIndex("user_id"));
				String nickName = cursor.getString(cursor
						.getColumnIndex("nike_name"));
				String snsID = cursor.getString(cursor
						.getColumnIndex("sns_id"));
				String gender = cursor.getString(cursor
						.getColumnIndex("gender"));
				int snsTag = cursor.getInt(cursor
						.getColumnIndex("sns_tag"));
				String faceIcon = cursor.getString(cursor
						.getColumnIndex("face_icon"));
				String boundSNS = cursor.getString(cursor
						.getColumnIndex("bound_snstag"));
				String signature = cursor.getString(cursor
						.getColumnIndex("signature"));
				long createDate = cursor.getLong(cursor
						.getColumnIndex("createdate"));
				userInfo.setId(id);
				userInfo.setUserNickName(nickName);
				userInfo.setSnsId(snsID);
				userInfo.setGender(gender);
				userInfo.setSnsTag(snsTag);
				userInfo.setFaceIcon(faceIcon);
				userInfo.setBoundSNSTag(boundSNS);
				userInfo.setSignature(signature);
				userInfo.setCreateDate(createDate);
			}
		} catch (Exception e) {
			return userInfo;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return userInfo;
	}

	public void insertUserInfo(SQLiteDatabase mDatabase, UserInfo userInfo) {
		String sql = "insert into user_info(user_id,nike_name,sns_tag,sns_id,gender,face_icon,bound_snstag,signature,createdate) "
				+ "values(?,?,?,?,?,?,?,?,?)";
		try {
			// Fields bind positionally to nine columns. Failures are logged and swallowed.
			mDatabase.execSQL(sql, new Object[] { userInfo.getId(),
					userInfo.getUserNickName(), userInfo.getSnsTag(),
					userInfo.getSnsId(), userInfo.getGender(),
					userInfo.getFaceIcon(), userInfo.getBoundSNSTag(),
					userInfo.getSignature(), userInfo.getCreateDate() });
		} catch (Exception e) {
			Logger.d(LOG_TAG, "插入用户信息有问题" + e.getMessage());
		}
	}

	/**
	 * 把栏目下发表时间早于publishDate的非置顶、未收藏新闻标记为待清除(status=2)
	 *
	 * @param db
	 * @param publishDate
	 * @param categoryId
	 */
	public void signClearTab(SQLiteDatabase db, Long publishDate, Long categoryId) {
		Logger.d("NewsManager", "signClearTab");
		// Strictly earlier than publishDate, so a row published at exactly the cutoff stays.
		// Pinned and collected rows are never marked. Rows already at status 2 stay marked until
		// clear runs.
		String sql = "update news_info set status=2 where publish_date<? and category_id=? and top=0 and collected=0";
		db.execSQL(sql,
				new String[] { String.valueOf(publishDate),
						String.valueOf(categoryId) });
	}

	/**
	 * 更新该新闻的正文、来源、评论数、来源地址和发布者
	 *
	 * @param mDatabase
	 * @param newsId
	 * @param newsDTO
	 */
	public void updateByNewsId(SQLiteDatabase mDatabase, long newsId,
				   NewsDTO newsDTO) {
		// Overwrites all five fields from the DTO with no top filter, so pinned and list rows
		// alike are updated. Failures are logged and swallowed.
		String sql = "update news_info set content=?,source=?,comment_count=?,source_url=?,publisher=? where news_id=?";
		String content = newsDTO.getContent();
		String source = newsDTO.getSource();
		long commentCount = newsDTO.getCommentCount();
		String url = newsDTO.getSourceUrl();
		String pl = newsDTO.getPublisher();
		try {
			mDatabase.execSQL(sql, new String[] { content, source,
					commentCount + "", url, pl, newsId + "" });
			Logger.d(LOG_TAG, "更新数据++++" + "success");
		} catch (Exception e) {
			Logger.d(LOG_TAG, "更新数据失败");
		}
	}

	/**
	 * 更新该新闻的正文
	 *
	 * @param db
	 * @param newsId
	 * @param content
	 */
	public void updateByNewsId(SQLiteDatabase db, long newsId,
				   String content) {
		String sql = "update news_info set content=? where news_id=?";
		// Updates content only. Unlike the DTO overload, SQL errors propagate.
		db.execSQL(sql, new String[] { content, String.valueOf(newsId)});
	}

	/**
	 * 更新收藏状态和收藏时间
	 *
	 * @param db
	 * @param i
	 * @param date
	 * @param newsId
	 */
	public void updateCollected(SQLiteDatabase db, int i, long date,
								long newsId) {
		// On a closed database the update is skipped silently. The favorites table is not touched
		// here; that is done through addCollectNews and cancelCollectNews.
		if (db.isOpen()) {
			String sql = "update news_info set collected=?,collect_date=? where news_id=?";
			db.execSQL(
					sql,
					new String[] { String.valueOf(i), String.valueOf(date),
							String.valueOf(newsId) });
		}
	}

	/**
	 * 数据库中该新闻的评论数加一
	 *
	 * @param db
	 * @param newsId
	 * @param comment_num
	 */
	public void updateCommentByNewsId(SQLiteDatabase db, long newsId,
					  long comment_num) {
		// Increments inside SQL, so no prior read is needed. The comment_num argument is not used.
		// An unknown id changes nothing.
		String sql = "update news_info set comment_count=comment_count+1 where news_id=?";
		db.execSQL(sql, new String[] { String.valueOf(newsId)});
	}

	// 更新数据库图标
	public void updateIcon(SQLiteDatabase mDatabase, String currentIcon,
			Long newsId) {
		String sql = "update news_info set icon=? where news_id=?";
		// Sets the icon on every news_info row with this id, pinned or not.
		mDatabase.execSQL(sql,
				new String[] { currentIcon, String.valueOf(newsId) });
	}

	public void updateIsreadByNewsId(SQLiteDatabase db, Long newsId) {
		String sql = "update news_info set is_read=? where news_id=?";
		// Sets the news_info flag that findByNewsIdAndReadState checks. The read_news table is
		// left alone.
		db.execSQL(sql, new String[] { "1", String.valueOf(newsId) });
	}

	/**
	 * 在read_news表中记录该新闻已读，以新闻id为主键
     */
	public void updateReadStateByNewsId(SQLiteDatabase db, Long newsId) {
		// REPLACE does not fail when the news id is already recorded, so marking an item read
		// again leaves is_read at 1 for findByNewsIdAndIsRead.
		String sql = "replace into read_news(news_id,is_read) values(?,?)";
		db.execSQL(sql,new Object[]{newsId,1});
	}

	/**
	 * 以replace方式写入或覆盖单条新闻
	 * @param db
	 * @param newsDTO
	 * @param top
	 * @param categoryId
	 * @param icon
	 */
	public void updateSingle(SQLiteDatabase db, NewsDTO newsDTO, int top,
			long categoryId, String icon) {
		// 24 columns and placeholders, with top first. top, category and icon come from the
		// parameters rather than the DTO. When the table's keys make this row conflict, SQLite
		// deletes the old row before inserting, so collected, collect_date and is_read all go back
		// to 0.
		String sql = "replace into news_info(top,audit_Date,news_id,category_id,title,sub_title,intro,content,source,publish_date,recommend_count,click_count,collect_count,comment_count,collected,collect_date,icon,is_read,specid,topic_id,type,video_url,source_url,publisher) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// Same date fallback as addSingle: an unparseable publish date throws and skips the
			// write, while a blank audit date stores 0.
			String date1 = newsDTO.getPublishDate();
			String date2=newsDTO.auditDate;
			Date d1 = DateUtils.parseDateTime(date1);
			long publishDate =0;
			if (d1 != null) {
				publishDate = d1.getTime();
			} else {
				publishDate = Long.parseLong(date1);
			}
			long auditDate=0;
			Date d2 = DateUtils.parseDateTime(date2);
			if (d2 != null) {
				auditDate = d2.getTime();
			}else{
				if (StringUtils.isNotBlank(date2)) {
					auditDate = Long.parseLong(date2);
				}
			}
			db.execSQL(
					sql,
					new Object[] { top ,auditDate,newsDTO.getNewsId(),
							categoryId, newsDTO.getTitle(), newsDTO.getSubTitle(),
							newsDTO.getIntro(), newsDTO.getContent(), newsDTO.getSource(),
							publishDate, newsDTO.getRecommendCount(),
							newsDTO.getClickCount(), newsDTO.getCollectCount(),
							newsDTO.getCommentCount(), 0, 0, icon,
							0, newsDTO.specid, newsDTO.topicId, newsDTO.getType(),newsDTO.getUrl(),newsDTO.getSourceUrl(),newsDTO.getPublisher()});
		} catch (Exception e) {
			// Any parse or SQLite failure is only logged; the existing row, if there is one, stays
			// as it was.
			Logger.d(LOG_TAG, "插入新闻重复" + e.getMessage());
		}
	}

}
