/*
 * Leaves the user guide: it starts LeftAndRightActivity with Global.isFromGuider set, finishes the
 * guide activity and plays a custom transition.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.view.View;

import com.lordarel.Global;

final class GuiderStartClickListener implements android.view.View.OnClickListener {
	final UserGuiderFragment fragment;
	GuiderStartClickListener(UserGuiderFragment guiderfragment) {
		fragment = guiderfragment;
	}
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), LeftAndRightActivity.class);
		// 0x20000 is Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an existing instance in
		// the task to the front rather than creating a new one.
		intent.setFlags(0x20000);
		Global.isFromGuider = true;
		fragment.startActivity(intent);
		((UserGuiderActivity)fragment.getActivity()).finish();
		fragment.getActivity().overridePendingTransition(2130968593, 2130968594);
	}
}
