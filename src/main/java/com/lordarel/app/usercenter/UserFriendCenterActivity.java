/*
 * Shows another user's profile screen: the nickname from the launching intent, three tabs in a
 * ViewPager fed by UserFriendCenterAdapter for that user's id, and a follow button. onCreate reads
 * USER_ID and NICK_NAME from the extras and the current user from Global.USER. Each time the
 * screen starts, onStart asks the server for the relationship between the two through
 * FriendInfoResponseHandler. A follow-button tap sends either a remove or an add request,
 * depending on relationStatus and attentionPending, and swaps the button for a progress bar. The
 * back button, back key and home button leave with slide animations.
 */
package com.lordarel.app.usercenter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.news.activity.LeftAndRightActivity;
import com.lordarel.app.usercenter.adapter.UserFriendCenterAdapter;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyToast;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;
import com.lordarel.views.RoundCornerImageView;
import com.lordarel.views.TabPageIndicator;

public class UserFriendCenterActivity extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager viewPager;
	private UserFriendCenterAdapter pagerAdapter;
	/**
	 * Tab titles in pager order, handed to UserFriendCenterAdapter in onCreate.
	 */
	private static final String[] tabTitles;
	private long friendUserId;
	private ImageView backButton;
	private ImageView homeButton;
	private long currentUserId;
	private TextView titleText;
	private String friendNickName;
	private String userNickname;
	private TextView nameText;
	TextView infoText;
	private String userFaceIcon;
	ImageFetcher imageFetcher;
	private UserInfo currentUser;
	ImageView attentionButton;
	RoundCornerImageView avatarImage;
	private TabPageIndicator tabIndicator;
	ProgressBar progressBar;
	Handler handler = new FriendCenterHandler(this);
	/**
	 * attentionPending, remark and relationStatus drive the follow button's branches. remark and
	 * relationStatus are not assigned in this class; their package-level access lets other classes
	 * fill them.
	 */
	boolean attentionPending;
	String remark;
	String relationStatus;

	static {
		tabTitles = new String[] { "动态", "关注", "粉丝" };
	}

	/*
	 * 控件事件
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		boolean status = false;
		String nickName = null;
		switch (v.getId()) {
		case R.id.back_button:
			// The activity finishes first, and overridePendingTransition then applies the reverse
			// slide (in from left, out to right) to the exit.
			finish();
			int in = R.anim.in_from_left;
			int out = R.anim.out_to_right;
			this.overridePendingTransition(in, out);
			break;
		case R.id.home_button:
			// Home opens LeftAndRightActivity without finishing this one, sliding in from the
			// right.
			Intent intent = new Intent(this, LeftAndRightActivity.class);
			startActivity(intent);
			in = R.anim.in_from_right;
			out = R.anim.out_to_left;
			this.overridePendingTransition(in, out);
			break;
		case R.id.addAttentionButton:
			// Without a network, the tap only shows a toast and returns; no state changes.
			status = NetUtils.enableNetwork(this);
			if (!status) {
				MyToast.showMessage(getApplicationContext(),
						R.string.connect_to_internet, R.drawable.notice_error);
				return;
			}
			long toUserId = this.currentUserId;
			long localId = this.friendUserId;
			// Following oneself is refused with a toast.
			if (toUserId == localId) {
				MyToast.showMessage(getApplicationContext(), "同一用户不能加关注",
						R.drawable.notice_error);
			} else {
				/* 取消关注 */
				if (("1".equalsIgnoreCase(this.relationStatus))
						|| ("2".equalsIgnoreCase(this.relationStatus))
						|| (this.attentionPending)) {
					// Unfollow path, taken when relationStatus is 1 or 2 or when a follow was just
					// sent. A null relationStatus fails every equalsIgnoreCase check without
					// throwing, because the literal is the receiver. attentionPending drops to
					// false as soon as the request is sent, not when it answers.
					this.attentionButton.setVisibility(View.INVISIBLE);
					this.progressBar.setVisibility(View.VISIBLE);
					GetDataFromNetUtils.removeAttention(currentUserId, friendUserId, new RemoveAttentionResponseHandler(this));
					attentionPending = false;
					return;
				}
				/* 加入关注 */
				if (("3".equalsIgnoreCase(this.relationStatus))
						|| (!this.attentionPending)) {
					// Reached only when the unfollow test failed, which means attentionPending is
					// false, so the !attentionPending half always holds here. Example: with status
					// 3, the first tap sends add and sets pending; the second tap then takes the
					// unfollow path and clears it.
					toUserId = this.currentUserId;
					nickName = this.userNickname;
					String headurl = this.userFaceIcon;
					localId = this.friendUserId;
					String friendName = this.friendNickName;
					String remark = this.remark;
					// This local handler shadows the field of the same name, just as the local
					// remark shadows the field it copies.
					AddAttentionResponseHandler handler = new AddAttentionResponseHandler(
							this);
					GetDataFromNetUtils.addAttention(toUserId, nickName,
							headurl, localId, friendName, remark, handler);
					this.attentionButton.setVisibility(View.INVISIBLE);
					this.progressBar.setVisibility(View.VISIBLE);
					this.attentionPending = true;
				}
			}
			break;
		}
	}

	/*
	 * (non-Javadoc) 表格和底下fragment
	 * 
	 * @see
	 * android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.usercenter_friend_center_activity);
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(this,
				"image_userfriendcenter_list");
		params.setMemCacheSizePercent(this, 0.1F);
		Resources res = getResources();
		imageFetcher = new ImageFetcher(this, res.getDimensionPixelSize(R.dimen.image_width),
				res.getDimensionPixelSize(R.dimen.image_height));
		imageFetcher.setLoadingImage(R.drawable.home_img_empty);
		imageFetcher.addImageCache(getSupportFragmentManager(), params);
		// Without extras, friendUserId stays 0 and friendNickName stays null, and both are still
		// used below.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.friendUserId = bundle.getLong("USER_ID");
			this.friendNickName = bundle.getString("NICK_NAME");
		}
		// Global.USER is dereferenced at once, so it has to be set before this activity opens.
		this.currentUser = Global.USER;
		this.currentUserId = currentUser.getId();
		this.userNickname = currentUser.getUserNickName();
		this.userFaceIcon = currentUser.getFaceIcon();
		this.tabIndicator = (TabPageIndicator) findViewById(R.id.tab_indicator);
		this.viewPager = (ViewPager) findViewById(R.id.viewpager);

		this.backButton = (ImageView) findViewById(R.id.back_button);
		this.titleText = (TextView) findViewById(R.id.user_center_title_text);
		this.titleText.setText(this.friendNickName);
		this.homeButton = (ImageView) findViewById(R.id.home_button);
		this.avatarImage = (RoundCornerImageView) findViewById(R.id.user_center_face_image);
		this.nameText = (TextView) findViewById(R.id.user_center_nickname);
		this.nameText.setText(this.friendNickName);
		this.infoText = (TextView) findViewById(R.id.user_center_info);
		this.attentionButton = (ImageView) findViewById(R.id.addAttentionButton);
		this.progressBar = (ProgressBar) findViewById(R.id.addAttentionButton_progress);
		this.attentionButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		// The pager adapter gets the tab titles and the friend's id. The indicator is attached
		// only after the pager has its adapter.
		this.pagerAdapter = new UserFriendCenterAdapter(getSupportFragmentManager(), tabTitles,
				this.friendUserId);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabIndicator.setViewPager(this.viewPager);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.imageFetcher != null) {
			this.imageFetcher.clearMemoryCache();
			this.imageFetcher.closeCache();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int in;
		int out;

		boolean result = true;
		// Key code 4 is KEYCODE_BACK and 0 is KEYCODE_UNKNOWN. Both finish with the reverse slide
		// and report the event as handled; all other keys go to the default handling.
		switch (keyCode) {
		case 0:
		case 4:
			finish();
			in = R.anim.in_from_left;
			out = R.anim.out_to_right;
			overridePendingTransition(in, out);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including a return from another screen, so the relationship is
		// fetched again each time; offline it only shows a toast.
		boolean status = NetUtils.enableNetwork(this);
		if (status) {
			long localId = this.currentUserId;
			long currentId = this.friendUserId;
			FriendInfoResponseHandler handler = new FriendInfoResponseHandler(
					this);
			GetDataFromNetUtils.getFriendRelationship(localId, currentId,
					handler);
		} else {
			MyToast.showMessage(getApplicationContext(),
					R.string.connect_to_internet, R.drawable.notice_error);
		}

	}
}
