/*
 * Applies the results of background settings work to the settings screen, keyed by message.what. 1
 * reports a finished cache clear, 2 and 3 render a cache size, 10 and 11 handle a failed or
 * successful unbind of a social account, and 20 and 21 handle a bind. snsTag from the message
 * bundle picks the account: 1 drives the left icon with its bind preference and Global flag, and 3
 * drives the right ones. Cases 11 and 21 then call activity.ChangeUserInfo.
 */
package com.lordarel.app.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.common.MyDialog;
import com.lordarel.common.MyToast;

import java.text.DecimalFormat;

final class SystemSettingHandler extends Handler
{

    final SystemSettingActivity activity;
    /**
     * Last snsTag read from a bind or unbind message; it starts at 0, which matches neither
     * account branch.
     */
    int snsTag;

    SystemSettingHandler(SystemSettingActivity systemsettingactivity)
    {
        snsTag = 0;
        activity = systemsettingactivity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0: // '\0'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        case 9: // '\t'
        // These codes and any unknown ones are ignored.
        default:
            return;

        case 1: // '\001'
            MyDialog.DestoryDialog();
            // After a clear, the size is shown as zero with the activity's unit, without measuring
            // again.
            activity.loadingText = (new StringBuilder("0.00")).append(activity.sizeUnit).toString();
            activity.cacheSizeText.setText(activity.loadingText);
            MyToast.showMessage(activity.getApplicationContext(), "\u6E05\u7406\u5B8C\u6210\u5566", 0x7f020071);
            return;

        case 2: // '\002'
            Bundle bundle1 = message.getData();
            // The size arrives in bytes as a long under the key cacheSize.
            activity.cacheSizeValue = bundle1.getLong("cacheSize");
            DecimalFormat decimalformat = new DecimalFormat("0.00");
            // Bytes are shown in MB: 10485760 bytes displays as 10.00.
            activity.loadingText = decimalformat.format((double)activity.cacheSizeValue / 1024D / 1024D)
                    + activity.sizeUnit;
            activity.cacheSizeText.setText(activity.loadingText);
            return;

        case 3: // '\003'
            Bundle bundle = message.getData();
            // Here cacheSize holds display text as a String rather than a byte count, and a toast
            // follows.
            activity.loadingText = bundle.getString("cacheSize");
            activity.cacheSizeText.setText(activity.loadingText);
            MyToast.showMessage(activity.getApplicationContext(), "SD\u5361\u672A\u6302\u8F7D", 0x7f02006d);
            return;

        case 10: // '\n'
            snsTag = message.getData().getInt("snsTag");
            // The unbind failed, so the icon is set to resource 0x7f020288, the same one a
            // successful bind sets in case 21.
            if(snsTag == 1)
                activity.leftIcon.setImageResource(0x7f020288);
            else
            if(snsTag == 3)
                activity.rightIcon.setImageResource(0x7f020288);
            MyToast.showMessage(activity.getApplicationContext(), "\u89E3\u7ED1\u5931\u8D25", 0x7f02006d);
            return;

        case 11: // '\013'
            snsTag = message.getData().getInt("snsTag");
            if(snsTag == 1)
            {
                // The saved preference and the in-memory Global flag are both cleared so the two
                // stay in step.
                activity.prefs.setSinaBindState(activity.getApplicationContext(), false);
                Global.SINA_BIND = false;
            } else
            if(snsTag == 3)
            {
                activity.prefs.setTencentBindState(activity.getApplicationContext(), false);
                Global.TENCENT_BIND = false;
            }
            MyToast.showMessage(activity.getApplicationContext(), "\u89E3\u7ED1\u6210\u529F", 0x7f020070);
            activity.ChangeUserInfo();
            return;

        case 20: // '\024'
            snsTag = message.getData().getInt("snsTag");
            // Only the icon changes here; no bind state is saved, and the case returns before
            // ChangeUserInfo.
            if(snsTag == 1)
                activity.leftIcon.setImageResource(0x7f020286);
            else
            if(snsTag == 3)
                activity.rightIcon.setImageResource(0x7f020286);
            return;

        case 21: // '\025'
            snsTag = message.getData().getInt("snsTag");
            if(snsTag == 1)
            {
                activity.leftIcon.setImageResource(0x7f020288);
                activity.prefs.setSinaBindState(activity.getApplicationContext(), true);
                Global.SINA_BIND = true;
            } else
            if(snsTag == 3)
            {
                activity.rightIcon.setImageResource(0x7f020288);
                activity.prefs.setTencentBindState(activity.getApplicationContext(), true);
                Global.TENCENT_BIND = true;
            }
            // Only case 21 breaks out of the switch; every other case returns, so only case 21
            // reaches the ChangeUserInfo call below.
            break;
        }
        activity.ChangeUserInfo();
    }
}
