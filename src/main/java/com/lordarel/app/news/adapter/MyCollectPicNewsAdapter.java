/*
 * Binds collected picture news to rows that show a title and an image, reusing rows through a
 * MyCollectPicHolder kept in the view's tag. Each bind resets the delete icon and the image to
 * theme defaults and shows the delete icon only in delete mode. It loads the item's icon URL
 * through the shared ImageFetcher and attaches a MyCollectPicRemoveClickListener holding the
 * position and item. A null item only logs a message and keeps the default image.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;

public class MyCollectPicNewsAdapter extends BaseAdapter
{
  /**
   * The tag comes from PictureNewsAdapter, so this adapter's log lines carry that class's name.
   */
  private static String TAG = PictureNewsAdapter.class.getSimpleName();
  private Context context;
  SQLiteDatabase db;
  private boolean deleteState;
  ImageView imageView;
  private ImageFetcher imageFetcher;
  ArrayList list = new ArrayList();
  NewsContentDao dao;

  public MyCollectPicNewsAdapter(Context paramContext, ArrayList paramArrayList, SQLiteDatabase paramSQLiteDatabase, ImageView paramImageView, ImageFetcher paramImageFetcher)
  {
    this.context = paramContext;
    this.list = paramArrayList;
    this.db = paramSQLiteDatabase;
    this.imageView = paramImageView;
    this.dao = NewsContentDao.getInstance();
    this.imageFetcher = paramImageFetcher;
  }

  @Override
  public int getCount()
  {
    return this.list.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.list.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    String str = null;
    MyCollectPicHolder localViewHolder;
    // A convertView without a tag is treated like no view at all, and a fresh row is inflated.
    if ((paramView != null) && (paramView.getTag() != null))
    {
      localViewHolder = (MyCollectPicHolder)paramView.getTag();
    }
    else
    {
      paramView = View.inflate(this.context, 2130903093, null);
      localViewHolder = new MyCollectPicHolder(this);
      localViewHolder.layoutRight = ((LinearLayout)paramView.findViewById(2131034328));
      localViewHolder.titleView = ((TextView)paramView.findViewById(2131034329));
      localViewHolder.layoutLeft = ((LinearLayout)paramView.findViewById(2131034330));
      localViewHolder.image = ((ImageView)paramView.findViewById(2131034331));
      localViewHolder.icon = ((ImageView)paramView.findViewById(2131034166));
      paramView.setTag(localViewHolder);
    }
    Context localContext1 = this.context;
    ImageView localImageView1 = localViewHolder.icon;
    ThemeSettingHelper.setImageViewSrc(localContext1, localImageView1, 2130837572);
    // The delete icon is visible (0) in delete mode and gone (8) otherwise. setDeleteState takes
    // effect only at the next bind.
    localViewHolder.icon.setVisibility(this.deleteState ? 0 : 8);
    NewsDTO localNewsDTO = (NewsDTO)this.list.get(paramInt);
    Context localContext2 = this.context;
    ImageView localImageView2 = localViewHolder.image;
    ThemeSettingHelper.setImageViewSrc(localContext2, localImageView2, 2130837988);
    // For a null item the title view keeps whatever text a recycled row last had, and str stays
    // null, so no image loads.
    if (localNewsDTO != null)
    {
      String str1 = localNewsDTO.getTitle();
      str = localNewsDTO.getIcon();
      localViewHolder.titleView.setText(str1);
    }
    else
    {
      Logger.d(TAG, "不存在数据");
    }
    // A null or empty icon URL keeps the default image set above.
    if ((str != null) && (!"".equalsIgnoreCase(str)))
    {
      ImageFetcher localImageFetcher = this.imageFetcher;
      ImageView localImageView3 = localViewHolder.image;
      localImageFetcher.loadImage(str, localImageView3);
    }
    // The listener gets the item even when it is null, together with its position.
    localViewHolder.icon.setOnClickListener(new MyCollectPicRemoveClickListener(this, paramInt, localNewsDTO));
    Context localContext3 = this.context;
    LinearLayout localLinearLayout1 = localViewHolder.layoutRight;
    // Backgrounds and the title colour are reapplied on every bind, so recycled rows follow the
    // current theme.
    ThemeSettingHelper.setViewBackgroud(localContext3, localLinearLayout1, 2130837990);
    Context localContext4 = this.context;
    LinearLayout localLinearLayout2 = localViewHolder.layoutLeft;
    ThemeSettingHelper.setViewBackgroud(localContext4, localLinearLayout2, 2130837989);
    Context localContext5 = this.context;
    TextView localTextView = localViewHolder.titleView;
    ThemeSettingHelper.setTextViewColor(localContext5, localTextView, 2131099691);
    return paramView;
  }

  public void setDeleteState(boolean paramBoolean)
  {
    this.deleteState = paramBoolean;
  }
}
