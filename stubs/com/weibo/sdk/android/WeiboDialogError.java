/*
 * Stand-in for WeiboDialogError of the Sina Weibo SDK (com.weibo.sdk.android): an authorization
 * page error. Plain throwable with a message.
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public WeiboDialogError(String message) {
		super(message);
	}
}
