/*
 * Receives the server answer to a follow started by RecommendClickListener, then keeps or undoes
 * the change that listener made to the tapped ImageView and FriendFansInfo. The toast context is
 * reached through the listener's adapter.
 */
package com.lordarel.app.usercenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lordarel.R;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.common.MyToast;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.AddAttentionParser;

final class RecommendResponseHandler extends AsyncHttpResponseHandler {
	final RecommendClickListener clickListener;
	private final View view;
	private final FriendFansInfo info;

	RecommendResponseHandler(RecommendClickListener clickListener, View v,
			FriendFansInfo info) {
		this.clickListener = clickListener;
		this.view = v;
		this.info = info;
	}
	
	
	@Override
	public final void onSuccess(String result) {
		super.onSuccess(result);
		int parseResult = AddAttentionParser.parseResult(result);
		// AddAttentionParser codes 1 and 2 both mean the follow held; any other code reverts it.
		if (1 == parseResult || 2 == parseResult) {
			MyToast.showMessage(clickListener.adapter.context, "关注成功",
					R.drawable.correct_normal);
		} else {
			// 根据返回值来判断添加关注是否成功
			// 修改按钮的图片
			ImageView imageView_ = (ImageView) view;
			// The held view is the one tapped, so the add image goes back onto that same
			// ImageView.
			imageView_.setImageResource(R.drawable.attention_add);
			info.setIsFriend(0);
			MyToast.showMessage(clickListener.adapter.context, "关注失败,请重新关注", R.drawable.close);
		}
	}

	@Override
	public final void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		// No answer at all is a failed follow too.
		((ImageView) view).setImageResource(R.drawable.attention_add);
		info.setIsFriend(0);
		MyToast.showMessage(clickListener.adapter.context, "关注失败,请重新关注", R.drawable.close);
	}
}
