/*
 * The ListView counterpart of the grid wrapper: public setEmptyView goes to the owning
 * PullToRefreshListView, setEmptyViewInternal reaches ListView's own implementation,
 * getContextMenuInfo is made public, and child drawing is guarded so a failure during a frame
 * doesn't propagate to the caller of dispatchDraw.
 */
package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.lordarel.core.widget.pull.lib.internal.EmptyViewMethodAccessor;

final class PullListView extends ListView implements
        EmptyViewMethodAccessor {

    final PullToRefreshListView pullView;

    public PullListView(PullToRefreshListView pullToRefreshListView,
            Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullView = pullToRefreshListView;
    }

    /**
     * Public override of the protected framework method, returning the superclass value unchanged.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public void setEmptyView(View emptyView) {
        pullView.setEmptyView(emptyView);
    }

    /**
     * Calls the superclass directly, bypassing the redirecting setEmptyView above, so this path
     * never re-enters pullView.
     */
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
    @Override
	protected void dispatchDraw(Canvas canvas) {
    	// Any exception raised while drawing children is caught and logged here, so it never
    	// leaves the draw pass.
    	try {
			super.dispatchDraw(canvas);
		} catch (Exception e) {
			Log.e("PullListView", "dispatchDraw failed", e);
		}
    }
}
