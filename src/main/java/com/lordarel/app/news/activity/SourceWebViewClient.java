/*
 * Keeps navigation inside the WebView of NewsSourceWebViewActivity. It shows the activity's
 * container view while a page loads and hides it when loading ends, logging each start and finish
 * url.
 */
package com.lordarel.app.news.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordarel.utils.Logger;

final class SourceWebViewClient extends WebViewClient {

	final NewsSourceWebViewActivity activity;

	private SourceWebViewClient(NewsSourceWebViewActivity activity) {
		this.activity = activity;
	}

	SourceWebViewClient(NewsSourceWebViewActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		Logger.d("redirectUrl", url);
		activity.container.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView webview, String url,
			android.graphics.Bitmap bitmap) {
		Logger.d("redirectUrl", url);
		activity.container.setVisibility(View.VISIBLE);
		super.onPageStarted(webview, url, bitmap);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the url here and returning true makes redirects and links open in this WebView
		// rather than an external browser.
		view.loadUrl(url);
		return true;
	}
}
