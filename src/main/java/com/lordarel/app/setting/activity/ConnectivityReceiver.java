package com.lordarel.app.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordarel.utils.NetUtils;

/**
 * Network changes on the app list: when the network comes back the list is loaded again (code 1,
 * the pull-to-refresh load); when it is lost the list shows the offline state.
 */
final class ConnectivityReceiver extends BroadcastReceiver
{

    final CoolAppActivity activity;

    ConnectivityReceiver(CoolAppActivity coolappactivity)
    {
        activity = coolappactivity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        // The sticky broadcast delivered at registration is the current state, not a change.
        if(isInitialStickyBroadcast())
            return;
        if(NetUtils.enableNetwork(context))
            activity.handler.sendEmptyMessage(1);
        else
            activity.notifyClickLoad();
    }
}
