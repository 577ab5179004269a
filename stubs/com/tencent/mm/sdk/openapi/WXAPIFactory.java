/*
 * Stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk.openapi). The stand-in can't reach
 * the WeChat app: registerApp records the app id, and sendReq checks the request, records it as the
 * last request sent (read it with getLastReq) and answers whether the package com.tencent.mm is
 * installed on the context's PackageManager. No network, nothing canned.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	static volatile String registeredAppId;
	static volatile SendMessageToWX.Req lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context);
	}

	/** The app id last given to registerApp, or null. */
	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	/** The last request that passed sendReq's check, or null. */
	public static SendMessageToWX.Req getLastReq() {
		return lastReq;
	}

	static final class WXApi implements IWXAPI {
		private final Context context;

		WXApi(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			registeredAppId = appId;
			return appId != null && appId.length() > 0;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			if (req == null || !req.checkArgs()) {
				return false;
			}
			lastReq = req;
			try {
				context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
}
