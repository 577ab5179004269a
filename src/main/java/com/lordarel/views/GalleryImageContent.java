/*
 * Gallery that steps one item per fling by turning the fling into a left or right D-pad key press.
 * It also takes the touch stream away from its children once the finger has moved past the system
 * touch slop from where it went down.
 */
package com.lordarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Gallery;

/**
 * 可以设置手势左右滑动的Gallery
 */
public class GalleryImageContent extends Gallery {
	
	public GalleryImageContent(Context context) {
		super(context);
	}

	public GalleryImageContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryImageContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	// A swipe to the right (end x greater than start x) maps to DPAD_LEFT, which shows the
	// previous item. Returning true skips Gallery's own fling scroll.
	int keycode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
	onKeyDown(keycode, null);
	return true;
	}
	
	private float threshold = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	private float downX;
	private float downY;
	
	@Override
	//移动距离（相对原点）超过阈值时拦截事件
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			float dx = Math.abs(x - downX);
			float dy = Math.abs(y - downY);
			// Uses the larger of dx and dy, so vertical drags are claimed too: with a slop of 16,
			// a move of dx 5 and dy 20 is intercepted.
			if ((dx > dy ? dx : dy) > threshold) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
	
}
