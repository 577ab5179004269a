/*
 * Stand-in for WXMediaMessage of the WeChat SDK (com.tencent.mm.sdk.openapi): the shared message's
 * title, description, thumbnail bytes and media object. Plain data.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	boolean checkArgs() {
		return mediaObject != null && mediaObject.checkArgs();
	}
}
