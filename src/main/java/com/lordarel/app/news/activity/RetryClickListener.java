package com.lordarel.app.news.activity;

import android.view.View;

/**
 * Set by message 3 on the error layout; a tap reloads the fragment's news.
 */
final class RetryClickListener implements View.OnClickListener {
	final ContentFragmentHandler handler;
	RetryClickListener(ContentFragmentHandler contentFragmentHandler){
		handler = contentFragmentHandler;
	}
	@Override
	public final void onClick(View view) {
		handler.fragment.reload();
	}
}
