package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * Pull-to-refresh web page: a pull reloads the page, and the end of the load ends the refresh.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new WebViewRefreshListener(this));
		refreshableView.setWebChromeClient(new PullWebChromeClient(this));
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		WebView webView = new WebView(context, attrs);
		// The layout's id stays on this wrapper.
		webView.setId(View.NO_ID);
		return webView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		float contentHeight = refreshableView.getContentHeight() * refreshableView.getScale();
		return refreshableView.getScrollY() >= Math.floor(contentHeight)
				- refreshableView.getHeight();
	}
}
