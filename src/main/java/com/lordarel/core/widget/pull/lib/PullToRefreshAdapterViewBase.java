package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lordarel.core.widget.pull.lib.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh around a list or grid. The view sits in a FrameLayout that also holds the empty
 * view, and it is ready to pull when its first (or last) row is fully shown.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends
		PullToRefreshBase<T> {

	private FrameLayout frame;
	private View emptyView;

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
	}

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void addRefreshableView(Context context, T view) {
		frame = new FrameLayout(context);
		frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(frame, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	/**
	 * Puts the empty view over the list, in the same frame, and lets the list show it when its
	 * adapter is empty. A null view removes the current one.
	 */
	public final void setEmptyView(View newEmptyView) {
		if (emptyView != null) {
			frame.removeView(emptyView);
		}
		if (newEmptyView != null) {
			ViewParent parent = newEmptyView.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(newEmptyView);
			}
			frame.addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(newEmptyView);
		emptyView = newEmptyView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		Adapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		if (refreshableView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = refreshableView.getChildAt(0);
		return first == null || first.getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullUp() {
		Adapter adapter = refreshableView.getAdapter();
		if (adapter == null || adapter.isEmpty()) {
			return true;
		}
		int lastPosition = refreshableView.getCount() - 1;
		int lastVisible = refreshableView.getLastVisiblePosition();
		if (lastVisible < lastPosition) {
			return false;
		}
		View last = refreshableView.getChildAt(lastVisible
				- refreshableView.getFirstVisiblePosition());
		return last == null || last.getBottom() <= refreshableView.getHeight()
				- refreshableView.getPaddingBottom();
	}
}
