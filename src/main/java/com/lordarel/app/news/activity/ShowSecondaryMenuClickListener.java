/*
 * Opens the sliding menu's secondary side when tapped; the hosting activity must be a BaseActivity
 * or the cast fails.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class ShowSecondaryMenuClickListener implements android.view.View.OnClickListener {
	final CenterListFragment fragment;
	ShowSecondaryMenuClickListener(CenterListFragment centerlistfragment1) {
		fragment = centerlistfragment1;
	}
	@Override
	public final void onClick(View view) {
		((BaseActivity)fragment.getActivity()).getSlidingMenu().showSecondaryMenu();
	}
}
