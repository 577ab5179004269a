/*
 * Queries installed packages through the PackageManager and launches them.
 */
package com.lordarel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lordarel.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用的查询和启动
 */
public final class AppUtils {
	private AppUtils() {
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// A package counts as installed exactly when getPackageInfo finds it;
		// NameNotFoundException means false.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 已安装应用的名称和包名
	 */
	public static ArrayList<AppInfo> getAppsInstalled(Context context) {
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
		for (PackageInfo info : packages) {
			AppInfo app = new AppInfo();
			// A package without applicationInfo uses its package name as the display name. Every
			// entry is marked installed.
			app.setAppName(String.valueOf(info.applicationInfo == null ? info.packageName
					: info.applicationInfo.loadLabel(pm)));
			app.setPackageName(info.packageName);
			app.setInstalled(true);
			apps.add(app);
		}
		return apps;
	}

	public static void startAppByPackageName(Context context, String packageName) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			// NEW_TASK lets this start from a context that is not an activity. A package with no
			// launch intent is ignored without notice.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
