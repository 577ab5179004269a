/*
 * Receives one page of user trends from an asynchronous HTTP request and updates the trend
 * fragment. onStart shows either the load-more footer text or the loading screen. onSuccess parses
 * the body with UserTrendsParser, merges the page into
 * UserFriendCenterTrendFragment.DataManager.trendsMap and calls putData. onFinish hands the page
 * to sendCategoryMessage.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserTrendsParser;

import java.util.ArrayList;

final class TrendListResponseHandler extends AsyncHttpResponseHandler
{
  final UserFriendCenterTrendFragment fragment;
  private int page;
  
  private TrendListResponseHandler(UserFriendCenterTrendFragment paramFragment, int paramInt)
  {
    this.fragment = paramFragment;
    this.page = paramInt;
   
  }

  TrendListResponseHandler(UserFriendCenterTrendFragment paramFragment, int paramInt, byte paramByte)
  {
    this(paramFragment, paramInt);
  }
  
  @Override
  public final void onFinish()
  {
    super.onFinish();
    this.fragment.sendCategoryMessage(this.page);
  }
  
  @Override
  public final void onStart()
  {
    super.onStart();
    if (this.fragment.loadingMore)
    {
      this.fragment.moreTextView.setText("正在努力加载...");
      return;
    }
    // A refresh has its own indicator, so message 0 is sent only for a plain load.
    if (!this.fragment.refreshing)
      this.fragment.handler.sendEmptyMessage(0);
  }
  
  @Override
  public final void onSuccess(String paramString)
  {
    super.onSuccess(paramString);
    // Doubled single quotes are removed before parsing.
    String str = paramString.replaceAll("''", "");
    System.out.println(str);
    ArrayList trendList = UserTrendsParser.parserToTrendsInfo(str);
    // A null or empty result keeps whatever the map already holds for this page. A non-empty
    // result is appended while loading more and otherwise replaces the entry. putData always runs
    // afterwards.
    if ((trendList != null) && (trendList.size() > 0))
      if (this.fragment.loadingMore)
        UserFriendCenterTrendFragment.DataManager.trendsMap.get(Integer.valueOf(this.page)).addAll(trendList);
      else
        UserFriendCenterTrendFragment.DataManager.trendsMap.put(Integer.valueOf(this.page), trendList);
    this.fragment.putData(this.page);
  }
}
