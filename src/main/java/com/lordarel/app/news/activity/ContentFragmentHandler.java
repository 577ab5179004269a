/*
 * Drives NewsContentFragment's loading, error and content states from messages on the main thread.
 * Message 2 shows fetched data, 3 the error view with a retry tap, 4 the loading view, 7 a network
 * check, and 51 a state change in NewsContentActivity.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class ContentFragmentHandler extends Handler {
	final NewsContentFragment fragment;
	
	ContentFragmentHandler(NewsContentFragment newsContentFragment) {
		fragment = newsContentFragment;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;

		case 2:
			fragment.setDataToView(fragment.dto);
			fragment.showContent();
			return;

		case 7:
			fragment.checkNetwork();
			return;

		case 51:
			android.support.v4.app.FragmentActivity fragmentactivity = fragment
					.getActivity();
			// The fragment may be hosted by another activity, so the cast is guarded by
			// instanceof.
			if (fragmentactivity instanceof NewsContentActivity)
				((NewsContentActivity) fragmentactivity)
						.setViewStateWithFragment2();
			return;

		case 3:
			// Message 51 is queued before the error view shows, so the hosting activity updates
			// its own views too.
			fragment.handler.sendEmptyMessage(51);
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.errorImage.setVisibility(View.VISIBLE);
			fragment.progressBar.setVisibility(View.GONE);
			fragment.loadingImage.setVisibility(View.GONE);
			fragment.loadingLayout.setOnClickListener(new RetryClickListener(this));
			return;

		case 4:
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.errorImage.setVisibility(View.GONE);
			fragment.progressBar.setVisibility(View.VISIBLE);
			fragment.loadingImage.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setOnClickListener(new EmptyClickListener(this));
			return;
		}
	}
}
