/*
 * Pairs a redirectable setEmptyView with an internal variant that sets the view directly.
 */
package com.lordarel.core.widget.pull.lib.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    public abstract void setEmptyView(View view);

    public abstract void setEmptyViewInternal(View view);
}
