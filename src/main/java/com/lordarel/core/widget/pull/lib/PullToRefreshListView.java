package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.lordarel.core.widget.pull.lib.internal.LoadingLayout;

/**
 * Pull-to-refresh list. categoryId is the news category shown; the header gets it when it
 * changes state.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public long categoryId;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new PullListView(this, context, attrs);
		// The layout's id stays on this wrapper.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	protected void prepareLoadingLayout(LoadingLayout layout) {
		layout.categoryId = categoryId;
	}
}
