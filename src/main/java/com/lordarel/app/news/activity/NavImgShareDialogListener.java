/*
 * Handles taps in the share dialog of the picture screen. For Sina and Tencent it shares at once
 * when Global says the account is bound. Otherwise it opens that service's bind screen with
 * "PicContent" set, for a result. Both WeChat rows share directly.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.SinaBindActivity;
import com.lordarel.app.usercenter.TencentBindActivity;
import com.lordarel.common.HMDialog;

final class NavImgShareDialogListener implements HMDialog.HMDialogListener {
    final NavImgActivity activity;

    NavImgShareDialogListener(NavImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.hmsdk_layout1:
                // Request code 1010 lets the activity tell the Sina bind result apart in
                // onActivityResult.
                if (Global.SINA_BIND) {
                    activity.shareToSina();
                } else {
                    Intent intent = new Intent(activity, SinaBindActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("PicContent", true);
                    intent.putExtras(bundle);
                    activity.startActivityForResult(intent, 1010);
                }
                // The dialog is closed whether the share ran or the bind screen was opened.
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                }
                break;
            case R.id.hmsdk_layout2:
                if (Global.TENCENT_BIND) {
                    activity.shareToTencent();
                } else {
                    Intent intent = new Intent(activity, TencentBindActivity.class);
                    Bundle bundle= new Bundle();
                    bundle.putBoolean("PicContent", true);
                    intent.putExtras(bundle);
                    // Request code 3030 marks the Tencent bind result.
                    activity.startActivityForResult(intent, 3030);
                }
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                }
                break;
            case R.id.hmsdk_layout_we_chat:
                // WeChat friend and moments are shared without any binding check here.
                activity.shareToWeixinSession();
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                }
                break;
            case R.id.hmsdk_layout_we_chat_moments:
                activity.shareToWeixinTimeline();
                if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
                    activity.shareDialog.dismiss();
                }
                break;
            // Taps on other views leave the dialog open.
            default:
                break;
        }
    }
}
