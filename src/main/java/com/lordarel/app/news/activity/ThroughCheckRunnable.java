/*
 * Refreshes the current list for one category and sends the net error message. When
 * SoftUtils.through returns true, it also posts message 5 to the fragment's handler, which starts
 * the pull-refresh.
 */
package com.lordarel.app.news.activity;

import com.lordarel.utils.SoftUtils;

final class ThroughCheckRunnable implements Runnable{
	
	private final CenterPictureFragment fragment;
	private final long categoryId;
	
	ThroughCheckRunnable(final  CenterPictureFragment fragment,final long categoryId) {
		this.fragment = fragment;
		this.categoryId = categoryId;
	}

	@Override
	public final void run() {
		CenterPictureFragment.updateCurrentList(fragment, categoryId);
		fragment.sendNetErrorMessage();
		if (SoftUtils.through(fragment.getActivity().getApplicationContext(), categoryId)) {
			fragment.handler.sendEmptyMessage(5);
	     }
	}
}
