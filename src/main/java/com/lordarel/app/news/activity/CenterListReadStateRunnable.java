/*
 * Marks one news item as read by running two contentDao updates for its id, in order, against the
 * fragment's database on whatever thread runs it. No transaction wraps them, so a failure in the
 * second leaves the first applied.
 */
package com.lordarel.app.news.activity;

final class CenterListReadStateRunnable
  implements Runnable
{
  final CenterListFragment fragment;
  private final long newsId;

  CenterListReadStateRunnable(CenterListFragment paramCenterListFragment, long paramLong)
  {
    this.fragment = paramCenterListFragment;
    this.newsId = paramLong;
  }

  @Override
  public final void run()
  {
    this.fragment.contentDao.updateIsreadByNewsId(this.fragment.database, this.newsId);
    this.fragment.contentDao.updateReadStateByNewsId(this.fragment.database, this.newsId);
  }
}
