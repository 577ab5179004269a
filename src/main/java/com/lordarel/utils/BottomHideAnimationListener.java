/*
 * Animation listener for the bottom view that acts only when the animation ends: hideFlag 0 logs
 * and sets the target GONE, freeing its layout space, and any other value makes it VISIBLE. Start
 * and repeat events are ignored.
 */
package com.lordarel.utils;

import android.view.View;
import android.view.animation.Animation;

final class BottomHideAnimationListener implements Animation.AnimationListener {
	
	private final int hideFlag;
	private final View target;
	
	BottomHideAnimationListener(int hideFlag, View target){
		this.hideFlag = hideFlag;
		this.target = target;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (hideFlag == 0) {
			Logger.d(NewsImgAnimation.TAG, "底部消失");
			target.setVisibility(View.GONE);
		} else {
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
