/*
 * Holds the ImageView of a recommendation header row, kept as that row's tag.
 */
package com.lordarel.app.usercenter.adapter;

import android.widget.ImageView;

final class RecommendHeaderViewHolder {
	final UserRecommendAttentionAdapter adapter;

	RecommendHeaderViewHolder(UserRecommendAttentionAdapter listener) {
		this.adapter = listener;
	}
	ImageView imageView;
}
