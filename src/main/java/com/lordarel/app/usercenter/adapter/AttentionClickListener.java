/*
 * Handles a tap on the follow image of a UserAttentionAdapter row by changing the row's
 * FriendFansInfo and image at once, before the server answers. An unfollow sends its request with
 * no response handler, so nothing undoes it. A follow passes an AttentionResponseHandler, which
 * puts back the add image and isFriend 0 when the follow fails.
 */
package com.lordarel.app.usercenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lordarel.R;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.utils.GetDataFromNetUtils;

final class AttentionClickListener implements View.OnClickListener {
	final UserAttentionAdapter adapter;
	private final FriendFansInfo info;

	AttentionClickListener(UserAttentionAdapter userAttentionAdapter,FriendFansInfo info) {
		this.adapter = userAttentionAdapter;
		this.info=info;
	}

	@Override
	public final void onClick(View v) {
		ImageView imageView = (ImageView) v;
		// A fan I already follow shows the remove image: the tap unfollows.
		if (info.getIsFriend() == 1) {
			imageView.setImageResource(R.drawable.attention_add);
			info.setIsFriend(0);
			GetDataFromNetUtils.removeAttention(adapter.userInfo.getId(), info.getUserId(), null);
			return;
		}
		imageView.setImageResource(R.drawable.attention_remove);
		info.setIsFriend(1);
		GetDataFromNetUtils.addAttention(adapter.userInfo.getId(),
				adapter.userInfo.getUserNickName(),
				adapter.userInfo.getFaceIcon(), info.getUserId(),
				info.getNickname(), info.getFaceIcon(),
				new AttentionResponseHandler(AttentionClickListener.this,v,info));
	}
}
