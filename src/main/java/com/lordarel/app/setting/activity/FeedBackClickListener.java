/*
 * Click listener for the feedback screen whose onClick does nothing, so the view it is attached to
 * reacts to no taps.
 */
package com.lordarel.app.setting.activity;

import android.view.View;

final class FeedBackClickListener
    implements android.view.View.OnClickListener
{

    final UserFeedBackActivity activity;

    FeedBackClickListener(UserFeedBackActivity userfeedbackactivity)
    {
        activity = userfeedbackactivity;
    }

    public final void onClick(View view)
    {
    }
}
