/*
 * Supplies the five pages of the signed-in user's center to a ViewPager: friends' trends, own
 * trends, follows, fans and recommended follows, titled from the titles array. getItem only
 * creates each fragment. instantiateItem then fills its fields with the user's id or UserInfo, a
 * request method name and a category id on every call, so a fragment the FragmentManager already
 * holds is configured too.
 */
package com.lordarel.app.usercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lordarel.app.usercenter.UserCenterAttentionFragment;
import com.lordarel.app.usercenter.UserCenterFansFragment;
import com.lordarel.app.usercenter.UserCenterFriendTrendFragment;
import com.lordarel.app.usercenter.UserCenterMyTrendFragment;
import com.lordarel.app.usercenter.UserCenterRecommendAttentionFragment;
import com.lordarel.bean.UserInfo;

/**
 * 用户中心数据适配器
 */
public class UserCenterAdapter extends FragmentPagerAdapter {
	private String[] titles;
	/**
	 * Taken from userInfo in the constructor, so userInfo must not be null there.
	 */
	private long userId;
	private UserInfo userInfo;
	
	public UserCenterAdapter(FragmentManager fm, String[] titles,
			UserInfo userInfo) {
		super(fm);
		this.titles = titles;
		this.userInfo = userInfo;
		this.userId = userInfo.getId();
		
	}

	@Override
	public int getCount() {
		return this.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// Positions 0 to 4 map to fragments; any other position returns null, which happens when
		// titles has more than five entries.
		switch (position) {
		case 0:
			f = UserCenterFriendTrendFragment.newInstance(position);// 处理好 友动态数据(好友的)
			break;
		case 1:
			f = UserCenterMyTrendFragment.newInstance(position); // 处理我的动(用自己)
			break;
		case 2:
			f = UserCenterAttentionFragment.newInstance(position);
			break;
		case 3:
			f = UserCenterFansFragment.newInstance(position);
			break;
		case 4:
			f = UserCenterRecommendAttentionFragment.newInstance(position);
			break;
		}
			
		return f;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside titles: with five titles, position 7 reads titles[2].
		// toUpperCase changes only cased letters.
		return this.titles[position % this.titles.length].toUpperCase();
	}
	
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Object obj = super.instantiateItem(container, position);
		// A null page, such as the one a position past 4 yields, is returned without setup.
		if (null == obj)
			return obj; // 配置数据
		if (obj instanceof UserCenterFriendTrendFragment) { // 好友动态
			UserCenterFriendTrendFragment friendTrendFragment = ((UserCenterFriendTrendFragment) obj);
			friendTrendFragment.userId = this.userId; // 根据 id处理动态请求
			friendTrendFragment.method = "getFriendsTrends";
			friendTrendFragment.categoryId = 11;
		} else if (obj instanceof UserCenterMyTrendFragment) { // 我的动态
			UserCenterMyTrendFragment myTrendFragment = ((UserCenterMyTrendFragment) obj);
			myTrendFragment.userId = this.userId;
			myTrendFragment.method = "getTrends";
			myTrendFragment.categoryId = 22;
		} else if (obj instanceof UserCenterAttentionFragment) { // 关注
			UserCenterAttentionFragment attentionFragment = ((UserCenterAttentionFragment) obj);
			attentionFragment.userInfo=this.userInfo;
			attentionFragment.method = "friendsList";
			attentionFragment.categoryId = 33;
		} else if (obj instanceof UserCenterFansFragment) { // 粉丝
			UserCenterFansFragment fansFragment = (UserCenterFansFragment) obj;
			fansFragment.userInfo=this.userInfo;
			fansFragment.method = "fansList";
			fansFragment.categoryId = 44;
		} else if(obj instanceof UserCenterRecommendAttentionFragment){
			UserCenterRecommendAttentionFragment recommendAttentionFragment = (UserCenterRecommendAttentionFragment) obj;
			recommendAttentionFragment.userInfo=this.userInfo;
		
		}
		return obj;
	}

	

}
