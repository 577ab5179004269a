/*
 * Toggles the hosting activity's sliding menu open or closed on tap; the activity must be a
 * BaseActivity.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class ToggleMenuClickListener2 implements android.view.View.OnClickListener {
	final CenterListFragment fragment;
	ToggleMenuClickListener2(CenterListFragment centerlistfragment) {
		fragment = centerlistfragment;
	}
	@Override
	public final void onClick(View view) {
		((BaseActivity)fragment.getActivity()).getSlidingMenu().toggle();
	}
}
