/*
 * Plain bean describing one app entry by name, description, package name, icon and download URL,
 * plus an installed flag, with no logic beyond field access.
 */
package com.lordarel.bean;

public class AppInfo {

	private String appName;
	private String appDescription;
	private String packageName;
	private String appIcon;
	private String appDownLoadUrl;
	/**
	 * Primitive, so false until setInstalled is called.
	 */
	private boolean installed;

	public String getAppDescription() {
		return appDescription;
	}

	public String getAppDownLoadUrl() {
		return appDownLoadUrl;
	}

	public String getAppIcon() {
		return appIcon;
	}

	public String getAppName() {
		return appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public void setAppDownLoadUrl(String appDownLoadUrl) {
		this.appDownLoadUrl = appDownLoadUrl;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Delegates to Object.toString, so it prints the class name and hash code rather than any
	 * field.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

}
