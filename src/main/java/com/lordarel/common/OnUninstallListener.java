/*
 * Callback with one no-argument method, onUninstall, that returns nothing.
 */
package com.lordarel.common;

public interface OnUninstallListener {

	public void onUninstall();
	
}
