/*
 * Reacts to four broadcast actions for the news list fragment. A view-state change reloads the
 * user's avatar, or restores the default icon when no user is set. A comment change adds one to
 * the comment count of the matching item in HMApplication.DataManager.currentList. A connectivity
 * change reapplies the refresh settings, and exit posts handler message 17; other actions are
 * ignored.
 */
package com.lordarel.app.news.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;
import java.util.Iterator;

final class CenterListReceiver extends BroadcastReceiver
{
  final CenterListFragment fragment;

  CenterListReceiver(CenterListFragment paramCenterListFragment)
  {
    this.fragment = paramCenterListFragment;
  }

  @Override
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    if ("change_view_state".equalsIgnoreCase(str))
    {
      UserInfo localUserInfo = Global.USER;
      if (localUserInfo != null)
      {
        String faceIcon = localUserInfo.getFaceIcon();
        // A null or empty avatar URL leaves the current image unchanged. The URL is set as the
        // view's tag before loading, and the cast requires the host activity to be a
        // LeftAndRightActivity.
        if ((faceIcon != null) && (!"".equalsIgnoreCase(faceIcon)))
        {
          this.fragment.userIcon.setTag(faceIcon);
          ((LeftAndRightActivity)this.fragment.getActivity()).mImageFetcherIcon.loadImage(faceIcon, this.fragment.userIcon);
        }
      }
      else
      {
        ThemeSettingHelper.setImageViewSrc(CenterListFragment.activity, this.fragment.userIcon, 2130838045);
      }
    }
    else if ("Comment_Already_Changed".equals(str))
    {
      // A missing NEWS_ID extra yields 0, which only matches an item whose id is 0.
      long l1 = paramIntent.getLongExtra("NEWS_ID", 0L);
      ArrayList localArrayList = HMApplication.DataManager.currentList;
      System.out.println(localArrayList.size() + "");
      // Index 0 is searched through its topNews list instead of being compared itself, and every
      // later index is compared directly. The first match gets one more comment and the method
      // returns, so at most one item changes.
      for (int j = 0; j < localArrayList.size(); j++)
      {
        switch (j)
        {
        case 0:
        {
          // the first entry holds the top news
          Iterator localIterator = ((NewsDTO)localArrayList.get(0)).topNews.iterator();
          while (localIterator.hasNext())
          {
            NewsDTO localNewsDTO2 = (NewsDTO)localIterator.next();
            if (l1 == localNewsDTO2.getNewsId())
            {
              // A match among the top news updates the count without calling notifyDataSetChanged,
              // unlike the ordinary-item branch.
              long l3 = localNewsDTO2.getCommentCount() + 1L;
              localNewsDTO2.setCommentCount(l3);
              return;
            }
          }
          break;
        }
        default:
        {
          NewsDTO localNewsDTO = (NewsDTO)localArrayList.get(j);
          // Null entries in the list are skipped.
          if ((localNewsDTO != null) && (l1 == localNewsDTO.getNewsId()))
          {
            long l2 = localNewsDTO.getCommentCount() + 1L;
            localNewsDTO.setCommentCount(l2);
            this.fragment.newsAdapter.notifyDataSetChanged();
            return;
          }
          break;
        }
        }
      }
    }
    else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(str))
    {
      this.fragment.applyRefreshSettings();
    }
    else if ("exit".equalsIgnoreCase(str))
    {
      this.fragment.handler.sendEmptyMessage(17);
    }
  }
}
