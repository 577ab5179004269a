/*
 * Applies friend-center updates to UserFriendCenterActivity from message codes sent by the
 * profile, follow and unfollow response handlers. Code 0 fills the profile and sets the follow
 * button from relationStatus, 201 to 203 record a successful change, 401 and 402 show a failure
 * toast, and 1 hides the progress bar. Codes 0 and 201 to 203 keep the button image,
 * relationStatus and attentionPending in step.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lordarel.R;
import com.lordarel.bean.UserFriendInfoAndRelationshipBean;
import com.lordarel.common.MyToast;

final class FriendCenterHandler extends Handler {
	final UserFriendCenterActivity activity;

	FriendCenterHandler(UserFriendCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://设置好友信息
			UserFriendInfoAndRelationshipBean info = (UserFriendInfoAndRelationshipBean) msg.obj;
			String str = info.getSignature();
			// The avatar URL from getFaceIcon is stored in remark and only loaded into avatarImage
			// when it is non-empty.
			this.activity.remark = info.getFaceIcon();
			this.activity.relationStatus = info.getIsFriend();
			this.activity.infoText.setText(str == null ? "" : str);
			if ((this.activity.remark != null) && (!"".equalsIgnoreCase(this.activity.remark))) {
				activity.imageFetcher.loadImage(this.activity.remark, this.activity.avatarImage);
			}
			// "1" means followed, "2" mutual follow and "3" not followed, matching what cases 202,
			// 203 and 201 store; any other status leaves the button image and attentionPending
			// unchanged.
			if ("1".equalsIgnoreCase(this.activity.relationStatus)) {
				this.activity.attentionButton.setImageResource(R.drawable.friend_center_attention_checked);
				this.activity.attentionPending = true;
				break;
			}
			if ("2".equalsIgnoreCase(this.activity.relationStatus)) {
				this.activity.attentionButton.setImageResource(R.drawable.follow_each_other);
				this.activity.attentionPending = true;
				break;
			}
			if ("3".equalsIgnoreCase(this.activity.relationStatus)) {
				this.activity.attentionButton.setImageResource(R.drawable.friend_center_attention_no_check);
				this.activity.attentionPending = false;
				break;
			}
			break;
		case 1://取消进度条显示
			this.activity.attentionButton.setVisibility(View.VISIBLE);
			this.activity.progressBar.setVisibility(View.GONE);
			break;
		case 201://取消关注成功
			this.activity.attentionButton.setImageResource(R.drawable.friend_center_attention_no_check);
			this.activity.relationStatus = "3";
			this.activity.attentionPending = false;
			break;
		case 202://关注成功
			this.activity.attentionButton.setImageResource(R.drawable.friend_center_attention_checked);
			this.activity.relationStatus = "1";
			this.activity.attentionPending = true;
			break;
		case 203://相互关注
			this.activity.attentionButton.setImageResource(R.drawable.follow_each_other);
			this.activity.relationStatus = "2";
			this.activity.attentionPending = true;
			break;
		case 401://取消关注失败
			// A failed unfollow keeps attentionPending true and a failed follow keeps it false, so
			// the flag still matches the unchanged relation.
			this.activity.attentionPending = true;
			MyToast.showMessage(activity.getApplicationContext(), "取消关注失败",R.drawable.auto_dismiss_dlg_fail);
			break;
		case 402://关注失败
			this.activity.attentionPending = false;
			MyToast.showMessage(activity.getApplicationContext(), "关注失败", R.drawable.auto_dismiss_dlg_fail);
			break;
		}
	}
}
