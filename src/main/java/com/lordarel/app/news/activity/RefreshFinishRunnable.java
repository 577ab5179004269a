/*
 * Redraws the list, updates footer visibility only outside manual load mode, and then scrolls back
 * to the first row.
 */
package com.lordarel.app.news.activity;

final class RefreshFinishRunnable implements Runnable{
	
	private final CenterPictureFragment fragment;
	
	RefreshFinishRunnable(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		   CenterPictureFragment.redrawList(fragment);
		  if (!fragment.isManualLoadMode) {
			  fragment.footerViewShouldShowOrNot();
		   }
		   fragment.listView.setSelection(0);
	} 
}
