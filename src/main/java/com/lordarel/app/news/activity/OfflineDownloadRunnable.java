/*
 * Offline download worker: it announces the start, then for each category downloads its news and
 * top news while posting progress and a reset to the UI handler, and finally sends the end
 * message.
 */
package com.lordarel.app.news.activity;

import com.lordarel.bean.NewsCategoryDTO;

import java.util.ArrayList;

final class OfflineDownloadRunnable implements Runnable {
	final RightFragment fragment;
	OfflineDownloadRunnable(RightFragment f) {
		fragment = f;
	}
	@Override
	public final void run() {
		fragment.uiHandler.sendEmptyMessage(769);
		ArrayList<NewsCategoryDTO> arraylist = (ArrayList<NewsCategoryDTO>) fragment.categoryList;
		for (NewsCategoryDTO newscategorydto : arraylist) {
			// Once Down_Flag is cleared, the remaining categories are skipped, but each one still
			// sends 1025, which the handler ignores while the flag is off.
			if (!RightFragment.Down_Flag) {
				fragment.uiHandler.sendEmptyMessage(1025);
				continue;
			}
			fragment.categoryName = newscategorydto.getCategoryName();
			RightFragment.updateProgress(fragment,
					fragment.categoryName, "");
			RightFragment.downloadCategoryNews(fragment, newscategorydto);
			RightFragment.downloadTopNews(fragment,
					newscategorydto.getCategoryId());
			fragment.uiHandler.post(new ResetProgressRunnable(this));
		}

		fragment.uiHandler.sendEmptyMessage(1025);
	}
}
