/*
 * End-of-animation handler for the top view with the same flag rule as the top hide listener: 0
 * means GONE, anything else means VISIBLE, and only the visible branch logs.
 */
package com.lordarel.utils;

import android.view.View;
import android.view.animation.Animation;

final class TopShowAnimationListener implements Animation.AnimationListener {
	private final int hideFlag;
	private final View target;

	TopShowAnimationListener(int hideFlag, View target) {
		this.hideFlag = hideFlag;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (hideFlag == 0) {
			target.setVisibility(View.GONE);
		} else {
			Logger.d(NewsImgAnimation.TAG, "顶部出现");
			target.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
