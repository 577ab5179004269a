/*
 * Answers a pull on a PullToRefreshWebView by reloading its refreshable view, which the cast
 * requires to be a WebView.
 */
package com.lordarel.core.widget.pull.lib;

import android.webkit.WebView;

final class WebViewRefreshListener implements PullToRefreshBase.OnRefreshListener {

	final PullToRefreshWebView pullView;

	WebViewRefreshListener(PullToRefreshWebView pullToRefreshWebView) {
		this.pullView = pullToRefreshWebView;
	}

	public void onRefresh() {
		((WebView) pullView.getRefreshableView()).reload();
	}
}
