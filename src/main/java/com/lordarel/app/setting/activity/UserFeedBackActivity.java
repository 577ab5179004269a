/*
 * Opens the Umeng feedback screen. onCreate sets the layout, enables reply notifications in the
 * notification bar, wires the feed_back view to FeedBackClickListener, then opens the feedback SDK
 * at once.
 */
package com.lordarel.app.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

/**
 * <p>
 * 概述:用户直接与官方进行交流
 * </p>
 */
public class UserFeedBackActivity extends BasicActivity{
	private TextView feedbackButton;
	@Override
	public void applyTheme() {
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userfeedback_layout);
		// Notification setup happens before the SDK screen opens at the end of onCreate.
		UMFeedbackService.enableNewReplyNotification(this,NotificationType.NotificationBar);
		feedbackButton=(TextView)findViewById(R.id.feed_back);
		feedbackButton.setOnClickListener(new FeedBackClickListener(this));
		// Runs once per screen, so back from the feedback SDK stays here.
		UMFeedbackService.setGoBackButtonVisible();
		UMFeedbackService.openUmengFeedbackSDK(UserFeedBackActivity.this);
	}
	

}
