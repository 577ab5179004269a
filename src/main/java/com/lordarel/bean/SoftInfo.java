/*
 * Describes the running app itself: its name, package, version name and code, and a product ID.
 * The constructor fills safe defaults, and updateProperties(Context) then overwrites them from the
 * Android resources, the PackageManager and SoftUtils.getChannel. Callers must run
 * updateProperties before the version and product fields hold real values.
 */
package com.lordarel.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lordarel.R;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SoftUtils;

/**
 * 本软件基本信息
 * 
 */
public class SoftInfo {

	/**
	 * Tag passed to Logger for every message from updateProperties.
	 */
	private static final String logTag = SoftInfo.class.getSimpleName();
	
	private String appName;
	private String appPackage;
	private String versionName;
	private int versionCode;
	private String productId;
	private String staticKey;
	
	private String updateDate;//升级日期

	/**
	 * Strings start empty and versionCode starts at 0, so getters return no null before
	 * updateProperties runs.
	 */
	public SoftInfo() {
		super();
		this.appName = "";
		this.appPackage = "";
		this.versionName = "";
		this.versionCode = 0;
		this.productId = "";
		this.staticKey = "";
		this.updateDate = "2011-12-20";
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getStaticKey() {
		return staticKey;
	}

	public void setStaticKey(String staticKey) {
		this.staticKey = staticKey;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * 更新本软件属性信息
	 */
	public void updateProperties(Context c) {
		// Name and package are set before the try block, so they are filled even when the package
		// lookup below fails.
		setAppName(c.getResources().getString(R.string.app_name));
		setAppPackage(c.getPackageName());
		try {
			// Flags 0 ask for the basic PackageInfo only; versionName and versionCode are all that
			// is read from it.
			PackageInfo info = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			setVersionName(info.versionName);
			setVersionCode(info.versionCode);
			
			// The product ID is taken from the channel that SoftUtils reports for this context.
			String productId = SoftUtils.getChannel(c);
			Logger.d(logTag, "SoftUtils.getChannel(c)=" + SoftUtils.getChannel(c));
			setProductId(productId);
		} catch (PackageManager.NameNotFoundException e) {
			Logger.e(logTag, e.getMessage(), e);
		} catch (Exception e) {
			Logger.e(logTag, e.getMessage(), e);
		}
	}

}
