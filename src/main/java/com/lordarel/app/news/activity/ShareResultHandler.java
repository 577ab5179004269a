/*
 * Handles the server's answer to a share request from NewsContentActivity. A parsed result of 0
 * sends the caller's success message to the activity handler. A result of 1 or 3 clears the
 * SINA_BIND or TENCENT_BIND binding in prefs and Global, and the bound SNS tag is recomputed from
 * the other binding. Any other result, or a network failure, sends message 34.
 */
package com.lordarel.app.news.activity;

import com.lordarel.Global;
import com.lordarel.common.MyToast;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.NewsContentShareAKeyParser;
import com.lordarel.utils.Logger;

final class ShareResultHandler extends AsyncHttpResponseHandler {
    final NewsContentActivity activity;
    /**
     * The Message.what value that the activity handler receives when the parsed result is 0.
     */
    private int successMessage;



    public ShareResultHandler(NewsContentActivity newsContentActivity, int successMsg) {

        super();
        this.activity = newsContentActivity;
        successMessage = successMsg;
    }


    @Override
    public final void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        activity.handler.sendEmptyMessage(34);
        Logger.d(NewsContentActivity.TAG, "fuck uuuuuuu 失败");
    }


    @Override
    public final void onSuccess(String response) {
        super.onSuccess(response);
        int share_result = NewsContentShareAKeyParser.parseShareResult(response);
        if (1 == share_result) {
            // 新浪授权失败
            MyToast.showMessageSad(activity.getApplicationContext(), "新浪授权失败，请重新授权");
            activity.prefs.setSinaBindState(activity.getApplicationContext(), false);
            Global.SINA_BIND = false;
            // With SINA_BIND cleared, the tag becomes 3 if TENCENT_BIND is still set, and empty
            // otherwise.
            if (Global.TENCENT_BIND) {
                Global.USER.setBoundSNSTag("3");
                activity.processChangedData("3");
            } else {
                Global.USER.setBoundSNSTag("");
                activity.processChangedData("");
            }

        } else if (3 == share_result) {
            // 腾讯授权失败
            MyToast.showMessageSad(activity.getApplicationContext(), "腾讯授权失败，请重新授权 ");
            activity.prefs.setTencentBindState(activity.getApplicationContext(), false);
            Global.TENCENT_BIND = false;
            // This mirrors the case above: the tag falls back to 1 while SINA_BIND is still set,
            // and is empty otherwise.
            if (Global.SINA_BIND) {
                Global.USER.setBoundSNSTag("1");
                activity.processChangedData("1");
            } else {
                Global.USER.setBoundSNSTag("");
                activity.processChangedData("");
            }
        } else {
            if (0==share_result) {
                Logger.d(NewsContentActivity.TAG, "分享xinlang成功" + share_result);
                activity.handler.sendEmptyMessage(this.successMessage);
            }else{
                activity.handler.sendEmptyMessage(34);
                Logger.d(NewsContentActivity.TAG, "分享失败");
            }

        }
    }
}
