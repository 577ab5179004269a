/*
 * Alert selection listener for the settings screen whose onClick ignores every choice, so picking
 * any item has no effect.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.utils.MMAlert.OnAlertSelectId;

final class EmptyAlertListener
    implements OnAlertSelectId
{

    final SystemSettingActivity activity;

    EmptyAlertListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void onClick(int i)
    {
    }
}
