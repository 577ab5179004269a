/*
 * Handles a tap on the follow image of a recommended-user row. It shows the remove image and sets
 * isFriend 1 at once, then sends the follow with a RecommendResponseHandler that puts both back if
 * the follow fails. Unlike AttentionClickListener, every tap follows; this listener has no
 * unfollow path.
 */
package com.lordarel.app.usercenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lordarel.R;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.utils.GetDataFromNetUtils;

final class RecommendClickListener implements View.OnClickListener {
	final UserRecommendAttentionAdapter adapter;
	private final FriendFansInfo info;

	RecommendClickListener(UserRecommendAttentionAdapter listener,
			FriendFansInfo info) {
		this.adapter = listener;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		ImageView imageView = (ImageView) v;
		imageView.setImageResource(R.drawable.attention_remove);
		info.setIsFriend(1);

		// 添加关注,
		GetDataFromNetUtils.addAttention(adapter.userInfo.getId(),
				adapter.userInfo.getUserNickName(),
				adapter.userInfo.getFaceIcon(), info.getUserId(),
				info.getNickname(), info.getFaceIcon(),
				new RecommendResponseHandler(
						this, v,info));

	}
}
