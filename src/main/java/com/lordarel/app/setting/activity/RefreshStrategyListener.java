/*
 * Maps the three options of the refresh alert to codes 21, 22 and 23, stores the code through the
 * settings activity and updates the label. Case 2 breaks out of the switch and sets its label
 * after it; any other index returns with nothing changed.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.utils.MMAlert.OnAlertSelectId;

final class RefreshStrategyListener
    implements OnAlertSelectId
{

    final SystemSettingActivity activity;

    RefreshStrategyListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void onClick(int i)
    {
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            activity.refreshStateSet(21);
            activity.refreshStrategyText.setText("\u81EA\u52A8\u52A0\u8F7D");
            return;

        case 1: // '\001'
            activity.refreshStateSet(22);
            activity.refreshStrategyText.setText("\u4EC5Wi-Fi\u4E0B\u81EA\u52A8\u52A0\u8F7D");
            return;

        case 2: // '\002'
            activity.refreshStateSet(23);
            break;
        }
        activity.refreshStrategyText.setText("\u624B\u52A8\u52A0\u8F7D");
    }
}
