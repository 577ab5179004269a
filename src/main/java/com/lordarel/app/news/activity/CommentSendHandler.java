/*
 * Applies the results of sending a comment and of binding a share account to the comment screen.
 * Code 0 reports the comment send, using commentSuccess and commentMessage set on the activity.
 * Codes 50 and 51 carry the snsTag and bindTag bundle keys that BindResponseHandler posts to the
 * activity's handler for a failed or successful bind. Each branch updates the checkboxes, the
 * button icons, the Global bind flags and the stored bind state together, so they stay in step.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.common.MyToast;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.ThemeSettingHelper;

final class CommentSendHandler extends Handler {
	/**
	 * Package-visible so FinishActivityRunnable can reach the activity through this handler.
	 */
	final CommentSendActivity activity;

	CommentSendHandler(final CommentSendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			// commentSuccess marks a successful send. It is cleared here, so a second 0 message
			// takes the failure path.
			if (activity.commentSuccess) {
				activity.commentSuccess = false;
			    NewsContentDao.getInstance().updateCommentByNewsId(activity.database, activity.newsDto.getNewsId(), 0);
				final Intent intent = new Intent("Comment_Already_Changed");
		        intent.putExtra("NEWS_ID", activity.newsDto.getNewsId());
		        activity.sendBroadcast(intent);
		        activity.commentEdit.setText("");
		        MyToast.showMessage(activity, "\u8bc4\u8bba\u6210\u529f", 2130837615);
		        // After the text is cleared and the toast shown, FinishActivityRunnable re-enables
		        // the send button and finishes the activity 1000 ms later.
		        activity.handler.postDelayed(new FinishActivityRunnable(this), 1000);
			} else {
				activity.sendButton.setClickable(true);
				// commentMessage may contain tags "1" and "3". Each tag present hides that platform's
				// checkbox and icon. When only one is present, the bound tag falls back to the
				// other platform if it is still bound, else to an empty string.
				if (activity.commentMessage != null) {
					// Both tags are tested first; otherwise the single-tag "1" branch would catch
					// a message that holds both.
					if (activity.commentMessage.contains("1") && activity.commentMessage.contains("3")) {
						MyToast.showMessage(activity, "\u5206\u4eab\u5e73\u53f0\u6388\u6743\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u6388\u6743", 2130837613);
						activity.sinaCheckBox.setVisibility(View.GONE);
						activity.tencentCheckBox.setVisibility(View.GONE);
						ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaButton, 2130838052);
						ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentButton, 2130838070);
					    // Unlike the single-tag branches, this one does not itself clear
					    // SINA_BIND, TENCENT_BIND or the stored bind state; it calls initUserData
					    // instead.
					    activity.initUserData();
					} else if (activity.commentMessage.contains("1")) {
						MyToast.showMessage(activity, "\u65b0\u6d6a\u6388\u6743\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u6388\u6743", 2130837613);
						activity.sinaCheckBox.setVisibility(View.GONE);
						ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaButton, 2130838052);
						activity.sharedPref.setSinaBindState(activity.getApplicationContext(), false);
						
						Global.SINA_BIND = false;
						if (Global.TENCENT_BIND) {
							Global.USER.setBoundSNSTag("3");
							activity.updateUserInfo("3");
						} else {
							 Global.USER.setBoundSNSTag("");
							 activity.updateUserInfo("");
						}
					} else if (activity.commentMessage.contains("3")) {
						MyToast.showMessage(activity, "\u817e\u8baf\u6388\u6743\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u6388\u6743", 2130837613);
						activity.tencentCheckBox.setVisibility(View.GONE);
						ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentButton, 2130838070);
						activity.sharedPref.setTencentBindState(activity.getApplicationContext(), false);
						
						// The flag is cleared before the fallback check, so only SINA_BIND decides
						// the new bound tag.
						Global.TENCENT_BIND = false;
						if (Global.SINA_BIND) {
							 Global.USER.setBoundSNSTag("1");
							 activity.updateUserInfo("1");
						} else {
							 Global.USER.setBoundSNSTag("");
							 activity.updateUserInfo("");
						}
						
					} else {
						MyToast.showMessage(activity, "\u8bc4\u8bba\u5931\u8d25", 2130837613);
					}
				} else {
					MyToast.showMessage(activity, "\u8bc4\u8bba\u5931\u8d25", 2130837613);
				}
			}
			break;
		case 50:
			// snsTag 1 clears the Sina checkbox and flag; any other value, such as 3, clears the
			// Tencent ones.
			if (msg.getData().getInt("snsTag") == 1) {
				activity.sinaCheckBox.setVisibility(View.GONE);
				activity.sinaCheckBox.setChecked(false);
				Global.SINA_BIND = false;
			} else {
				activity.tencentCheckBox.setVisibility(View.GONE);
				activity.tencentCheckBox.setChecked(false);
				Global.TENCENT_BIND = false;
			}
			MyToast.showMessage(activity, "\u6388\u6743\u5931\u8d25", 2130837613);
			break;
		case 51:
			final Bundle b = msg.getData();
			final int snsTag = b.getInt("snsTag");
			final int bindTag = b.getInt("bindTag");
			// BindResponseHandler sets the bound tag to String.valueOf(snsTag) before posting 51.
			// For snsTag 1 boundTag is therefore "1", and only the first block below runs.
			final String boundTag = Global.USER.getBoundSNSTag();
			ThemeSettingHelper.setViewBackgroud(activity.getApplicationContext(), activity.sinaCheckBox, 2130837564);
			ThemeSettingHelper.setViewBackgroud(activity.getApplicationContext(), activity.tencentCheckBox, 2130837564);
			// The two checks are independent, so a tag holding both "1" and "3" enables both
			// platforms.
			if (boundTag.contains("1") ) {
				activity.sinaCheckBox.setVisibility(View.VISIBLE);
				activity.sinaCheckBox.setChecked(true);
				Global.SINA_BIND = true;
				Global.UserHasLogin = true;
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaButton, 2130838053);
				activity.sharedPref.setSinaBindState(activity.getApplicationContext(), true);
			} 
			if (boundTag.contains("3")) {
				activity.tencentCheckBox.setVisibility(View.VISIBLE);
				activity.tencentCheckBox.setChecked(true);
				Global.TENCENT_BIND = true;
				Global.UserHasLogin = true;
				ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentButton, 2130838071);
				activity.sharedPref.setTencentBindState(activity.getApplicationContext(), true);
			}
			
			 MyToast.showMessage(activity, "\u6388\u6743\u6210\u529f", 2130837616);
			// BindResponseHandler posts 51 only for bindTag 0 or 1. bindTag 1 with snsTag 1
			// fetches the user's info by id; bindTag 1 with any other snsTag does nothing more;
			// bindTag 0 calls ChangeUserInfo.
			if (1 == bindTag) {
			
				if (snsTag == 1) {
					GetDataFromNetUtils.getUserInfoById(Global.USER.getId(), new UserInfoFetchHandler(activity));
				}
			} else {
				activity.ChangeUserInfo();
			}
			
			break;
		}
	}
}
