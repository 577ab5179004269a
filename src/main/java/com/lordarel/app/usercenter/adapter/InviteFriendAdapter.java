/*
 * Binds the friends that can be invited to rows with an avatar, a platform icon, a name and an
 * invite check box. Each bind gives the check box a fresh InviteClickListener for that row's bean.
 * The bean's invite flag decides the check box background on every bind, so a reset followed by
 * notifyDataSetChanged redraws the box unchecked.
 */
package com.lordarel.app.usercenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.bean.InviteFriendsBean;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.bitmapFun.ImageFetcher;

import java.util.ArrayList;

public class InviteFriendAdapter extends BaseAdapter {
	private ArrayList list;
	Context context;
	/**
	 * Points to the holder of the row bound most recently.
	 */
	InviteViewHolder holder = null;
	private UserInfo userInfo;
	private ImageFetcher imageFetcher;

	public InviteFriendAdapter(Context context, ArrayList list,
			UserInfo userInfo, ImageFetcher imageFetcher) {
		this.list = list;
		this.context = context;
		this.userInfo = userInfo;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its views looked up once; a recycled row takes the holder
		// stored in its tag instead.
		if (convertView == null) {
			holder = new InviteViewHolder(InviteFriendAdapter.this);
			convertView = View.inflate(context,
					R.layout.invite_friends_item, null);
			holder.avatar = (ImageView) convertView
					.findViewById(2131034212);
			holder.snsIcon = (ImageView) convertView
					.findViewById(R.id.sns_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.comment_user);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_btn);
			convertView.setTag(holder);
		} else
			holder = (InviteViewHolder) convertView.getTag();
		InviteFriendsBean bean=(InviteFriendsBean)list.get(position);
		// The default image goes in first, so a recycled row does not keep the previous avatar
		// while the new one loads or when the bean has none.
		holder.avatar.setImageResource(R.drawable.thumb_default);
		String faceicon=bean.getFaceIcon();
		
		bean.getSnsId();
		String screenName=bean.getScreenName();
		boolean isinvite = bean.isInvite();
		// The tag comes from the signed-in userInfo, not the bean, so every row shows the same
		// platform icon; tags other than 1 and 3 leave the icon as it was.
		int snsTag=userInfo.getSnsTag();
		holder.checkBox.setOnClickListener(new InviteClickListener(InviteFriendAdapter.this,bean,snsTag,screenName));
		if(1==snsTag){
			holder.snsIcon.setImageResource(R.drawable.sina);
		}else if(3==snsTag){
			holder.snsIcon.setImageResource(R.drawable.tencent);
		}
		//加载头像
		if (faceicon != null && !"".equalsIgnoreCase(faceicon)) {
			imageFetcher.loadImage(faceicon, holder.avatar);
		}
		
		holder.nameText.setText(screenName);
		if (isinvite){
			holder.checkBox.setBackgroundResource(R.drawable.check);
		}else{
			holder.checkBox.setBackgroundResource(R.drawable.nocheck);
		}
			
		return convertView;
	}
	
	/**
	 * Only swaps the list; the caller's notifyDataSetChanged is what makes the rows redraw.
	 */
	public void setData(ArrayList list) {
		this.list = list;
	}



	
}
