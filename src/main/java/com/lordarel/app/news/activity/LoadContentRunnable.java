/*
 * Fills NewsContentFragment's text and image views from the captured url, then applies the text
 * style to them.
 */
package com.lordarel.app.news.activity;

final class LoadContentRunnable implements Runnable {
	final NewsContentFragment fragment;
	private final String url;
	LoadContentRunnable(NewsContentFragment newscontentfragment, String s) {
		fragment = newscontentfragment;
		url = s;
	}

	@Override
	public final void run() {
		fragment.fillContent(url,
				fragment.textViews, fragment.imageViews);
		fragment.applyTextStyle();
	}
}
