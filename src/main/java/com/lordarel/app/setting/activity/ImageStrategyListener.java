/*
 * Maps the three options of the image-loading alert to strategy codes 11, 12 and 13. It passes the
 * code to the settings activity and updates the label shown for the setting. Any other index
 * changes neither the strategy nor the label.
 */
package com.lordarel.app.setting.activity;

import com.lordarel.utils.MMAlert.OnAlertSelectId;

final class ImageStrategyListener
    implements OnAlertSelectId
{

    final SystemSettingActivity activity;

    ImageStrategyListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    public final void onClick(int i)
    {
        switch(i)
        {
        default:
            break;

        case 0: // '\0'
            activity.imageDownLoadStrategySet(11);
            activity.imageStrategyText.setText("\u59CB\u7EC8\u52A0\u8F7D");
            break;

        case 1: // '\001'
            activity.imageDownLoadStrategySet(12);
            activity.imageStrategyText.setText("\u4EC5Wi-Fi\u4E0B\u52A0\u8F7D");
            break;

        case 2: // '\002'
            activity.imageDownLoadStrategySet(13);
            activity.imageStrategyText.setText("\u4E0D\u52A0\u8F7D");
            break;
        }
    }
}
