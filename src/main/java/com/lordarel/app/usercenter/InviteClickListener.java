/*
 * Click handler on the friend-invite screen that loads the next page only when a network is
 * available. With a connection it advances currentPage, sets loadingMore and clears refreshing,
 * then calls loadData. Without one it shows a toast and leaves the page counter unchanged.
 */
package com.lordarel.app.usercenter;

import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class InviteClickListener
  implements View.OnClickListener
{
  final FriendInviteActivity activity;
  
  InviteClickListener(FriendInviteActivity paramFriendInviteActivity)
  {
    this.activity = paramFriendInviteActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    if (NetUtils.enableNetwork(this.activity.getApplicationContext()))
    {
      FriendInviteActivity localFriendInviteActivity = this.activity;
      localFriendInviteActivity.currentPage = (1 + localFriendInviteActivity.currentPage);
      this.activity.loadingMore = true;
      this.activity.refreshing = false;
      this.activity.loadData();
      return;
    }
    MyToast.showMessage(this.activity.getApplicationContext(), 2131361803, 2130837613);
  }
}
