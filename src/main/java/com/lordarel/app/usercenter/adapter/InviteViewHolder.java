/*
 * Holds the views of one invite row, looked up once when InviteFriendAdapter inflates the row and
 * kept as its tag for recycled rows.
 */
package com.lordarel.app.usercenter.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class InviteViewHolder {
	final InviteFriendAdapter adapter;
	
	InviteViewHolder(InviteFriendAdapter inviteFriendAdapter) {
		adapter = inviteFriendAdapter;
	}
	ImageView avatar;// 头像
	ImageView snsIcon;// sns图标
	TextView nameText;// 用户名称
	CheckBox checkBox;
	
}
