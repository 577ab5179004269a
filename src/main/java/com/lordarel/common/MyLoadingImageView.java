/*
 * Image view that plays the hmsdk_loading animation with a linear interpolator, so it turns at a
 * steady speed. Either constructor starts the animation as soon as the view is built.
 */
package com.lordarel.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lordarel.R;

public class MyLoadingImageView extends ImageView {
	
	Animation animation;
	public MyLoadingImageView(Context context) {
		super(context);
		initAnimation(context);
	}

	public MyLoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAnimation(context);
	}
	
	private void initAnimation(Context context) {
		animation = AnimationUtils.loadAnimation(context, R.anim.hmsdk_loading);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		startLoadingAnimation();
	}
	
	public void startLoadingAnimation(){
		// Clearing first makes each call restart the animation from its beginning.
		clearAnimation();
		startAnimation(animation);
	}
}
