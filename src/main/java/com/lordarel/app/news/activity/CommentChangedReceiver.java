/*
 * Listens for the Comment_Already_Changed broadcast, adds one to NewsContentActivity's comment
 * count and writes the new number into its badge view; it ignores any other action.
 */
package com.lordarel.app.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class CommentChangedReceiver extends BroadcastReceiver {
    final NewsContentActivity activity;
    CommentChangedReceiver(NewsContentActivity newscontentactivity) {
        activity = newscontentactivity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("Comment_Already_Changed".equals(intent.getAction())) {
        	// The count is a long, so it is formatted through StringBuilder before setText.
        	activity.commentCount = 1L + activity.commentCount;
             activity.commentCountView.setText((new StringBuilder()).append(activity.commentCount).toString());
             // The badge is hidden while the count is 0, so the first comment shows it.
             activity.commentCountView.setVisibility(View.VISIBLE);
        }
    }
}
