/*
 * A title-less screen for the logged-in user that shows the nickname from Global.USER and a
 * swipeable set of five tabbed pages. onCreate hands the fixed tab titles and the same UserInfo to
 * UserCenterAdapter, then binds the pager to the TabPageIndicator. The back button and the back
 * key both close the screen with the same slide-out animation, and the invite button opens
 * FriendInviteActivity.
 */
package com.lordarel.app.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.adapter.UserCenterAdapter;
import com.lordarel.bean.UserInfo;
import com.lordarel.views.TabPageIndicator;

public class UserCenterActivity extends FragmentActivity implements
		View.OnClickListener {
	private ImageView backButton;
	private ImageView inviteButton;
	private TextView nicknameView;
	/**
	 * The order of these titles is the order of the pager pages, since the adapter receives the
	 * array as is.
	 */
	private static final String[] tabTitles = { "好友动态", "动态", "关注", "粉丝",
			"推荐关注" };
	private TabPageIndicator tabIndicator;
	private ViewPager viewPager;
	private UserInfo userInfo;
	private UserCenterAdapter pagerAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			// The transition is applied right after finish() so that this screen slides out to the
			// right.
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			break;
		case R.id.invite_btn:
			startActivity(new Intent(UserCenterActivity.this,
					FriendInviteActivity.class));
			overridePendingTransition(R.anim.slide_in_down, R.anim.hold);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_usercenter);
		// Global.USER is read once here, so a later change to the global user does not update the
		// title or the pages.
		userInfo = Global.USER;
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		nicknameView = (TextView) findViewById(R.id.title_nickname);
		nicknameView.setText(userInfo.getUserNickName());
		inviteButton = (ImageView) findViewById(R.id.invite_btn);
		inviteButton.setOnClickListener(this);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new UserCenterAdapter(
				getSupportFragmentManager(),tabTitles,userInfo);
		viewPager.setAdapter(pagerAdapter);
		// The adapter is set before the indicator is attached, so the indicator can read the page
		// count and titles.
		tabIndicator.setViewPager(viewPager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// An unknown key code is handled exactly like back: the screen finishes and the event is
		// consumed.
		case KeyEvent.KEYCODE_UNKNOWN:
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			result = true;
			break;

		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

}
