/*
 * Click handler that asks for the next page of the attention list. It advances currentPage and
 * sets loadingMore and clears refreshing before loadData, because the response handler reads
 * loadingMore to choose between appending and replacing.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class AttentionRetryClickListener
  implements View.OnClickListener
{
  final UserFriendCenterAttentionFragment fragment;
  
  AttentionRetryClickListener(UserFriendCenterAttentionFragment paramFragment)
  {
    this.fragment = paramFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    UserFriendCenterAttentionFragment localFragment = this.fragment;
    localFragment.currentPage = (1 + localFragment.currentPage);
    this.fragment.loadingMore = true;
    this.fragment.refreshing = false;
    this.fragment.loadData();
  }
}
