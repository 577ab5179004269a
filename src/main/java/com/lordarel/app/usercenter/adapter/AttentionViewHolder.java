/*
 * Holds the views of one follow-list row, found once when UserAttentionAdapter inflates the row
 * and kept as its tag so recycled rows skip the lookups.
 */
package com.lordarel.app.usercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AttentionViewHolder {
	final UserAttentionAdapter adapter;
	ImageView avatar;// 头像
	ImageView friendIcon;
	TextView nicknameText;// 用户名称
	TextView commentLabel;
	TextView contentText;// 评论内容
	ImageView attentionButton;
	AttentionViewHolder(UserAttentionAdapter userAttentionAdapter) {
		adapter = userAttentionAdapter;
	}
}
