package com.lordarel.app.news.activity;

import java.util.ArrayList;

final class AddNewsListRunnable implements Runnable{
	
	private final CenterPictureFragment fragment;
	private final ArrayList newsList;
	private final long categoryId;
	
	AddNewsListRunnable(final  CenterPictureFragment fragment,final long categoryId , final ArrayList newsList) {
		this.fragment = fragment;
		this.categoryId = categoryId;
		this.newsList = newsList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {
		 // Appends to both the per-category cache and the visible list; newsMap must already hold
		 // a list for categoryId. Only category 10 then calls redrawList.
		 ((ArrayList) CenterPictureFragment.newsMap.get(categoryId)).addAll(newsList);
		 CenterPictureFragment.currentList.addAll(newsList);
		   if (categoryId == 10L) {
			   CenterPictureFragment.redrawList(fragment);
		   }
	}
}
