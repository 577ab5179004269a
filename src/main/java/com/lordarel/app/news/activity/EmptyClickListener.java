/*
 * ContentFragmentHandler sets this on the loading layout in message 4, replacing the retry
 * listener that message 3 installs.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final ContentFragmentHandler handler;
	EmptyClickListener(ContentFragmentHandler contentFragmentHandler){
		handler = contentFragmentHandler;
	}
	@Override
	public final void onClick(View view) {
		// Swallows clicks while content is loading
	}
}
