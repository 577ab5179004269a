/*
 * Click handler that removes the clicked view itself from the given WindowManager, so tapping a
 * view added as a window takes it off screen.
 */
package com.lordarel.utils;

import android.view.View;
import android.view.WindowManager;

final class WindowViewRemover implements View.OnClickListener {
	final SoftUtils utils;
	private final WindowManager windowManager;

	WindowViewRemover(SoftUtils utils, WindowManager windowManager) {
		this.utils = utils;
		this.windowManager = windowManager;
	}

	@Override
	public final void onClick(View v) {
		this.windowManager.removeView(v);
	}
}
