/*
 * Stores a batch of fetched news in the fragment's database on whatever thread runs it. Before
 * writing, it counts the items not yet stored, adds that count to the fragment's
 * refreshTotalNumber, and sends handler message 6. The count and the write share one transaction,
 * and the finally block closes it whether or not the insert succeeds.
 */
package com.lordarel.app.news.activity;

import com.lordarel.bean.NewsDTO;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

import java.util.ArrayList;

final class CenterListCacheNewsRunnable
  implements Runnable
{
  final CenterListFragment fragment;
  final ArrayList<NewsDTO> list;
  final long timestamp;

  public CenterListCacheNewsRunnable(CenterListFragment paramCenterListFragment, ArrayList<NewsDTO> paramArrayList, long paramLong)
  {
    this.fragment = paramCenterListFragment;
    // The list is copied, so changes the caller makes to its own list after construction do not
    // change what run() saves.
    this.list = new ArrayList<NewsDTO>(paramArrayList);
    this.timestamp = paramLong;
  }

  @Override
  public final void run()
  {
    try
    {
      long l = System.currentTimeMillis();
      // An empty list skips the transaction entirely, so only the elapsed time is logged.
      if (this.list.size() > 0)
      {
        this.fragment.database.beginTransaction();
        // count the news that are not stored yet
        for (NewsDTO localNewsDTO : this.list)
        {
          // Each id not found adds one to refreshTotalNumber; for example, 10 items of which 7 are
          // already stored add 3. The counter is only added to here, never reset.
          if (!this.fragment.contentDao.findByNewsId(this.fragment.database, localNewsDTO.getNewsId()))
          {
            CenterListFragment localCenterListFragment1 = this.fragment;
            localCenterListFragment1.refreshTotalNumber = localCenterListFragment1.refreshTotalNumber + 1;
          }
        }
        this.fragment.handler.sendEmptyMessage(6);
        this.fragment.contentDao.addNewsListToDB(this.fragment.database, this.list);
        this.fragment.database.setTransactionSuccessful();
      }
      Logger.e(CenterListFragment.TAG, "保存使用时长： " + DateUtils.elaps(l));
    }
    finally
    {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from the
      // lookup or insert rolls the batch back. The inTransaction check skips ending when no
      // transaction was begun, as with an empty list.
      if (this.fragment.database.inTransaction())
        this.fragment.database.endTransaction();
    }
  }
}
