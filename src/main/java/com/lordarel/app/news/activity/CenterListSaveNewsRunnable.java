package com.lordarel.app.news.activity;

import com.lordarel.bean.NewsDTO;

import java.util.ArrayList;

/**
 * Defers dateFromSqliteOrNet into a Runnable; the list is kept by reference, so caller changes
 * made before run() are seen.
 */
final class CenterListSaveNewsRunnable
  implements Runnable
{
  final CenterListFragment fragment;
  private final NewsDTO dto;
  private final long newsId;
  private final ArrayList<NewsDTO> temp;

  CenterListSaveNewsRunnable(CenterListFragment paramCenterListFragment, long paramLong, ArrayList<NewsDTO> paramArrayList, NewsDTO paramNewsDTO)
  {
    this.fragment = paramCenterListFragment;
    this.newsId = paramLong;
    this.temp = paramArrayList;
    this.dto = paramNewsDTO;
  }

  @Override
  public final void run()
  {
    this.fragment.dateFromSqliteOrNet(this.newsId, this.temp, this.dto);
  }
}
