package com.lordarel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weibo.sdk.android.Oauth2AccessToken;

/** 儲存授權資訊 */

public class AccessTokenKeeper {
	/**
	 * 儲存新浪的Access Token 的相關資訊到SharedPreferences中
	 * 
	 * @param context
	 *            Activity 上下文環境
	 * @param token
	 *            Oauth2AccessToken 物件
	 *            @param uid 用戶uid
	 */
	public static void keepAccessToken(Context context, Oauth2AccessToken token, String uid) {
		// Sina and Tencent entries share this one preferences file, so each clear method only
		// overwrites its own keys.
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", token.getToken());
		editor.putLong("expiresTime", token.getExpiresTime());
		editor.putString("uid", uid);
		editor.commit();
	}
	
	/**
	 * 儲存騰訊的Access Token 的相關資訊到SharedPreferences中
	 * 
	 * @param context
	 *            Activity 上下文環境
	 * @param token
	 *            騰訊 Access Token
	 * @param result
	 *            一併儲存的結果字串
	 */
	public static void keepTencentAccessToken(Context context, String token, String result) {
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("tencent_token", token);
		editor.putString("result", result);
		editor.commit();
	}
		
	/**
	 * 清空騰訊的Access Token 的相關資訊從SharedPreferences中
	 * 
	 * @param context
	 *            Activity 上下文環境
	 */
	public static void clearTencent(Context context) {
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Storing null removes the key, so later reads get their defaults, e.g. "" from
		// getTencentAccessToken.
		editor.putString("tencent_token", null);
		editor.putString("result", null);
		editor.commit();
		editor.clear();
	}
	
	/**
	 * 清空新浪的Access Token 的相關資訊從SharedPreferences中
	 * 
	 * @param context
	 *            Activity 上下文環境
	 */
	public static void clear(Context context) {
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("token", null);
		// An expiresTime of 0 matches the default that readAccessToken falls back to.
		editor.putLong("expiresTime", 0);
		editor.putString("uid", null);
		editor.commit();
		editor.clear();
	}
	/**
	 * 從 SharedPreferences 中讀取新浪儲存的 Access Token 資訊
	 * 
	 * @param context
	 *            Activity 上下文環境
	 * @return 返回 Oauth2AccessToken 物件
	 */
	public static Oauth2AccessToken readAccessToken(Context context) {
		// With nothing stored, the token is "" with expiry 0. The uid is not set on the token; it
		// is read separately through readSinaUid.
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_APPEND);
		token.setToken(pref.getString("token", ""));
		token.setExpiresTime(pref.getLong("expiresTime", 0L));
		return token;
	}
	
	/**
	 * 從 SharedPreferences 中讀取騰訊的Access Token
	 * 
	 * @param context
	 *            Activity 上下文環境
	 * @return 返回騰訊 Access Token
	 */
	public static String getTencentAccessToken(Context context){
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_APPEND);
		// Returns "" when no Tencent token is stored or after clearTencent.
		return pref.getString("tencent_token", "");
	}
	
	/**
	 * 從 SharedPreferences 中讀取新浪儲存的 uid
	 * 
	 * @param context
	 *            Activity 上下文環境
	 * @return 返回 uid
	 */
	public static String readSinaUid(Context context) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		SharedPreferences pref = context.getSharedPreferences("com_weibo_sdk_android",
				Context.MODE_APPEND);
		// Returns "" when no uid is stored or after clear.
		return pref.getString("uid", "");
	}
}
