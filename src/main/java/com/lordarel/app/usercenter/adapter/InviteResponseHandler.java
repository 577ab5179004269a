/*
 * Receives the server answer to an invite sent by InviteClickListener and turns the code from
 * InviteFriendResultsParser into a toast.
 */
package com.lordarel.app.usercenter.adapter;

import com.lordarel.R;
import com.lordarel.bean.InviteFriendsBean;
import com.lordarel.common.MyToast;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.InviteFriendResultsParser;

final class InviteResponseHandler extends AsyncHttpResponseHandler {
	final InviteFriendAdapter adapter;
	private InviteFriendsBean bean;

	public InviteResponseHandler(InviteFriendAdapter inviteFriendAdapter,
			InviteFriendsBean bean) {
		this.adapter = inviteFriendAdapter;
		this.bean = bean;
	}

	/**
	 * onFinish and onStart only pass through to the base handler.
	 */
	@Override
	public final void onFinish() {
		super.onFinish();
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(String result) {
		super.onSuccess(result);
		int parserToInviteFriendResult = InviteFriendResultsParser
				.parserToInviteFriendResult(result);
		// Codes 1 and 3 report an expired token and leave the row checked, 10 is a failed invite,
		// and every other code counts as success.
		if (1 == parserToInviteFriendResult) {
			// 新浪微博token已过期，需要重新返回登陆页授权
			MyToast.showMessage(adapter.context,
					"新浪微博token已过期，请重新返回登陆页授权", R.drawable.close);
		} else if (3 == parserToInviteFriendResult) {
			// 腾讯微博token已过期，需要重新返回登陆页授权
			MyToast.showMessage(adapter.context,
					"腾讯微博token已过期，请重新返回登陆页授权", R.drawable.close);
		} else if (10 == parserToInviteFriendResult) {
			// 邀请失败，请重新邀请好友
			MyToast.showMessage(adapter.context, "邀请失败", R.drawable.close);
			// Only code 10 undoes the optimistic check. It resets the bean and rebinds the
			// rows, so the tapped row shows nocheck.
			bean.setInvite(false);
			adapter.notifyDataSetChanged();
		} else{
			// Any code not matched above, such as 0 or 2, lands here.
			MyToast.showMessage(adapter.context, "邀请成功", R.drawable.correct_normal);
		}
	}
}
