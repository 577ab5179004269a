/*
 * Stand-in for WeiboException of the Sina Weibo SDK (com.weibo.sdk.android). Plain exception with
 * a message.
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
