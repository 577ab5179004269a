/*
 * Supplies the grid shown inside the pull-to-refresh wrapper. createRefreshableView builds a
 * PullGridView tied back to this wrapper and gives it the id android.R.id.list, which leaves the
 * layout's id on the wrapper.
 */
package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh grid.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new PullGridView(this, context, attrs);
		// The layout's id stays on this wrapper.
		gridView.setId(android.R.id.list);
		return gridView;
	}
}
