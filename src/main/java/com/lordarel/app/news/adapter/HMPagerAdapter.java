/*
 * Pages news articles, creating one NewsContentFragment per position. Each time a page is
 * instantiated, it sets that fragment's newsId from the list entry at the same position and its
 * posi to the position. getItemPosition always answers POSITION_NONE, so after resetList and a
 * notifyDataSetChanged the pager rebuilds its pages and picks up the new ids.
 */
package com.lordarel.app.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.lordarel.app.news.activity.NewsContentFragment;
import com.lordarel.bean.NewsDTO;

import java.util.ArrayList;

public class HMPagerAdapter extends FragmentStatePagerAdapter
{
  private ArrayList list;

  public HMPagerAdapter(FragmentManager paramFragmentManager, ArrayList paramArrayList)
  {
    super(paramFragmentManager);
    this.list = paramArrayList;
  }

  /**
   * Maps a pager position to a list index one-to-one.
   */
  public static int inflatePosition(int paramInt)
  {
    return paramInt;
  }

  @Override
  public int getCount()
  {
    return this.list.size();
  }

  @Override
  public Fragment getItem(int paramInt)
  {
    return NewsContentFragment.newInstance(paramInt);
  }

  @Override
  public int getItemPosition(Object paramObject)
  {
    // -2 is PagerAdapter.POSITION_NONE, telling the pager that every existing page must be
    // recreated when the data changes.
    return -2;
  }

  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // The superclass may return a new fragment or a restored one. Setting newsId and posi after
    // this call covers both cases, and the position must be a valid index into list.
    Object localObject = super.instantiateItem(paramViewGroup, paramInt);
    if ((localObject != null) && ((localObject instanceof NewsContentFragment)))
    {
      NewsContentFragment localNewsContentFragment = (NewsContentFragment)localObject;
      int i = inflatePosition(paramInt);
      long l = ((NewsDTO)this.list.get(i)).getNewsId();
      localNewsContentFragment.newsId = l;
      localNewsContentFragment.posi = paramInt;
    }
    return localObject;
  }

  public void resetList(ArrayList paramArrayList)
  {
    this.list = paramArrayList;
  }
}
