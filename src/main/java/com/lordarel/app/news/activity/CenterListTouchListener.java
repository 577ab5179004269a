/*
 * Responds to a single tap on the view pager by opening the content page for the page indicator's
 * current position through the fragment's gotoContentPage.
 */
package com.lordarel.app.news.activity;

import com.lordarel.views.MyViewPager;

final class CenterListTouchListener
  implements MyViewPager.OnSingleTouchListener
{
  final CenterListFragment fragment;

  CenterListTouchListener(CenterListFragment paramCenterListFragment)
  {
    this.fragment = paramCenterListFragment;
  }

  @Override
  public final void onSingleTouch()
  {
    int i = this.fragment.pageIndicator.getCurrentPosition();
    this.fragment.gotoContentPage(i);
  }
}
