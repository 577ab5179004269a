/*
 * Turns message codes posted to this handler into view changes on the trend fragment. Code 0 shows
 * the loading screen and the pull-refresh list. Code 1 stops refresh and load-more, keeps the list
 * visible and shows the "no activity yet" tip instead of content. Code 2 clears both flags and
 * redisplays the page given in arg1. Other codes are ignored.
 */
package com.lordarel.app.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TrendFragmentHandler extends Handler
{
  final UserFriendCenterTrendFragment fragment;

  TrendFragmentHandler(UserFriendCenterTrendFragment paramFragment)
  {
	  fragment = paramFragment;
  
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default:
      return;
    case 0:
    	fragment.loadingLayout.setVisibility(View.VISIBLE);
    	fragment.progressBar.setVisibility(View.VISIBLE);
    	fragment.tipText.setVisibility(View.GONE);
    	fragment.contentLayout.setVisibility(View.GONE);
    	fragment.pullRefreshListView.setVisibility(View.VISIBLE);
      return;
    case 1:
      fragment.refreshing = false;
      fragment.loadingMore = false;
      // onRefreshComplete ends the pull-to-refresh state, so a failed refresh does not leave the
      // indicator spinning.
      fragment.pullRefreshListView.onRefreshComplete();
      fragment.pullRefreshListView.setVisibility(View.VISIBLE);
      fragment.loadingLayout.setVisibility(View.VISIBLE);
      fragment.progressBar.setVisibility(View.GONE);
      fragment.tipText.setVisibility(View.VISIBLE);
      fragment.tipText.setText("暂无动态,请稍后重试");
      fragment.contentLayout.setVisibility(View.GONE);
      return;
    case 2:
      fragment.refreshing = false;
      fragment.loadingMore = false;
      fragment.resetShowList(paramMessage.arg1);
    }
  }
}
