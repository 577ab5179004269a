/*
 * Binds the recommended-user list, a single list that mixes two header image rows with user rows.
 * Position 0 shows an intro header, and a second header sits right after the top recommended
 * entries held in the fragment's DataManager map. Every other position is a FriendFansInfo row
 * whose follow image gets a RecommendClickListener. The view type takes header positions from
 * Global.friendSize, while the header image takes them from the DataManager list size.
 */
package com.lordarel.app.usercenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.UserCenterRecommendAttentionFragment$DataManager;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.bitmapFun.ImageFetcher;

import java.util.ArrayList;

public class UserRecommendAttentionAdapter extends BaseAdapter {
	private ArrayList list;
	Context context;
	/**
	 * viewHolder and headerViewHolder keep the holders of the latest bind; each getView call sets
	 * the one its type uses before the binding step reads it.
	 */
	private RecommendAttentionViewHolder viewHolder;
	private RecommendHeaderViewHolder headerViewHolder;
	UserInfo userInfo;
	private int screenWidth;
	private ImageFetcher imageFetcher;
	private ArrayList items = new ArrayList();

	public UserRecommendAttentionAdapter(Context context, ArrayList list,
			UserInfo userInfo,ImageFetcher imageFetcher) { // 得到View的上下文环境
		this.context = context;
		this.list = list;
		this.userInfo = userInfo;
		// The context must be an Activity, since the window manager comes from that cast; the
		// screen width in pixels sizes the header rows.
		WindowManager wm = ((Activity) context).getWindowManager();
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);

		screenWidth = dm.widthPixels;
		this.imageFetcher=imageFetcher;

	}

	@Override
	public int getCount() {
		int size=this.list.size();
		System.out.println(size+"推荐人数");
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Position 0 and the position equal to Global.friendSize are headers (type 0); all other
		// positions are user rows (type 1).
		return (position == 0||position==Global.friendSize) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// 获取推荐项目数据
		System.out.println(position);
		// Key 66 of friendsMap holds the top recommended list, whose size places the second
		// header.
		ArrayList recommendedTopList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap.get(66);
		
		// A view without a tag is inflated again, like a new one.
		if (convertView == null|| convertView.getTag() == null){
			switch (viewType) {
			case 0:
				headerViewHolder = new RecommendHeaderViewHolder(
						UserRecommendAttentionAdapter.this);
				convertView = View.inflate(context,
						R.layout.new_userinfoactivity_recommend_attention_header,
						null);
				// 头部布局本身就是一个ImageView
				headerViewHolder.imageView = (ImageView) convertView;
				
				// Header height is a sixth of the screen width: a screen 720 pixels wide gives
				// 120-pixel headers.
				headerViewHolder.imageView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, screenWidth / 6));
				
				convertView.setTag(headerViewHolder);
				break;
			case 1:
				viewHolder = new RecommendAttentionViewHolder(UserRecommendAttentionAdapter.this);
				convertView = View.inflate(context,
						R.layout.new_home_recmonded_attention_item, null);
				viewHolder.actionIconView = (ImageView) convertView
						.findViewById(R.id.repeat_comment_avatar);
				viewHolder.descriptionView = (TextView) convertView
						.findViewById(R.id.comment_user);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.new_home_recommend_second_line_label);
				viewHolder.actionTextView = (TextView) convertView
						.findViewById(R.id.comment_content);
				viewHolder.avatarView = (ImageView) convertView
						.findViewById(R.id.attention_add);
				convertView.setTag(viewHolder);
			case 2:
				
				break;
			}
		}else {
			// A recycled view is made visible again, and its holder is taken from the tag
			// according to the view type.
			convertView.setVisibility(View.VISIBLE);
			switch (viewType) {
			case 0:
				Object tag=convertView.getTag();
				System.out.println(tag.getClass().getSimpleName());
				headerViewHolder = (RecommendHeaderViewHolder) convertView
						.getTag();
				
				break;
			case 1:
				viewHolder = (RecommendAttentionViewHolder) convertView.getTag();
				Object tag1=convertView.getTag();
				System.out.println(tag1.getClass().getSimpleName());
				break;
			case 2: 
				break;
		}
		}
		

		if (position == 0) {
			headerViewHolder.imageView
					.setImageResource(R.drawable.userinfomation_recommend_image_intro);
			headerViewHolder.imageView.setVisibility(View.VISIBLE);
		} else if (position == (recommendedTopList == null ? 1: recommendedTopList.size() + 1)) {
			// The second header follows the top list: with three top entries it is position 4, and
			// with no list it is position 1.
			headerViewHolder.imageView
					.setImageResource(R.drawable.userinfomation_recommend_image_userlist);
			headerViewHolder.imageView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.actionIconView
					.setImageResource(R.drawable.thumb_default);
			// The list is read at the same position, so it holds entries at header positions too,
			// and user rows line up with their indexes.
			FriendFansInfo info=(FriendFansInfo)list.get(position);
			if(info!=null){
				String url = info.getFaceIcon();
				String nickname = info.getNickname();
				int type = info.getType();
				String comment = info.getComment();
				
				viewHolder.actionIconView.setTag(url);
				imageFetcher.loadImage(url, viewHolder.actionIconView);
				viewHolder.descriptionView.setText(nickname);
				if(type==1){
					viewHolder.nameView.setText("评论了");
					viewHolder.actionTextView.setText(comment);
				}else if(type==3){
					viewHolder.nameView.setText("收藏了");
					viewHolder.actionTextView.setText(info.getNewsTitle());
				}else{
					viewHolder.nameView.setText("");
					viewHolder.actionTextView.setText("");
				}
				// Every bind draws the add image, whatever isFriend the entry holds, and attaches
				// a fresh listener for this entry.
				viewHolder.avatarView.setImageResource(R.drawable.attention_add);
			viewHolder.avatarView.setOnClickListener(new RecommendClickListener(UserRecommendAttentionAdapter.this,info));
			}
			
		}
		return convertView;
	}


	/**
	 * Only swaps the list; the caller's notifyDataSetChanged redraws the rows.
	 */
	public void setData(ArrayList list) {
		this.list = list;
	}

	
}
