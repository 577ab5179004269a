/*
 * Supplies the fixed list of news category rows. Each row's title and icon are taken by position
 * from parallel static arrays, and the row set through setCurrentPosition gets a highlight
 * background. Under the night theme every row uses the alternate icon array instead of the normal
 * one.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.HMApplication;
import com.lordarel.utils.ThemeSettingHelper;

public class CategoryAdapter extends BaseAdapter
{
  /**
   * The icon, selected-icon and title arrays are parallel. getCount uses titles, so an icon array
   * shorter than titles would throw for the later rows.
   */
  private static int[] icons = { 2130837671, 2130837621, 2130838062, 2130838065, 2130837513, 2130837647, 2130837984 };
  private static int[] selectedIcons = { 2130837834, 2130837803, 2130837936, 2130837939, 2130837745, 2130837814, 2130837880 };
  private static String[] titles = { "时事", "财经", "体育", "科技", "娱乐", "健康", "组图" };
  private Context context;
  /**
   * Defaults to 0, so the first row is highlighted until setCurrentPosition is called. Setting it
   * does not redraw the list by itself.
   */
  private int currentPosition;

  public CategoryAdapter(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public int getCount()
  {
    return titles.length;
  }

  @Override
  public Object getItem(int paramInt)
  {
    return titles[paramInt];
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is inflated on every call and convertView is ignored, so each row starts with a
    // fresh background and the highlight never carries over to another position.
    View localView = View.inflate(this.context, 2130903067, null);
    ImageView localImageView = (ImageView)localView.findViewById(2131034240);
    TextView localTextView = (TextView)localView.findViewById(2131034241);
    String str = titles[paramInt];
    int i = icons[paramInt];
    if (paramInt == this.currentPosition)
      ThemeSettingHelper.setViewBackgroud(this.context, localView, 2130837557);
    // The test is whether "night_theme" ends with the package name, not the reverse. It matches
    // when the name is a suffix of that string, such as "night_theme" itself.
    if ("night_theme".endsWith(HMApplication.getInstance().getmThemePackageName()))
    {
      localImageView.setImageResource(selectedIcons[paramInt]);
    }
    else
    {
      localImageView.setImageResource(i);
      localImageView.invalidate();
    }
    localTextView.setText(str);
    ThemeSettingHelper.setTextViewColor(this.context, localTextView, 2131099727);
    return localView;
  }

  public void setCurrentPosition(int paramInt)
  {
    this.currentPosition = paramInt;
  }
}
