/*
 * Stand-in for Oauth2AccessToken of the Sina Weibo SDK (com.weibo.sdk.android): a token and its
 * expiry time, as AccessTokenKeeper stores and reads them. Plain data.
 */
package com.weibo.sdk.android;

public class Oauth2AccessToken {
	private String token = "";
	private long expiresTime;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
