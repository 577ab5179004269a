/*
 * Handles a tap on the invite check box of an InviteFriendAdapter row. It marks the row's
 * InviteFriendsBean as invited, draws the checked background, and sends the invite with an
 * InviteResponseHandler that can undo the mark.
 */
package com.lordarel.app.usercenter.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.bean.InviteFriendsBean;
import com.lordarel.utils.GetDataFromNetUtils;

final class InviteClickListener implements View.OnClickListener {
	private final InviteFriendsBean bean;
	private final int snsTag;
	private final String screenName;
	final InviteFriendAdapter adapter;

	InviteClickListener(InviteFriendAdapter adapter, InviteFriendsBean bean,
			int snsTag, String screenName) {
		this.adapter = adapter;
		this.bean = bean;
		this.snsTag = snsTag;
		this.screenName = screenName;
	}

	@Override
	public final void onClick(View v) {
		boolean isInvite = bean.isInvite();
		// Only an uninvited bean acts; once the bean is invited, further taps do nothing, so the
		// box cannot be unchecked here.
		if (!isInvite) {
			CheckBox checkBox = (CheckBox) v;
			checkBox.setBackgroundResource(R.drawable.check);
			bean.setInvite(true);
			// Content stays empty unless snsTag is 1 or 3, and both tags build the same text
			// around screenName.
			String content = "";
			if (1 == snsTag) {
				content = "@" + screenName
						+ " 推荐《晨光报》新闻客户端给您 "
						+ "http://www.news-client.example/app/home.html";
			} else if (3 == snsTag) {
				content = "@" + screenName
						+ " 推荐《晨光报》新闻客户端给您 "
						+ "http://www.news-client.example/app/home.html";

			}
			// 调用好友邀请接口
			GetDataFromNetUtils.inviteFriend(Global.USER.getSnsId(),
					snsTag, content, new InviteResponseHandler(adapter, bean));

		}
	}
}
