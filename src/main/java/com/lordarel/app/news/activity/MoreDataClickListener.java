/*
 * Click handler that checks connectivity first. With no network it shows a sad toast and does
 * nothing else; with a network it calls getMoreData on the fragment.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class MoreDataClickListener implements View.OnClickListener {
	
	private final CenterPictureFragment fragment;

	MoreDataClickListener(final CenterPictureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final View v) {
		if (!NetUtils.enableNetwork(fragment.getActivity().getApplicationContext()))  {
			MyToast.showMessageSad(fragment.getActivity(), 2131361803);
		} else {
			fragment.getMoreData();
		}
	}
}
