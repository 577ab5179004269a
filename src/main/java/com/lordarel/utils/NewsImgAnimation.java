/*
 * Builds 300 ms slide-out animations for a view. The top one moves the view up by its own height
 * and the bottom one moves it down by it; each gets a listener holding hideFlag and the view.
 */
package com.lordarel.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 图片新闻页顶部和底部栏的隐藏动画；GONE 作为 hideFlag 时动画结束后隐藏视图
 */
public final class NewsImgAnimation {
	public static String TAG = NewsImgAnimation.class.getSimpleName();
	public static int GONE = 0;
	private static final long DURATION = 300;

	private NewsImgAnimation() {
	}

	public static Animation getTopOutAnimation(View view, int hideFlag) {
		// The height is read now, so the view must already be laid out; at height 0 the view does
		// not move.
		Animation animation = new TranslateAnimation(0, 0, 0, -view.getHeight());
		animation.setDuration(DURATION);
		animation.setAnimationListener(new TopHideAnimationListener(hideFlag, view));
		return animation;
	}

	public static Animation getButtomOutAnimation(View view, int hideFlag) {
		Animation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
		animation.setDuration(DURATION);
		animation.setAnimationListener(new BottomHideAnimationListener(hideFlag, view));
		return animation;
	}
}
