/*
 * Shows an article's original web page in a WebView, using the URL passed as the "source_url"
 * extra. onCreate configures zoom, column layout, cache-first loading and blocked network images
 * before loading that URL. When the URL is null or empty, it shows an error toast instead. Links
 * open in the same WebView, which is paused and resumed along with the activity.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.common.MyToast;

public class NewsSourceWebViewActivity extends BasicActivity implements
		View.OnClickListener {

	private WebView webView;
	private String sourceUrl;
	private ImageView backButton;
	private Intent intent;
	LinearLayout container ;
	

	private class SourceWebViewClient extends WebViewClient {

		/**
		 * Returning true after loadUrl tells the WebView the host has handled the URL, so
		 * navigation stays in this activity.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Link clicks and redirects load the requested URL inside this WebView.
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_source_web_view_layout);
		intent = this.getIntent();
		sourceUrl = intent.getStringExtra("source_url");
		
		webView = (WebView) findViewById(R.id.view_source_web);
		backButton = (ImageView) findViewById(R.id.view_source_web_back_button);
		container =(LinearLayout)findViewById(R.id.contain);
		backButton.setOnClickListener(this);
		// 初始化 webview显示设置
		WebSettings settings = webView.getSettings();
		// 启用内置缩放装置
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		
		// 适应web内容
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		// 设置显示优先级最高 至最低 high > normal > low
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 启用图片阻塞
		settings.setBlockNetworkImage(true);

		// 优先使用缓存
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webView.setWebViewClient(new SourceWebViewClient());
		// A missing or empty URL leaves the WebView blank, and the toast is the only feedback.
		if (sourceUrl == null || "".equalsIgnoreCase(sourceUrl)) {
			MyToast.showMessage(getApplicationContext(), "服务器忙 ，请稍后再试", R.drawable.prompt_icon_error);
		} else {
			webView.loadUrl(sourceUrl);
		}

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	public void onResume() {
		super.onResume();
		// Forwarding the activity's lifecycle lets the WebView pause and resume its own work.
		webView.onResume();
	}

	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the back button has this listener, so a click on it closes the page.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void applyTheme() {
	}
}
