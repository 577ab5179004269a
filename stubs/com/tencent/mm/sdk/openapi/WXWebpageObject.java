/*
 * Stand-in for WXWebpageObject of the WeChat SDK (com.tencent.mm.sdk.openapi): the web page link a
 * shared message carries. Plain data.
 */
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;

	boolean checkArgs() {
		return webpageUrl != null && webpageUrl.length() > 0;
	}
}
