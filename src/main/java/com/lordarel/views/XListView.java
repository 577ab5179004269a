/*
 * A list that grows a text header as the user drags down while its first row is at the top. Each
 * move adds half the finger's travel to the header height. On release, a header at least
 * headerHeight tall switches to refreshing, stays open at that height and calls the listener's
 * onRefresh; a shorter one closes. stopRefresh ends the refreshing state and closes the header,
 * and until then drags don't resize it.
 */
package com.lordarel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新的 ListView：列表在顶部时下拉露出头部，松开时超过头部高度就刷新
 */
public class XListView extends ListView {
	private static final int HEADER_HEIGHT_DP = 50;

	private final TextView header;
	private final int headerHeight;
	private XListView$IXListViewListener listener;
	private boolean pullRefreshEnable;
	private boolean refreshing;
	private float lastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 50 dp in pixels; at density 2.0 the release threshold is 100 px.
		headerHeight = (int) (HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setXListViewListener(XListView$IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0, which hides the header.
		params.height = Math.max(0, height);
		header.setLayoutParams(params);
		if (refreshing) {
			header.setText("正在刷新...");
		} else {
			header.setText(height >= headerHeight ? "松开刷新" : "下拉刷新");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A lastY of -1 means there is no reference point, as after a pointer change or a
			// finished gesture, so this move only records one and adds nothing.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (header.getLayoutParams().height > 0 || deltaY > 0)) {
				// Half the travel: dragging 80 px down opens the header by 40 px.
				setHeaderHeight(header.getLayoutParams().height + (int) (deltaY / 2));
				return true;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			lastY = -1;
			break;
		default:
			lastY = -1;
			if (pullRefreshEnable && !refreshing && header.getLayoutParams().height >= headerHeight) {
				refreshing = true;
				setHeaderHeight(headerHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
