/*
 * Gallery that steps one item per fling through a simulated D-pad key press and intercepts drags
 * from its children that are at least as horizontal as they are vertical.
 */
package com.lordarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class LimitGallery extends Gallery {

	public LimitGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LimitGallery(Context context) {
		super(context);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, 
            float velocityY) {

		try {
			int keycode = e2.getX() > e1.getX() ? KeyEvent.KEYCODE_DPAD_LEFT
					: KeyEvent.KEYCODE_DPAD_RIGHT;
			// An exception from the key dispatch is printed, and the fling is still reported as
			// handled.
			onKeyDown(keycode, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	float downX=0;
	float downY=0;
	private float threshold;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			
			float dx = Math.abs(x-downX);
	        float dy = Math.abs(y-downY);
	        // The max(dx, dy) == dx test means dx >= dy, so ties count as horizontal. threshold
	        // keeps its default of 0 in this class, so a move of dx 1, dy 0 is already
	        // intercepted.
	        if ((dx > dy ? dx : dy) == dx && dx > threshold){
	            return true;
	        }
			break;
		case MotionEvent.ACTION_UP:
			downX = 0;
			downY = 0;
			break;
		}
		return super.onInterceptTouchEvent(event);

	}
}
