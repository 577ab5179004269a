/*
 * Stand-in for SendMessageToWX of the WeChat SDK (com.tencent.mm.sdk.openapi): the share request
 * the app fills in and hands to IWXAPI.sendReq. Plain data; nothing is sent anywhere.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	private SendMessageToWX() {
	}

	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		/** 0 a chat session, 1 the moments timeline. */
		public int scene;

		boolean checkArgs() {
			return message != null && message.checkArgs() && (scene == 0 || scene == 1);
		}
	}
}
