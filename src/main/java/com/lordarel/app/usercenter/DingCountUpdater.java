/*
 * Runnable, posted with a delay, that writes a fixed count into the ding-count view reached
 * through the owning listener's adapter holder.
 */
package com.lordarel.app.usercenter;

final class DingCountUpdater
implements Runnable
{
private final int count;
final TrendDingClickListener owner;

DingCountUpdater(TrendDingClickListener paramListener, int paramInt)
{
 owner = paramListener;

 this.count = paramInt;
}

@Override
public final void run()
{
 // Joining the count to an empty string makes setText receive text instead of treating the int as
 // a resource id.
 owner.adapter.holder.dingCountView.setText("" + this.count);
}
}
