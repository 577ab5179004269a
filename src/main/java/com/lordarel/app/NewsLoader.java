/*
 * Runs on its own thread to fetch category 1's top news and a page of its news list from the
 * network, then passes both lists to an executor-run NewsSaveTask that stores them.
 */
package com.lordarel.app;

import com.lordarel.utils.IFUtils;
import com.lordarel.utils.SoftUtils;

import java.util.ArrayList;

final class NewsLoader implements Runnable {
	/**
	 * 供外部类调用的构造函数
	 * 
	 * @param activity
	 */
	NewsLoader(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	final SplashActivity activity;

	@Override
	public final void run() {
		ArrayList newsTopList = IFUtils.getNewsListTOP(1L);
		ArrayList newsList = IFUtils.getNewsListByCategoryAndPage(1L, 1, 1, 20L);

		SoftUtils.getExecutor().execute(new NewsSaveTask(activity, newsList, newsTopList));
	}
}
