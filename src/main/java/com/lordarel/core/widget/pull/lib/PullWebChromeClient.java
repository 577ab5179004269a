/*
 * A WebChromeClient that ends the owning PullToRefreshWebView's refresh state once the page
 * reports full progress (100); all lower progress values are ignored.
 */
package com.lordarel.core.widget.pull.lib;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PullWebChromeClient extends WebChromeClient {

    final PullToRefreshWebView pullView;

    PullWebChromeClient(PullToRefreshWebView pullToRefreshWebView) {
        this.pullView = pullToRefreshWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            pullView.onRefreshComplete();
        }
    }
}
