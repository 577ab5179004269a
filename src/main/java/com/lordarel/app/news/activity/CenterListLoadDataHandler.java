/*
 * Handles the callbacks of a request that loads a news category's list. onStart schedules handler
 * message 7 after 800 ms. onSuccess parses the response into NewsDTO items for newsId and hands
 * them to the fragment's getTopNewsFromNet. onFailure clears loading and shows a toast. onStart
 * and onFailure skip UI work when the fragment has no activity; onSuccess has no such check.
 */
package com.lordarel.app.news.activity;

import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

final class CenterListLoadDataHandler extends AsyncHttpResponseHandler
{
  final CenterListFragment fragment;
  private final long newsId;

  public CenterListLoadDataHandler(CenterListFragment paramCenterListFragment, long paramLong)
  {
    this.fragment = paramCenterListFragment;
    this.newsId = paramLong;
  }

  @Override
  public final void onFailure(Throwable paramThrowable, String paramString)
  {
    super.onFailure(paramThrowable, paramString);
    if (this.fragment.getActivity() != null)
    {
      // The long id is cast to int, so only its low 32 bits reach sendPageMessage.
      this.fragment.sendPageMessage((int)this.newsId);
      this.fragment.loading = false;
      MyToast.showMessage(this.fragment.getActivity(), this.fragment.getResources().getString(2131361803), 2130837613);
    }
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    if (this.fragment.getActivity() != null)
    {
      // Message 7 is delayed by 800 ms rather than sent at once; a detached fragment only gets a
      // console line instead.
      this.fragment.handler.sendEmptyMessageDelayed(7, 800L);
      return;
    }
    System.out.println("activity死的早点了");
  }

  @Override
  public final void onSuccess(String paramString)
  {
    Logger.d("新闻列表返回onSuccess1:");
    super.onSuccess(paramString);
    // The parsed list goes straight to getTopNewsFromNet without a null or size check here.
    ArrayList localArrayList = NewsDTO.parse2List(paramString, this.newsId, this.fragment.database, true);
    this.fragment.getTopNewsFromNet(this.newsId, localArrayList);
  }
}
