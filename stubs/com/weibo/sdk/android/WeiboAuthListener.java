/*
 * Stand-in for WeiboAuthListener of the Sina Weibo SDK (com.weibo.sdk.android): what
 * sso.SsoHandler reports the Weibo app's answer to.
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	/** The extras of the Weibo app's answer (access_token, uid...). */
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onWeiboException(WeiboException e);

	void onCancel();
}
