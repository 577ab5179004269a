/*
 * Runs the app's start-up steps for an activity in a fixed order: loads ad list data, sets up
 * shared preferences and reads the first-login flag into Global, refreshes device properties and
 * copies the product id from Global.SOFT into Global.DEVICE, then updates ads from the network and
 * loads the user info and bind state.
 */
package com.lordarel;

import android.app.Activity;

import com.lordarel.utils.AdvertisementUtils;
import com.lordarel.utils.Logger;

final class AppInitTask implements Runnable {

    private final Activity activity;

    AppInitTask(Activity activity) {
        this.activity = activity;
    }

    public final void run() {
        AdvertisementUtils.initAdvListData(activity);
        // Runs before the first-login read below, which goes through the same Global.SharedPref
        // class.
        Global.SharedPref.getSharedPref(activity.getApplicationContext());
        Global.FIRST_LOGIN = Global.SharedPref.getFirstLogin(activity);
        Global.DEVICE.updateProperties(activity);
        Logger.d(Global.logTag, "SOFT.getProductId()=" + Global.SOFT.getProductId());
        Global.DEVICE.setProductId(Global.SOFT.getProductId());
        Logger.d(Global.logTag, new StringBuilder(String.valueOf(Global.logTag)).append("初始化广告...").toString());
        AdvertisementUtils.updataAdvsFromNet(activity.getApplicationContext());
        Global.initUserInfo(activity);
        Global.initUserBindState(activity);
    }
}
