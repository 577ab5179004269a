package com.lordarel.core.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content over two menus: the menu on the left (behind view) and the secondary menu on the right.
 * Showing a menu moves the content aside, leaving the behind offset of it in sight; a horizontal
 * drag on the content moves it by hand, and one on an open menu is left to the menu.
 */
public class SlidingMenu extends FrameLayout {

	/** Which menus the content may uncover. */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int LEFT_RIGHT = 2;

	/** A drag anywhere on the content moves it; with NONE only an open menu can be dragged shut. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final FrameLayout secondary;
	private final FrameLayout above;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_FULLSCREEN;
	/** -1 secondary menu shown, 0 content, 1 left menu shown. */
	private int position;
	private float fadeDegree;

	private Drawable shadowDrawable;
	private Drawable secondaryShadowDrawable;
	private int shadowWidth;

	private final int touchSlop;
	private float downX, downY;
	private float dragStartOffset;
	private boolean dragging;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		secondary = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
				Gravity.LEFT));
		addView(secondary, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The content hides the menus, so it gets the window's background.
		TypedArray a = context.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		above.setBackgroundDrawable(a.getDrawable(0));
		a.recycle();
		setContentOffset(0);
	}

	/** Replaces the content with the given layout. */
	public void setContent(int layoutRes) {
		above.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, above, true);
	}

	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/** Replaces the left menu with the given layout. */
	public void setMenu(int layoutRes) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, behind, true);
	}

	/** Replaces the right menu with the given layout. */
	public void setSecondaryMenu(int layoutRes) {
		secondary.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutRes, secondary, true);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	/** Width of the content left in sight when the left menu shows. */
	public void setBehindOffsetRes(int resId) {
		((LayoutParams) behind.getLayoutParams()).rightMargin = getResources()
				.getDimensionPixelSize(resId);
		behind.requestLayout();
		setContentOffset(offsetFor(position));
	}

	/** Width of the content left in sight when the right menu shows. */
	public void set2BehindOffsetRes(int resId) {
		((LayoutParams) secondary.getLayoutParams()).leftMargin = getResources()
				.getDimensionPixelSize(resId);
		secondary.requestLayout();
		setContentOffset(offsetFor(position));
	}

	/** Darkening of a menu while it is still mostly covered, 0 (none) to 1. */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	/** Drawn along the content's left edge while the left menu shows. */
	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** Drawn along the content's right edge while the right menu shows. */
	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void showMenu() {
		setPosition(1);
	}

	public void showSecondaryMenu() {
		setPosition(-1);
	}

	public void showContent() {
		setPosition(0);
	}

	/** Opens the left menu, or shows the content when a menu is open. */
	public void toggle() {
		if (isMenuShowing()) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** True while the left or the right menu is open. */
	public boolean isMenuShowing() {
		return position != 0;
	}

	private void setPosition(int newPosition) {
		position = newPosition;
		setContentOffset(offsetFor(newPosition));
	}

	private float offsetFor(int pos) {
		if (pos > 0) {
			return menuWidth(behind);
		}
		if (pos < 0) {
			return -menuWidth(secondary);
		}
		return 0;
	}

	/** Width the content moves to uncover the menu: the view's width less the offset. */
	private int menuWidth(View menu) {
		LayoutParams lp = (LayoutParams) menu.getLayoutParams();
		return Math.max(getWidth() - lp.leftMargin - lp.rightMargin, 0);
	}

	/** Moves the content; a menu is visible, and so can be touched, only while it is uncovered. */
	private void setContentOffset(float offset) {
		above.setTranslationX(offset);
		behind.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
		secondary.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Menu widths depend on the size; keep the shown state.
		setContentOffset(offsetFor(position));
	}

	private boolean canOpenLeft() {
		return mode != RIGHT && behind.getChildCount() > 0;
	}

	private boolean canOpenRight() {
		return mode != LEFT && secondary.getChildCount() > 0;
	}

	/** True when the point lies on the content as it is drawn now. */
	private boolean isOnContent(float x) {
		float left = above.getLeft() + above.getTranslationX();
		return x >= left && x < left + above.getWidth();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (touchModeAbove == TOUCHMODE_NONE && !isMenuShowing()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(event);
			// With a menu open the content takes no clicks: a tap on it closes the menu.
			return isMenuShowing() && isOnContent(event.getX());
		case MotionEvent.ACTION_MOVE:
			// A drag that starts on an open menu is the menu's own; the content's strip slides.
			return (!isMenuShowing() || isOnContent(downX)) && checkDragStart(event);
		default:
			dragging = false;
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(event);
			return (touchModeAbove != TOUCHMODE_NONE || isMenuShowing())
					&& isOnContent(event.getX());
		case MotionEvent.ACTION_MOVE:
			if (dragging || checkDragStart(event)) {
				float offset = dragStartOffset + event.getX() - downX;
				float max = canOpenLeft() ? menuWidth(behind) : 0;
				float min = canOpenRight() ? -menuWidth(secondary) : 0;
				setContentOffset(Math.max(min, Math.min(max, offset)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Settles on the side more than half uncovered.
				float offset = above.getTranslationX();
				if (offset > menuWidth(behind) / 2f) {
					showMenu();
				} else if (offset < -menuWidth(secondary) / 2f) {
					showSecondaryMenu();
				} else {
					showContent();
				}
			} else if (isMenuShowing() && isOnContent(event.getX())) {
				showContent();
			}
			return true;
		}
		return false;
	}

	private void startTouch(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		dragStartOffset = above.getTranslationX();
		dragging = false;
	}

	/** A drag starts past the slop, more across than down, in a direction the content can go. */
	private boolean checkDragStart(MotionEvent event) {
		float dx = event.getX() - downX;
		float dy = event.getY() - downY;
		if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		float offset = above.getTranslationX();
		boolean canMove = dx > 0 ? (offset < 0 || canOpenLeft() && offset < menuWidth(behind))
				: (offset > 0 || canOpenRight() && offset > -menuWidth(secondary));
		if (canMove) {
			dragging = true;
			// The drag continues from here, without a jump by the slop.
			downX = event.getX();
			dragStartOffset = offset;
		}
		return dragging;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float offset = above.getTranslationX();
		if (offset == 0) {
			return;
		}
		View menu = offset > 0 ? behind : secondary;
		int width = menuWidth(menu);
		if (fadeDegree > 0 && width > 0) {
			// Over the uncovered part of the menu, fading as it opens.
			int alpha = (int) (fadeDegree * 255 * (1 - Math.abs(offset) / width));
			int edge = (int) (above.getLeft() + offset);
			canvas.save();
			if (offset > 0) {
				canvas.clipRect(0, 0, edge, getHeight());
			} else {
				canvas.clipRect(edge + above.getWidth(), 0, getWidth(), getHeight());
			}
			canvas.drawColor(Math.max(alpha, 0) << 24);
			canvas.restore();
		}
		Drawable shadow = offset > 0 ? shadowDrawable : secondaryShadowDrawable;
		if (shadow != null && shadowWidth > 0) {
			int left = (int) (above.getLeft() + offset);
			if (offset > 0) {
				shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			} else {
				int right = left + above.getWidth();
				shadow.setBounds(right, 0, right + shadowWidth, getHeight());
			}
			shadow.draw(canvas);
		}
	}
}
