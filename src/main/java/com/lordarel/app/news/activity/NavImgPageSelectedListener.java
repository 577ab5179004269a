/*
 * Tracks the page picked in the photo gallery. It updates the "n/total" counter and caption, and
 * frees cached bitmaps of pages two and three steps away on each side, so only nearby images stay
 * loaded.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordarel.utils.NewsContentImgCacheManager;

final class NavImgPageSelectedListener implements AdapterView.OnItemSelectedListener {
    final NavImgActivity activity;
    NavImgPageSelectedListener(NavImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        NavImgActivity.currentPage = position;
        // Positions are zero-based, so position 0 shows "1/" plus photoCount.
        activity.pageIndexText.setText(new StringBuilder(String.valueOf(position + 1)).append("/").append(activity.photoCount).toString());
        if (activity.photoUrls != null && activity.photoUrls.size() > 0) {
            // The caption changes only when textParts has an entry for this position; otherwise
            // the old caption stays.
            if (activity.textParts.size() - position > 0) {
                activity.descText.setText((CharSequence) activity.textParts.get(position));
            }
            int totalImgSize = activity.photoUrls.size();
            // release cached bitmaps of pages no longer adjacent to the current one
            for (int i = position - 3; i < position - 1; i += 1) {
                if (i >= 0) {
                    NewsContentImgCacheManager.releaseBmp(i, true);
                }
            }
            for (int i = position + 2; i < position + 4; i += 1) {
                if (i < totalImgSize) {
                    NewsContentImgCacheManager.releaseBmp(i, true);
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        activity.pageIndexText.setText("1/" + activity.photoCount);
    }
}
