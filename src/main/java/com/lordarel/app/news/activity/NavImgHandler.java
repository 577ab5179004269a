/*
 * Dispatches messages from the picture-news screen's worker threads and callbacks onto the
 * handler's thread. It shows loaded content, runs the network check, shows share and download
 * toasts, switches the collect icon, or shows the load-failed state, depending on msg.what.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.ThemeSettingHelper;

final class NavImgHandler extends Handler {
    final NavImgActivity activity;

    NavImgHandler(NavImgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String content;
        switch (msg.what) {
            case 2:
                // Content arrives in the message bundle under "content"; the loading overlay is
                // hidden only after the content is handed over.
                content = msg.getData().getString("content");
                activity.onNewsContentLoaded(content);
                activity.hideLoadingOverlay();
                activity.contentLayout.setVisibility(View.VISIBLE);
                return;
            case 7:
                activity.judgeNetWork();
                return;
            case 10:
                MyToast.showMessage(this.activity, "已成功分享至新浪微博", 2130837616);
                return;
            case 17:
                // Reads the flag CollectStatusRunnable stored before posting 17, and sets
                // collectState to 1 or 0 to match the icon.
                if (activity.isCollected) {
                    ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.collectIcon, 2130837981);
                    activity.collectState = 1;
                } else {
                    ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.collectIcon, 2130837980);
                    activity.collectState = 0;
                }
                return;
            case 30:
                MyToast.showMessage(this.activity, "已成功分享至腾讯微博", 2130837616);
                return;
            case 34:
                MyToast.showMessage(this.activity, "分享失败,请重新分享", 2130837613);
                return;
            case 64:
                MyToast.showMessageSmile(this.activity, "已经下载图片到相册 ");
                return;
            case 65:
                MyToast.showMessageSad(this.activity, "下载失败");
                return;
            case 100:
                activity.showLoadFailed();
                return;
            // Codes not listed here are ignored.
            default:
                return;
        }
    }
}
