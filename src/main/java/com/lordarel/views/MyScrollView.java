package com.lordarel.views;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/*
 *  if the x velocity is higher than 100 the move is not intercepted;
 *  if in addition the y velocity is at most 140 the action is taken as
 *  horizontal sliding and nothing is intercepted until ACTION_UP
 */
public class MyScrollView extends ScrollView {
	private int maxFlingVelocity;// 快速滑动时允许传递的最大速度

	private boolean horizontalLock = false;// 当滑动为横向，此值为true，纵向为false。

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);// 禁掉边缘渐隐效果

		maxFlingVelocity = ViewConfiguration.get(context)
				.getScaledMaximumFlingVelocity();
	}

	// build the Calculator class obj to calculate the speed of users' sliding
	private VelocityTracker velocityTracker;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// The pointer id at the action index, used below to read that pointer's velocity.
		int id = MotionEventCompat.getPointerId(ev,
				MotionEventCompat.getActionIndex(ev));
		boolean result = false;
		switch (action) {
		// click
		case MotionEvent.ACTION_DOWN:
			// The tracker is created once and reused; UP only clears it.
			horizontalLock = false;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a gesture is judged horizontal, no MOVE is intercepted until UP or the next
			// DOWN resets the lock.
			if (horizontalLock) {
				return false;
			}

			velocityTracker.addMovement(ev);
			// Velocities are in pixels per second, capped at the system maximum fling velocity.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int xv = (int) VelocityTrackerCompat
					.getXVelocity(velocityTracker, id);
			int yv = (int) VelocityTrackerCompat
					.getYVelocity(velocityTracker, id);
			// xv=300 with yv=100 locks the gesture as horizontal. xv=300 with yv=200 does not
			// lock, but this event is still passed to children.
			if (Math.abs(xv) > 100) {
				if (Math.abs(yv) > 140) {
					horizontalLock = false;
				} else {
					horizontalLock = true;
				}

				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
			horizontalLock = false;
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
			break;
		}
		result = super.onInterceptTouchEvent(ev);
		return result;
	}

}
