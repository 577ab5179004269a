/*
 * Holds the avatar, name, description and action views of one recommended-user row, plus the
 * UserRecommendAttentionAdapter given at construction, which never changes.
 */
package com.lordarel.app.usercenter.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendAttentionViewHolder{
	ImageView avatarView;
	TextView nameView;
	TextView descriptionView;
	TextView actionTextView;
	ImageView actionIconView;
	final UserRecommendAttentionAdapter adapter;
	RecommendAttentionViewHolder(UserRecommendAttentionAdapter adapter){
		this.adapter = adapter;
	}
}
