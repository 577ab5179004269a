/*
 * Binds collected news items to list rows and reapplies theme resources on every bind.
 * setDeleteState sets a flag that decides whether each row's delete icon is visible. Each bind
 * attaches a fresh NewsRemoveClickListener that carries the row's position and item. Thumbnails
 * load through the shared ImageFetcher only when Global.always_download or Global.wifi_download is
 * set.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;

/**
 * Lists collected news; rows reuse a MyCollectNewsHolder and can show a delete icon.
 */
public class MyCollectNewsAdapter extends BaseAdapter
{
  private Context context;
  /**
   * db, dao, imageView, holder and list are package-private, so other classes in this package can
   * read them directly.
   */
  SQLiteDatabase db;
  MyCollectNewsHolder holder = null;
  ImageView imageView;
  private ImageFetcher imageFetcher;
  /**
   * The constructor replaces this initial empty list with its argument, so a null argument makes
   * getCount throw.
   */
  ArrayList list = new ArrayList();
  private LayoutInflater inflater;
  private boolean deleteState;
  NewsContentDao dao;
  private ArrayList selected = new ArrayList();

  public MyCollectNewsAdapter(Context paramContext, ArrayList paramArrayList, SQLiteDatabase paramSQLiteDatabase, ImageView paramImageView, ImageFetcher paramImageFetcher)
  {
    this.context = paramContext;
    this.list = paramArrayList;
    this.inflater = LayoutInflater.from(paramContext);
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
    // The item is fetched before the row is bound, so the position must be within list.
    NewsDTO localNewsDTO = (NewsDTO)this.list.get(paramInt);
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903051, null);
      this.holder = new MyCollectNewsHolder(this);
      this.holder.container = ((RelativeLayout)paramView.findViewById(2131034153));
      this.holder.titleView = ((TextView)paramView.findViewById(2131034161));
      this.holder.timeView = ((TextView)paramView.findViewById(2131034163));
      this.holder.sourceView = ((TextView)paramView.findViewById(2131034165));
      this.holder.countView = ((TextView)paramView.findViewById(2131034162));
      this.holder.icon = ((ImageView)paramView.findViewById(2131034159));
      this.holder.deleteIcon = ((ImageView)paramView.findViewById(2131034166));
      paramView.setTag(this.holder);
    }
    else
    {
      this.holder = ((MyCollectNewsHolder)paramView.getTag());
    }
    Context localContext1 = this.context;
    ImageView localImageView1 = this.holder.icon;
    // The default thumbnail is set first, so a recycled row shows it instead of an old image
    // whenever no new image is loaded.
    ThemeSettingHelper.setImageViewSrc(localContext1, localImageView1, 2130837726);
    Context localContext2 = this.context;
    ImageView localImageView2 = this.holder.deleteIcon;
    ThemeSettingHelper.setImageViewSrc(localContext2, localImageView2, 2130837572);
    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon takes no space. A change to
    // deleteState only shows once rows are bound again, for example after notifyDataSetChanged.
    this.holder.deleteIcon.setVisibility(this.deleteState ? 0 : 8);
    String str1 = localNewsDTO.getIcon();
    this.holder.titleView.setText(localNewsDTO.getTitle());
    // The fields are filled in a different order from their names: timeView shows the comment
    // count and countView shows "来源：" followed by the source.
    this.holder.timeView.setText("" + localNewsDTO.getCommentCount());
    this.holder.countView.setText("来源：" + localNewsDTO.getSource());
    // With both flags false no thumbnail loads and the default stays. The flags are read as
    // stored; the current network is not checked here.
    if ((Global.always_download) || (Global.wifi_download))
      if ((str1 != null) && (!"".equals(str1)))
      {
        ImageFetcher localImageFetcher1 = this.imageFetcher;
        ImageView localImageView3 = this.holder.icon;
        localImageFetcher1.loadImage(str1, localImageView3);
      }
    // A new listener is attached on each bind, so a recycled row's delete icon always refers to
    // its current position and item, not the ones it was first created for.
    this.holder.deleteIcon.setOnClickListener(new NewsRemoveClickListener(this, paramInt, localNewsDTO));
    Context localContext3 = this.context;
    RelativeLayout localRelativeLayout = this.holder.container;
    ThemeSettingHelper.setViewBackgroud(localContext3, localRelativeLayout, 2130837523);
    Context localContext4 = this.context;
    TextView localTextView1 = this.holder.timeView;
    ThemeSettingHelper.setTextViewColor(localContext4, localTextView1, 2131099702);
    Context localContext5 = this.context;
    TextView localTextView2 = this.holder.countView;
    ThemeSettingHelper.setTextViewColor(localContext5, localTextView2, 2131099702);
    Context localContext6 = this.context;
    TextView localTextView3 = this.holder.titleView;
    ThemeSettingHelper.setTextViewColor(localContext6, localTextView3, 2131099691);
    return paramView;
  }

  public void setData(ArrayList paramArrayList)
  {
    // Replaces the backing list without notifying the adapter; the caller must call
    // notifyDataSetChanged to refresh the rows.
    this.list = paramArrayList;
  }

  public void setDeleteState(boolean paramBoolean)
  {
    this.deleteState = paramBoolean;
  }
}
