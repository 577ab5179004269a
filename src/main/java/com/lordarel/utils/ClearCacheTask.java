/*
 * Runnable that removes the given list of keys from ImageMemoryCache when it runs.
 */
package com.lordarel.utils;

import java.util.ArrayList;

final class ClearCacheTask implements Runnable {
	private final ArrayList keys;

	ClearCacheTask(ArrayList keys) {
		this.keys = keys;
	}

	@Override
	public final void run() {
		ImageMemoryCache.removeListFromCache(keys);
	}
}
