/*
 * Detects a scroll to the end of the list and then either loads the next page or shows the
 * tap-to-load footer. onScroll records the last visible row in fragment.state, and
 * onScrollStateChanged compares it with the adapter count once scrolling stops.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.AbsListView;

final class NewsListScrollListener implements AbsListView.OnScrollListener {
	
	private final CenterPictureFragment fragment;

	NewsListScrollListener(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
			final int totalItemCount) {
		if (fragment.isManualLoadMode) {
			// This is the index of the last visible row: a first row of 5 with 8 rows visible
			// gives 12. Outside manual mode, state is not updated here.
			fragment.state = firstVisibleItem  + visibleItemCount - 1;
		}
		System.out.println("+++" + fragment.state + "---" + totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		System.out.println("count"+fragment.adapter.getCount());
		// With 15 adapter items, a state of 12 (three from the end) or of 15 triggers the same
		// action once the list is idle.
		if (fragment.state == fragment.adapter.getCount() - 3  && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (fragment.isManualLoadMode) {					
				// Skipped while isLoading is set, so scrolling during a pending load starts
				// nothing.
				if (!fragment.isLoading) {
					fragment.showLoading();
					fragment.getMoreData();
					fragment.listView.setSelection(fragment.state - 1); 
				}
			} else {
				fragment.footerProgress.setVisibility(View.GONE);
				fragment.footerView.setVisibility(View.VISIBLE);
				fragment.footerText.setText("\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a");
			}
		} else if (fragment.state == fragment.adapter.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (fragment.isManualLoadMode) {					
				if (!fragment.isLoading) {
					fragment.showLoading();
					fragment.getMoreData();
					fragment.listView.setSelection(fragment.state - 1); 
				}
			} else {
				fragment.footerProgress.setVisibility(View.GONE);
				fragment.footerView.setVisibility(View.VISIBLE);
				fragment.footerText.setText("\u70b9\u51fb\u52a0\u8f7d\u66f4\u591a");
			}
		}
	}
}
