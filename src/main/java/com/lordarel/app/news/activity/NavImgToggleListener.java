/*
 * Tapping the photo gallery toggles the chrome around it, with layoutMode 1 meaning shown and 2
 * meaning hidden. In landscape only the bottom bar is toggled. In portrait the top and bottom
 * dividers are also hidden with slide-out animations, or shown again at once.
 */
package com.lordarel.app.news.activity;

import android.content.res.Configuration;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;

import com.lordarel.utils.NewsImgAnimation;

final class NavImgToggleListener implements AdapterView.OnItemClickListener {
    final NavImgActivity activity;

    NavImgToggleListener(NavImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In landscape the dividers are left as they are, so layoutMode then tracks only the
        // bottom bar.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (activity.layoutMode == 1) {
                activity.bottomBar.setVisibility(View.INVISIBLE);
                activity.layoutMode = 2;
                return;
            }
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.layoutMode = 1;
        } else if (activity.layoutMode == 1) {
            // The dividers animate out and then hide via NewsImgAnimation.GONE, while the bottom
            // bar is hidden at once.
            Animation topOutAnima = NewsImgAnimation.getTopOutAnimation(activity.topDivider, NewsImgAnimation.GONE);
            activity.topDivider.startAnimation(topOutAnima);
            Animation buttomOutAnima = NewsImgAnimation.getButtomOutAnimation(activity.bottomDivider, NewsImgAnimation.GONE);
            activity.bottomDivider.startAnimation(buttomOutAnima);
            activity.bottomBar.setVisibility(View.INVISIBLE);
            activity.layoutMode = 2;
        } else {
            // Showing uses no animation; the views become visible straight away.
            activity.topDivider.setVisibility(View.VISIBLE);
            activity.bottomDivider.setVisibility(View.VISIBLE);
            activity.bottomBar.setVisibility(View.VISIBLE);
            activity.layoutMode = 1;
        }
    }
}
