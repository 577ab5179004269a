/*
 * ViewPager that claims every touch stream from its children, decides on each move whether to hand
 * the gesture to a vertically scrolling parent, and reports short taps to an
 * OnSingleTouchListener. downPoint and currentPoint track the gesture, and dragging records
 * horizontal travel of 5px or more since ACTION_DOWN.
 */
package com.lordarel.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyViewPager extends ViewPager {

	private ViewPager pager;
	private int initialPage = 1;
	private int pageLimit;
	String tag = "MyViewPager";
	private boolean dragging = false;
	private PointF downPoint = new PointF();
	private PointF currentPoint = new PointF();
	protected int mMaximumVelocity;
	public static boolean isScrollEnd = true;
	private OnSingleTouchListener singleTouchListener;
	public ViewPager getmPager() {
		return pager;
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyViewPager(Context context) {
		super(context);

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Always intercepting means children never receive touches, so every gesture, taps
		// included, is handled in onTouchEvent.
		return true;
	}
	
	public void onSingleTouch() {
		if (singleTouchListener != null) {
			singleTouchListener.onSingleTouch();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// currentPoint is updated before the switch so the UP branch compares the release position
		// with the down position.
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downPoint.x = event.getX();
			downPoint.y = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(currentPoint.x - downPoint.x) >= 5) {
				dragging = true;
			}
			// Example: dx 8 with dy 60 hands the gesture to the parent; dx 12 with dy 60 keeps it,
			// because dx must be under 10.
			if (Math.abs(currentPoint.x - downPoint.x) < 10 && Math.abs(currentPoint.y - downPoint.y)> 50) {// 认定上下滑动，允许ScrollView拦截
				getParent().requestDisallowInterceptTouchEvent(false);
				return super.onTouchEvent(event);
			}
			// Every other move asks the parent not to intercept, so the pager keeps horizontal
			// drags and small wobbles.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			// UP within 5px horizontally of DOWN, with no sideways drag before it, counts as a tap,
			// whatever the vertical travel. The listener fires and ViewPager still sees this UP.
			if (!dragging && Math.abs(downPoint.x - currentPoint.x) < 5) {
				onSingleTouch();
			} 
			break;
		}
		return super.onTouchEvent(event);
	}

	public void setmPager(ViewPager pager, Context context, int pageLimit) {
		this.pager = pager;
		this.mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
		this.pageLimit = pageLimit;
	}
	
	public void setOnSingleTouchListener(OnSingleTouchListener singleTouchListener) {
		this.singleTouchListener = singleTouchListener;
	}

	/**
	 * 屏幕单点触摸接口
	 *
	 */
	public interface OnSingleTouchListener {
		public void onSingleTouch();
	}
	
}
