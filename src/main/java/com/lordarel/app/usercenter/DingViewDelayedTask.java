package com.lordarel.app.usercenter;

/**
 * Closes the "顶" popup a moment after a vote, once the raised count has been seen.
 */
final class DingViewDelayedTask implements Runnable {
	final TrendDingClickListener owner;

	DingViewDelayedTask(TrendDingClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The fragments drop the popup when their views go.
		if (owner.adapter.popupWindow != null && owner.adapter.popupWindow.isShowing()) {
			owner.adapter.popupWindow.dismiss();
		}
	}
}
