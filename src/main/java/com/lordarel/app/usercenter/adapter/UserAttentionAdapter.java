/*
 * Binds FriendFansInfo entries to rows with an avatar, a nickname, a line saying what the user
 * commented on or collected, and a follow image. Each bind gives the follow image a new
 * AttentionClickListener holding that row's info, so a tap acts on the entry the row shows now.
 * The listener reads the signed-in userInfo and the context from this adapter's package-visible
 * fields.
 */
package com.lordarel.app.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.bitmapFun.ImageFetcher;

import java.util.ArrayList;

public class UserAttentionAdapter extends BaseAdapter {
	private ArrayList list;
	Context context;
	/**
	 * Holds the holder of the row bound most recently; getView sets it at the start of every call,
	 * before binding.
	 */
	private AttentionViewHolder viewHolder;
	/**
	 * Read by AttentionClickListener for the follower's id, nickname and face icon; when it is
	 * null, the follow image is hidden.
	 */
	UserInfo userInfo;
	private ImageFetcher imageFetcher;
	
	public UserAttentionAdapter(Context context, ArrayList list,UserInfo userInfo,ImageFetcher imageFetcher) { // 得到View的上下文环境
		this.context = context;
		this.list = list;
		this.userInfo=userInfo;
		this.imageFetcher = imageFetcher;
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder = new AttentionViewHolder(UserAttentionAdapter.this);
			convertView = View.inflate(context,
					R.layout.new_home_recmonded_attention_item, null);
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.repeat_comment_avatar);
			viewHolder.nicknameText = (TextView) convertView
					.findViewById(R.id.comment_user);
			viewHolder.commentLabel = (TextView) convertView
					.findViewById(R.id.new_home_recommend_second_line_label);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.comment_content);
			viewHolder.attentionButton = (ImageView) convertView.findViewById(R.id.attention_add);
			viewHolder.friendIcon = (ImageView) convertView.findViewById(R.id.attention_label);
			
			convertView.setTag(viewHolder);
		} else
			viewHolder = (AttentionViewHolder) convertView.getTag();
		
		// Reset first so a recycled row does not keep the previous avatar until the new one loads.
		viewHolder.avatar.setImageResource(R.drawable.thumb_default);
		FriendFansInfo info = (FriendFansInfo)list.get(position);
		String facicon=info.getFaceIcon();
		String username = info.getNickname();
		int type = info.getType();
		String comment = info.getComment();
		int isFriend=info.getIsFriend();
		
		viewHolder.avatar.setTag(facicon);
		imageFetcher.loadImage(facicon, viewHolder.avatar);
		viewHolder.nicknameText.setText(username);
		// Type 1 shows the comment text and type 3 the collected news title; any other type clears
		// both lines so a recycled row keeps no old text.
		if(type==1){
			viewHolder.commentLabel.setText("评论了");
			viewHolder.contentText.setText(comment);
		}else if(type==3){
			viewHolder.commentLabel.setText("收藏了");
			viewHolder.contentText.setText(info.getNewsTitle());
		}else{
			viewHolder.commentLabel.setText("");
			viewHolder.contentText.setText("");
		}
		// isFriend 0 draws the add image and 1 draws the remove image; 5 hides both the follow
		// image and the friend icon.
		if(isFriend!=5){
			viewHolder.attentionButton.setVisibility(View.VISIBLE);
			viewHolder.friendIcon.setVisibility(View.INVISIBLE);
			if(isFriend==0){//0        没关注任何人
				viewHolder.attentionButton.setImageResource(R.drawable.attention_add);
				viewHolder.attentionButton.setClickable(true);
			}else if(isFriend==1){//1        关注了对方
				viewHolder.attentionButton.setImageResource(R.drawable.attention_remove);
				viewHolder.attentionButton.setClickable(true);
			}
		}else{
			viewHolder.attentionButton.setVisibility(View.GONE);
			viewHolder.friendIcon.setVisibility(View.GONE);
		}
		
		// This check runs last and sets visibility on every bind. With a non-null userInfo, the
		// follow image ends visible and the friend icon invisible, whatever isFriend held.
		if(userInfo==null){//不显示关注按钮
			viewHolder.attentionButton.setVisibility(View.GONE);
			viewHolder.friendIcon.setVisibility(View.GONE);
		}else{
			viewHolder.attentionButton.setVisibility(View.VISIBLE);
			viewHolder.friendIcon.setVisibility(View.INVISIBLE);
		}
		viewHolder.attentionButton.setOnClickListener(new AttentionClickListener(UserAttentionAdapter.this,info));
			
		return convertView;
	}

	
	
	/**
	 * Only swaps the list; rows redraw after the caller's notifyDataSetChanged.
	 */
	public void setData(ArrayList list) {
		this.list = list;
	}

	
}
