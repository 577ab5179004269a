package com.lordarel.app.setting.activity;

import com.lordarel.utils.MMAlert.OnAlertSelectId;

final class TextSizeOptionListener
    implements OnAlertSelectId
{

    final SystemSettingActivity activity;

    TextSizeOptionListener(SystemSettingActivity systemsettingactivity)
    {
        activity = systemsettingactivity;
    }

    /**
     * Options 0, 1 and 2 store the sizes of the small, medium and large buttons and highlight that
     * button. Any other index changes nothing.
     */
    public final void onClick(int i)
    {
        switch(i)
        {
        default:
            return;

        case 0: // '\0'
            activity.textSizeSet(16.5F);
            break;

        case 1: // '\001'
            activity.textSizeSet(18.5F);
            break;

        case 2: // '\002'
            activity.textSizeSet(23.2F);
            break;
        }
        activity.resetTextSizeState();
    }
}
