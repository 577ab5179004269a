/*
 * Click handler that fetches the next page of trends. It increments currentPage and marks the
 * fragment as loading more, not refreshing, before loadData, so the response handler appends
 * instead of replacing.
 */
package com.lordarel.app.usercenter;

import android.view.View;

final class TrendRetryClickListener
  implements View.OnClickListener
{
  final UserFriendCenterTrendFragment fragment;
  
  TrendRetryClickListener(UserFriendCenterTrendFragment paramFragment)
  {
    this.fragment = paramFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    UserFriendCenterTrendFragment localFragment = this.fragment;
    localFragment.currentPage = (1 + localFragment.currentPage);
    this.fragment.loadingMore = true;
    this.fragment.refreshing = false;
    this.fragment.loadData();
  }
}
