/*
 * Opens the secondary menu of the host's sliding menu on click; the host activity must be a
 * BaseActivity or the cast fails.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class SecondaryMenuClickListener implements View.OnClickListener {
	
	private final CenterPictureFragment fragment;

	SecondaryMenuClickListener(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		((BaseActivity) fragment.getActivity()).getSlidingMenu().showSecondaryMenu();
	}
}
