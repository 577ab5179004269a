/*
 * A GridView whose public setEmptyView is sent to the owning PullToRefreshGridView, while
 * setEmptyViewInternal calls GridView's own implementation directly, so the owner can set the
 * empty view on the grid without being routed back to itself.
 */
package com.lordarel.core.widget.pull.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.lordarel.core.widget.pull.lib.internal.EmptyViewMethodAccessor;

final class PullGridView extends GridView implements
        EmptyViewMethodAccessor {

    final PullToRefreshGridView pullView;

    public PullGridView(PullToRefreshGridView pullToRefreshGridView,
            Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullView = pullToRefreshGridView;
    }

    /**
     * Overrides only to make the protected framework method public; the superclass result is
     * returned unchanged.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public void setEmptyView(View emptyView) {
        pullView.setEmptyView(emptyView);
    }

    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
