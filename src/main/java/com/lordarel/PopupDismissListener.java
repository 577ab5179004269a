/*
 * Click handler that removes the clicked view from the given WindowManager, but only while the
 * activity is non-null and not finishing.
 */
package com.lordarel;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

final class PopupDismissListener implements View.OnClickListener {

    private final Activity activity;
    private final WindowManager windowManager;
    final HMApplication application;

    PopupDismissListener(HMApplication application, Activity activity, WindowManager windowManager) {
        this.application = application;
        this.activity = activity;
        this.windowManager = windowManager;
    }

    public final void onClick(View view) {
        if (this.activity != null && !this.activity.isFinishing()) {
            // The clicked view itself is removed, so this listener has to be set on the view that
            // was added to this same windowManager.
            this.windowManager.removeView(view);
        }
    }
}
