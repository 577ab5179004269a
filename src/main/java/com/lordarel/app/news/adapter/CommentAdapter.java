/*
 * Shows a list of comments, building each row from a NewsCommentDTO and reusing row views through
 * a CommentHolder stored in the view's tag. Each bind resets the avatar to a default and loads the
 * user's icon through the shared ImageFetcher when a URL is present. It then fills the name, a
 * date and the comment text, and reapplies theme colours and backgrounds so recycled rows follow
 * the current theme. setList swaps the backing list without notifying the adapter.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.views.RoundCornerImageView;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter
{
  private Context context;
  /**
   * Holds the holder of the row bound most recently. Because it is a field, each getView call
   * overwrites it, and it only refers to the current row during that call.
   */
  CommentHolder holder = null;
  private ImageFetcher imageFetcher;
  /**
   * Raw list; getView casts each element to NewsCommentDTO, so elements of another type throw
   * ClassCastException at bind time.
   */
  private ArrayList list;
  public PopupWindow popupWindow;
  private NewsDTO news;

  public CommentAdapter(Context paramContext, ArrayList paramArrayList, NewsDTO paramNewsDTO, ImageFetcher paramImageFetcher)
  {
    this.context = paramContext;
    this.list = paramArrayList;
    this.news = paramNewsDTO;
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
    // A null convertView gets a new row whose child views are looked up once and cached in a
    // holder. A recycled view reuses the holder from its tag, so findViewById is not repeated.
    if (paramView == null)
    {
      this.holder = new CommentHolder(this);
      paramView = View.inflate(this.context, 2130903053, null);
      this.holder.roundImage = ((RoundCornerImageView)paramView.findViewById(2131034171));
      this.holder.titleView = ((TextView)paramView.findViewById(2131034175));
      this.holder.sourceView = ((TextView)paramView.findViewById(2131034177));
      this.holder.timeView = ((TextView)paramView.findViewById(2131034176));
      this.holder.container = ((RelativeLayout)paramView.findViewById(2131034169));
      this.holder.imgRight = ((ImageView)paramView.findViewById(2131034173));
      this.holder.imgMiddle = ((ImageView)paramView.findViewById(2131034172));
      this.holder.imgLeft = ((ImageView)paramView.findViewById(2131034178));
      paramView.setTag(this.holder);
    }
    else
    {
      this.holder = ((CommentHolder)paramView.getTag());
    }
    Context localContext = this.context;
    RoundCornerImageView localRoundCornerImageView1 = this.holder.roundImage;
    // The avatar is reset to the default before anything else, so a recycled row does not keep the
    // previous commenter's icon when the new URL is empty or still loading.
    ThemeSettingHelper.setImageViewSrc(localContext, localRoundCornerImageView1, 2130838045);
    NewsCommentDTO localNewsCommentDTO = (NewsCommentDTO)this.list.get(paramInt);
    String str1 = localNewsCommentDTO.getUserIcon();
    String str2 = localNewsCommentDTO.getUserName();
    String str3 = localNewsCommentDTO.getCommentDate();
    String str4 = localNewsCommentDTO.getCommentContent();
    String str5 = localNewsCommentDTO.getCommentDate2();
    // A null or empty icon URL keeps the default avatar.
    if ((str1 != null) && (!"".equalsIgnoreCase(str1)))
    {
      ImageFetcher localImageFetcher = this.imageFetcher;
      RoundCornerImageView localRoundCornerImageView2 = this.holder.roundImage;
      localImageFetcher.loadImage(str1, localRoundCornerImageView2);
    }
    this.holder.titleView.setText(str2);
    // When the secondary date text contains "天", the primary date is shown instead; otherwise the
    // secondary text is shown. getCommentDate2 must not be null here.
    if (str5.contains("天"))
      this.holder.sourceView.setText(str3);
    else
      this.holder.sourceView.setText(str5);
    // The fields are filled in a different order from their names: the user name goes to
    // titleView, a date to sourceView and the comment text to timeView.
    this.holder.timeView.setText(str4);
    Context localContext2 = this.context;
    ImageView localImageView1 = this.holder.imgMiddle;
    // Theme resources are reapplied on every bind, so recycled rows pick up a theme change made
    // after they were first created.
    ThemeSettingHelper.setImageViewSrc(localContext2, localImageView1, 2130837596);
    ThemeSettingHelper.setViewBackgroud(this.context, this.holder.imgRight, 2130837605);
    ThemeSettingHelper.setTextViewColor(this.context, this.holder.titleView, 2131099753);
    ThemeSettingHelper.setTextViewColor(this.context, this.holder.sourceView, 2131099757);
    ThemeSettingHelper.setTextViewColor(this.context, this.holder.timeView, 2131099755);
    ThemeSettingHelper.setViewBackgroud(this.context, this.holder.imgLeft, 2130837690);
    return paramView;
  }

  public void setList(ArrayList paramArrayList)
  {
    this.list = paramArrayList;
  }
}
