/*
 * Stand-in for IWXAPI of the WeChat SDK (com.tencent.mm.sdk.openapi): the handle through which the
 * app registers with WeChat and sends share requests. See WXAPIFactory for what the stand-in does.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	/** Records the app id; true when it is not empty. */
	boolean registerApp(String appId);

	/** Checks the request and records it as the last one sent; true when WeChat is installed. */
	boolean sendReq(SendMessageToWX.Req req);
}
