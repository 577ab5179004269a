package com.lordarel.app.usercenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the authorization page of TencentBindActivity for its answer on REDIRECT_URL. An answer
 * with an access_token is sent on to the server as it stands; any other (the user refused) fails.
 */
final class TencentAuthWebViewClient extends WebViewClient {
	final TencentBindActivity activity;

	TencentAuthWebViewClient(TencentBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(TencentBindActivity.REDIRECT_URL)) {
			return false;
		}
		// The token comes after '#'; an error answer comes as a query after '?'.
		int start = url.indexOf('#');
		if (start < 0) {
			start = url.indexOf('?');
		}
		String answer = start < 0 ? "" : url.substring(start + 1);
		if (answer.contains("access_token=")) {
			activity.bindOrLogin(answer);
		} else {
			activity.handler.sendEmptyMessage(0);
		}
		return true;
	}
}
