/*
 * Handles a click on a retry control. When NetUtils reports no usable network, it shows a toast
 * with the same string resource the load handler uses on failure and stops. Otherwise it asks the
 * fragment for the next page through getMoreData.
 */
package com.lordarel.app.news.activity;

import android.view.View;

import com.lordarel.common.MyToast;
import com.lordarel.utils.NetUtils;

final class CenterListRetryClickListener
  implements View.OnClickListener
{
  final CenterListFragment fragment;

  CenterListRetryClickListener(CenterListFragment paramCenterListFragment)
  {
    this.fragment = paramCenterListFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (!NetUtils.enableNetwork(CenterListFragment.activity.getApplicationContext()))
    {
      MyToast.showMessage(CenterListFragment.activity, this.fragment.getResources().getString(2131361803), 2130837613);
      return;
    }
    this.fragment.getMoreData();
  }
}
