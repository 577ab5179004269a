/*
 * Posts message 1 to the app list's handler, which hides the loading layout and starts
 * pull-to-refresh.
 */
package com.lordarel.app.setting.activity;

final class RefreshMessageRunnable
    implements Runnable
{

    final CoolAppActivity activity;

    RefreshMessageRunnable(CoolAppActivity coolappactivity)
    {
        activity = coolappactivity;
    }

    public final void run()
    {
        activity.handler.sendEmptyMessage(1);
    }
}
