/*
 * Retry tap on the app list's error layout: hides the layout and calls loadAppList again, reaching
 * the activity through the handler that attached it.
 */
package com.lordarel.app.setting.activity;

import android.view.View;

final class RetryClickListener
    implements android.view.View.OnClickListener
{

    final CoolAppHandler handler;

    RetryClickListener(CoolAppHandler coolapphandler)
    {
        handler = coolapphandler;
    }

    public final void onClick(View view)
    {
        handler.activity.loadingLayout.setVisibility(View.GONE);
        handler.activity.loadAppList();
    }
}
