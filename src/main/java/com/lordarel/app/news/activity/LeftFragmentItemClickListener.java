/*
 * Handles taps on the left channel menu. A tap on a new row, at least 500 ms after the last
 * accepted tap, highlights that row and clears the old row's background. It then swaps in the news
 * list or picture fragment, sets the channel id, and tells newsListener which channel and label
 * were chosen. The fragment's currentPosition and lastClickTime hold the selection and throttle
 * state.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordarel.Global;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;

final class LeftFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final LeftFragment fragment;
    
    LeftFragmentItemClickListener(LeftFragment leftFragment) {
    	super();
    	this.fragment = leftFragment;
    }
    
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the row that is already selected does nothing, and it does not reset the click
		// timer.
		if (fragment.currentPosition != position) {
			long startTime = System.currentTimeMillis();
			System.currentTimeMillis();
			// Only accepted taps update lastClickTime: taps at 1000 and 1300 ms drop the second,
			// and a tap at 1600 ms is then accepted.
			if (startTime - fragment.lastClickTime < 500L) {
		        Logger.d("两次选择栏目时间太短，返回");
		        return;
		    }
			fragment.lastClickTime = startTime;
		    // The old index is saved before currentPosition is overwritten, because
		    // clearRowBackground needs it.
		    int previousSelectedIndex = fragment.currentPosition;		    
		    fragment.currentPosition = position;
		    
		    // Positions outside 0 to 6 still update currentPosition and lastClickTime, but nothing
		    // else changes.
		    switch (position) {
		    // Positions 0 to 5 share the list fragment and differ only in channel id and label,
		    // for example position 3 sets id 14.
		    case 0:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		// getChildAt counts visible children, so the old row is looked up relative to the
	    		// first visible position.
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 1;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "时事");
	    		break;
			case 1:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 5;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "财经");
				break;
			case 2:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(
	    				BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 3;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "体育");
				break;
			case 3:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(
	    				BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 14;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "科技");
				break;
			case 4:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(
	    				BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 2;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "娱乐");
				break;
			case 5:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		fragment.switchFragment(
	    				BaseActivity.centerListFragment);
	    		fragment.currentNewsId = 1003;
	    		fragment.newsListener.onNewsSelected(fragment.currentNewsId, "健康");
	    		break;
			case 6:
	    		ThemeSettingHelper.setViewBackgroud(fragment.getActivity(), 
	    				view, 2130837557);
	    		clearRowBackground(parent, previousSelectedIndex);
	    		// The picture fragment is created on first use and kept in the shared static
	    		// field, so later taps reuse it.
	    		if (BaseActivity.centerPictureFragment == null) {
	    			BaseActivity.centerPictureFragment = new CenterPictureFragment();
	    		}
	    		fragment.switchFragment(
	    				BaseActivity.centerPictureFragment);
	    		fragment.currentNewsId = 10;
	    		// This flag is set only here; no case in this listener clears it again.
	    		Global.IS_FROM_PICTURE_NEWS = true;
				fragment.newsListener.onNewsSelected(fragment.currentNewsId, "组图");
				break;
		    }
	    }
	}

	/**
	 * If the old row has scrolled off screen, getChildAt returns null and nothing is cleared.
	 */
	private static void clearRowBackground(AdapterView<?> parent, int position) {
		View child = parent.getChildAt(position - parent.getFirstVisiblePosition());
		if (child != null) {
			// Resource 0 removes the background entirely.
			child.setBackgroundResource(0);
		}
	}
}
