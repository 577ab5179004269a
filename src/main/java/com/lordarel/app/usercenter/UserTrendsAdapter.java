/*
 * Binds UserTrendInfo rows through recycled views, each keeping a TrendViewHolder in its tag.
 * Every bind gives the row's ding button a fresh listener. That listener opens a popup showing the
 * trend's "顶" count, whose text hands the adapter, the trend and that text view to
 * TrendDingClickListener. The adapter keeps only the last popup and the holder of its row, so at
 * most one popup is open at a time.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.bean.UserTrendInfo;
import com.lordarel.core.bitmapFun.ImageFetcher;

import java.util.ArrayList;

/**
 * Rows of UserTrendInfo: who, what they did (comment or favourite), the news, when, and the "顶"
 * and comment counts. The row's ding button opens a popup whose "顶" upvotes the trend.
 */
public class UserTrendsAdapter extends BaseAdapter {
	/**
	 * The reference passed in, not a copy: the fragment refills its shownList in place and then
	 * calls notifyDataSetChanged, so the rows follow that list.
	 */
	private ArrayList list;
	Context context;
	private ImageFetcher imageFetcher;
	/** The popup of the row last tapped; the fragments dismiss it with their views. */
	public PopupWindow popupWindow;
	/** The row of the open popup: its count is updated after a vote. */
	TrendViewHolder holder;

	public UserTrendsAdapter(Context context, ArrayList list,
			ImageFetcher imageFetcher) {
		this.context = context;
		this.list = list;
		this.imageFetcher = imageFetcher;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay with a trend once the list is
		// refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TrendViewHolder rowHolder;
		// A new row inflates the layout and looks up its views once; a recycled row reuses the
		// holder from its tag, so every view below must be set on each bind, or it would keep the
		// previous trend's values.
		if (convertView == null) {
			rowHolder = new TrendViewHolder();
			convertView = View.inflate(context, R.layout.user_trend_item, null);
			rowHolder.avatarView = (ImageView) convertView.findViewById(R.id.repeat_comment_avatar);
			rowHolder.nicknameView = (TextView) convertView.findViewById(R.id.comment_user);
			rowHolder.actionView = (TextView) convertView
					.findViewById(R.id.new_home_recommend_second_line_label);
			rowHolder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
			rowHolder.titleView = (TextView) convertView.findViewById(R.id.trend_news_title);
			rowHolder.timeView = (TextView) convertView.findViewById(R.id.comment_date);
			rowHolder.dingCountView = (TextView) convertView.findViewById(R.id.trend_ding_count);
			rowHolder.commentCountView = (TextView) convertView.findViewById(R.id.comment_count);
			rowHolder.dingButton = convertView.findViewById(R.id.trend_ding_btn);
			convertView.setTag(rowHolder);
		} else {
			rowHolder = (TrendViewHolder) convertView.getTag();
		}
		UserTrendInfo info = (UserTrendInfo) list.get(position);
		// thumb_default stays when the icon URL is null, because loadImage then returns without
		// touching the view; otherwise loadImage replaces it with the cached bitmap or its loading
		// drawable.
		rowHolder.avatarView.setImageResource(R.drawable.thumb_default);
		imageFetcher.loadImage(info.getUserFaceIcon(), rowHolder.avatarView);
		rowHolder.nicknameView.setText(info.getUserNickname());
		// Type 1 is a comment on the news, 3 a favourite.
		if (info.getType() == 1) {
			rowHolder.actionView.setText("评论了");
			rowHolder.contentView.setText(info.getComment());
			rowHolder.contentView.setVisibility(View.VISIBLE);
		} else if (info.getType() == 3) {
			rowHolder.actionView.setText("收藏了");
			rowHolder.contentView.setVisibility(View.GONE);
		} else {
			rowHolder.actionView.setText("");
			rowHolder.contentView.setVisibility(View.GONE);
		}
		rowHolder.titleView.setText(info.getTitle());
		rowHolder.timeView.setText(info.getTrendTime());
		rowHolder.dingCountView.setText("" + info.getDingCount());
		rowHolder.commentCountView.setText("" + info.getCommentCount());
		// A fresh listener on each bind ties the button to this row's current trend and holder;
		// the recycled view's old listener would still point at the earlier trend.
		rowHolder.dingButton.setOnClickListener(new DingPopupClickListener(info, rowHolder));
		return convertView;
	}

	/**
	 * Swaps only the list reference; the rows change once notifyDataSetChanged is called.
	 */
	public void setData(ArrayList list) {
		this.list = list;
	}

	/** Opens the "顶" popup of one row under its button. */
	private final class DingPopupClickListener implements View.OnClickListener {
		private final UserTrendInfo info;
		private final TrendViewHolder rowHolder;

		DingPopupClickListener(UserTrendInfo info, TrendViewHolder rowHolder) {
			this.info = info;
			this.rowHolder = rowHolder;
		}

		@Override
		public void onClick(View v) {
			// Closes a popup still open from any row before this one replaces the reference, so
			// two never show at once.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			holder = rowHolder;
			View contentView = View.inflate(context, R.layout.comment_ding_or_reply, null);
			TextView dingView = (TextView) contentView.findViewById(R.id.ding_text);
			// A trend with 5 ups shows "顶[5]".
			dingView.setText("顶[" + info.getDingCount() + "]");
			dingView.setOnClickListener(new TrendDingClickListener(UserTrendsAdapter.this, info,
					dingView));
			popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A background lets a touch outside close the popup.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(true);
			// Anchored below the tapped ding button.
			popupWindow.showAsDropDown(v);
		}
	}
}
