/*
 * Writes prefetched news for category 1 into the shared database in one transaction, replacing the
 * stored top news and list news with the fresh lists. Before replacing, it adds the count of list
 * items not yet stored to a global refresh counter. Afterwards it sets the early-download flag and
 * records the refresh time, and the finally block ends any open transaction.
 */
package com.lordarel.app;

import com.lordarel.Global;
import com.lordarel.bean.NewsDTO;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SharedPref;

import java.util.ArrayList;

final class NewsSaveTask implements Runnable {
	final ArrayList newsList;
	/**
	 * 分类的ID
	 */
	final long categoryId;
	/**
	 * 头条新闻列表
	 */
	ArrayList topNewsList;
	final SplashActivity activity;

	public NewsSaveTask(SplashActivity activity, ArrayList newsList, ArrayList topNewsList) {
		super();
		this.activity = activity;
		this.newsList = newsList;
		this.categoryId = 1L;
		this.topNewsList = topNewsList;
	}

	@Override
	public final void run() {
		try {
			// 数据文件操作
			long startTime = System.currentTimeMillis();

			// A null or empty list skips the database entirely, yet the done flag and refresh time
			// below are still set.
			if (newsList != null && newsList.size() > 0) {
				activity.database.beginTransaction();

				// 统计数据库中尚不存在的新闻条数
				NewsDTO newsDTO = null;
				for (int i = 0; i < newsList.size(); i++) {
					newsDTO = (NewsDTO) newsList.get(i);
					// Counting runs before the deletes below, so each id is compared against the
					// previously stored news.
					if (!activity.newsContentDao.findByNewsId(activity.database, newsDTO.getNewsId())) {
						// 不重复时累加刷新的新闻条数
						Global.refresh_total_number++;
					}
				}

				// 删除栏目所有的头条新闻
				activity.newsContentDao.deleteNewsByCategoryId(activity.database, categoryId, true);
				// 保存新刷新的头条新闻
				activity.newsContentDao.addTopNewsListToDB(activity.database, topNewsList);
				// 删除栏目的列表新闻
				activity.newsContentDao.deleteAll(activity.database, categoryId, false);
				// 保存新刷新的新闻列表
				activity.newsContentDao.addNewsListToDB(activity.database, newsList);
				// Without this mark, endTransaction in the finally block rolls back all four
				// writes.
				activity.database.setTransactionSuccessful();
			}

			// 标记提前下载完成
			Global.IS_EARLIER_DOWN_OK = true;
			new SharedPref().setLastRefershTime(activity.getApplicationContext(), 1L, System.currentTimeMillis());
			Logger.e(SplashActivity.logTag, "保存使用时长： " + DateUtils.elaps(startTime));
		} finally {
			// ////////////////// db 操作结束 /////////////////////
			if (activity.database.inTransaction()) {
				activity.database.endTransaction();
			}
		}
	}
}
