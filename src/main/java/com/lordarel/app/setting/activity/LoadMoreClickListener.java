/*
 * Footer tap handler for the app list. It advances pageIndex, switches to append mode by setting
 * dbLoaded, marks the list as loading and requests the page.
 */
package com.lordarel.app.setting.activity;

import android.view.View;

final class LoadMoreClickListener
    implements android.view.View.OnClickListener
{

    final CoolAppActivity activity;

    LoadMoreClickListener(CoolAppActivity coolappactivity)
    {
        activity = coolappactivity;
    }

    public final void onClick(View view)
    {
        activity.pageIndex = 1 + activity.pageIndex;
        activity.dbLoaded = true;
        activity.isLoading = true;
        activity.loadAppList();
    }
}
