/*
 * Mirrors the bottom hide listener but logs on the other branch: at animation end hideFlag 0 sets
 * the target GONE, any nonzero value sets it VISIBLE with a log line. Start and repeat do nothing.
 */
package com.lordarel.utils;

import android.view.View;
import android.view.animation.Animation;

final class BottomShowAnimationListener implements Animation.AnimationListener {
	private final int hideFlag;
	private final View target;

	BottomShowAnimationListener(int hideFlag, View target) {
		this.hideFlag = hideFlag;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (hideFlag == 0) {
			target.setVisibility(View.GONE);
		} else {
			Logger.d(NewsImgAnimation.TAG, "底部出现");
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
