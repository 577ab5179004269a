/*
 * Contract for a pager adapter that also supplies an icon resource for each page position.
 */
package com.lordarel.app.news.adapter;

public abstract interface IconPagerAdapter
{
  public abstract int getCount();

  public abstract int getIconResId(int paramInt);
}
