/*
 * Shows the advertisement image stored under key 14 each time a message arrives, or moves on to
 * the next activity when no image is stored. When an image is shown, it stays for the show time
 * read from AdDao, and then a timer task runs with the second handler given at construction.
 */
package com.lordarel.app.news.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.lordarel.core.dao.AdDao;
import com.lordarel.utils.AdvertisementUtils;

import java.util.Timer;

final class AdvertisementHandler2 extends Handler {
    final AdvertisementActivity activity;
    /**
     * Used only to build the TimerMessageTask, which gets the handler that runs once the show time
     * is over.
     */
    private final Handler handler;

    AdvertisementHandler2(AdvertisementActivity activityRef, Handler handler) {
        this.activity = activityRef;
        this.handler = handler;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        activity.secondBitmap = AdvertisementUtils.getAdvBitmap(activity.getApplicationContext(), 
        		Integer.valueOf(14));
        if (activity.secondBitmap == null) {
            this.activity.goToNextActivity();
        } else {
            activity.imageSwitcher.setImageDrawable(new BitmapDrawable(activity.secondBitmap));
            long showTime = AdDao.findShowTime(activity.database, 14L);
            // A stored show time of 0 falls back to 2000, so the ad then stays up for two seconds.
            if (showTime == 0L) {
                showTime = 2000L;
            }
            // Each message creates a new Timer. TimerMessageTask runs after showTime ms on the
            // timer's own thread, not the UI thread, and then cancels that timer.
            Timer timer = new Timer();
            timer.schedule(new TimerMessageTask(this, this.handler, timer), showTime);
            AdvertisementActivity.updateSecondAdvData();
        }
    }
}
