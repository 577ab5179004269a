package com.lordarel.app.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one trend row, kept in the row's tag.
 */
final class TrendViewHolder {
	ImageView avatarView;
	TextView nicknameView;
	TextView actionView;
	TextView contentView;
	TextView titleView;
	TextView timeView;
	TextView dingCountView;
	TextView commentCountView;
	View dingButton;
}
