/*
 * Supplies the pages of another user's center to a ViewPager: that user's trends, follows and
 * fans, titled from the titles array. getItem only creates each fragment. instantiateItem then
 * sets its userId and request method name on every call, including for fragments the
 * FragmentManager already holds.
 */
package com.lordarel.app.usercenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lordarel.app.usercenter.UserFriendCenterAttentionFragment;
import com.lordarel.app.usercenter.UserFriendCenterFansFragment;
import com.lordarel.app.usercenter.UserFriendCenterTrendFragment;

/**
 * @描述：用户(他人)个人中心数据适配器
 */
public class UserFriendCenterAdapter extends FragmentPagerAdapter {
	private String[] titles;
	private long userId;

	public UserFriendCenterAdapter(FragmentManager fm, String[] titles,
			long userId) {
		super(fm);
		this.titles = titles;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return this.titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// Position 0 is trends and 1 is follows; every other position, 2 or above, gets a fans
		// fragment.
		if (position == 0) {
			f = UserFriendCenterTrendFragment.newInstance(position);// 处理好
																	// 友动态数据(好友的)
		} else if (position == 1) {
			f = UserFriendCenterAttentionFragment.newInstance(position);
		} else {
			f = UserFriendCenterFansFragment.newInstance(position);
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index inside titles: with three titles, position 4 reads titles[1].
		return this.titles[position % this.titles.length].toUpperCase();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The base call returns the fragment already attached for this position, or a new one from
		// getItem.
		Object obj = super.instantiateItem(container, position);
		if (null == obj)
			return obj;
		// 配置数据
		if (obj instanceof UserFriendCenterTrendFragment) { // 好友动态
			UserFriendCenterTrendFragment friendTrendFragment = ((UserFriendCenterTrendFragment) obj);
			friendTrendFragment.userId = this.userId; // 根据 id处理动态请求
			friendTrendFragment.method = "getTrends";
		} else if (obj instanceof UserFriendCenterAttentionFragment) { // 关注
			UserFriendCenterAttentionFragment myAttentionFragment = ((UserFriendCenterAttentionFragment) obj);
			myAttentionFragment.userId = this.userId;
			myAttentionFragment.method = "friendsList";
		} else if (obj instanceof UserFriendCenterFansFragment) { // 粉丝
			UserFriendCenterFansFragment attentionFragment = ((UserFriendCenterFansFragment) obj);
			attentionFragment.userId = this.userId;
			attentionFragment.method = "fansList";
		}
		return obj;
	}
}
