/*
 * Tap handler for CenterListFragment's empty layout that hides the layout and calls
 * showNoDataMessage; CenterListHandler installs it when message 0 shows the empty state.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		handler.fragment.emptyLayout.setVisibility(View.GONE);
		CenterListFragment centerlistfragment = handler.fragment;
		long l = CenterListFragment.categoryId;
		centerlistfragment.showNoDataMessage();
	}
	final CenterListHandler handler;
	RetryLoadClickListener(CenterListHandler centerlisthandler) {
		handler = centerlisthandler;
	}
}
