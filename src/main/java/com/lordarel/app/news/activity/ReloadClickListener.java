/*
 * Set by CenterPictureHandler on message 0. A click hides the empty layout, then calls
 * notifyNoData on the fragment.
 */
package com.lordarel.app.news.activity;

import android.view.View;

final class ReloadClickListener  implements View.OnClickListener {
	
	private final CenterPictureHandler handler;

	ReloadClickListener(final CenterPictureHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(final View v) {
		handler.fragment.emptyLayout.setVisibility(View.GONE);
		handler.fragment.notifyNoData();
	}
}
