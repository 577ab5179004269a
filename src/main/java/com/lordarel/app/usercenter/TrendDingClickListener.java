/*
 * Handles a ding on one trend entry shown by UserTrendsAdapter. A repeat ding only shows a toast
 * and closes the adapter's popup. A first ding marks the entry, raises its count locally and
 * updates the clicked label at once. It updates the holder's count view after 500 ms, schedules
 * DingViewDelayedTask after 1 s, and calls commentDing with the entry's business id.
 */
package com.lordarel.app.usercenter;

import android.view.View;
import android.widget.TextView;

import com.lordarel.bean.UserTrendInfo;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;

final class TrendDingClickListener  implements View.OnClickListener
{
  private final TextView dingView;
  final UserTrendsAdapter adapter;
  private final UserTrendInfo trendInfo;
  
  TrendDingClickListener(UserTrendsAdapter paramAdapter, UserTrendInfo paramUserTrendInfo, TextView paramTextView)
  {
	  adapter = paramAdapter ;
   
    this.trendInfo = paramUserTrendInfo;
    this.dingView = paramTextView;
   
  }
  
  @Override
  public final void onClick(View paramView)
  {
    if (this.trendInfo.isHasDing())
    {
      MyToast.showMessage(adapter.context, 2131361812, 2130837616);
      adapter.popupWindow.dismiss();
      return;
    }
    // Example: a count of 4 becomes 5, shown as 顶[5], and the same 5 goes to DingCountUpdater.
    int i = 1 + this.trendInfo.getDingCount();
    this.trendInfo.setHasDing(true);
    this.dingView.setText("顶[" + i + "]");
    adapter.holder.dingCountView.postDelayed(new DingCountUpdater(this, i), 500L);
    this.trendInfo.setDingCount(i);
    this.dingView.postDelayed(new DingViewDelayedTask(this), 1000L);
    // parseLong throws NumberFormatException for a business id that is not a decimal number; by
    // then the local state has already changed.
    GetDataFromNetUtils.commentDing(Long.parseLong(this.trendInfo.getBusinessId()));
  }
  
 
}
