/*
 * Shows a paged list of friends to invite, loaded through GetDataFromNetUtils with
 * InviteListResponseHandler and drawn by InviteFriendAdapter. The fields currentPage, loadingMore
 * and refreshing are shared with that handler and with the footer's InviteClickListener. They
 * choose the page to request, which loading indicator onStart shows, and whether showFriends
 * replaces or extends friendList. friendList, passed to the adapter, is changed in place and then
 * notified.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.adapter.InviteFriendAdapter;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;

import java.util.ArrayList;

/**
 * Friends of my Sina or Tencent account who don't use the app, a page at a time (getInviteUsers);
 * a row's check box invites that friend (sendInvite). Opened from the user centre's invite button.
 */
public class FriendInviteActivity extends FragmentActivity implements
		PullToRefreshBase.OnRefreshListener, View.OnClickListener {
	/**
	 * Page to request next, starting at 1; a pull refresh sets it back to 1.
	 */
	int currentPage;
	/**
	 * True while a further page is loading, so its rows are appended instead of replacing the
	 * list.
	 */
	boolean loadingMore;
	/**
	 * True during a pull refresh, so the pull header is the only loading indicator.
	 */
	boolean refreshing;
	private int pageSize;
	private ImageFetcher imageFetcher;
	private InviteFriendAdapter adapter;
	private ArrayList friendList = new ArrayList();
	private PullToRefreshListView pullListView;
	private LinearLayout loadingLayout;
	private ProgressBar loadingProgress;
	private TextView loadingText;
	private View footerView;
	TextView footerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invite_page_main);
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(this,
				"image_invite_list");
		// Up to a tenth of the app's memory holds decoded thumbnails, which are fetched as squares
		// of the image_width dimension.
		params.setMemCacheSizePercent(this, 0.1F);
		int size = getResources().getDimensionPixelSize(R.dimen.image_width);
		imageFetcher = new ImageFetcher(this, size, size);
		imageFetcher.setLoadingImage(R.drawable.thumb_default);
		imageFetcher.addImageCache(getSupportFragmentManager(), params);
		findViewById(R.id.back_btn).setOnClickListener(this);
		pullListView = (PullToRefreshListView) findViewById(R.id.invite_listview);
		pullListView.setOnRefreshListener(this);
		ListView listView = pullListView.getRefreshableView();
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
		loadingText = (TextView) findViewById(R.id.loading_text);
		footerView = View.inflate(this, R.layout.public_list_footview, null);
		footerText = (TextView) footerView.findViewById(R.id.public_list_footview_text);
		listView.addFooterView(footerView);
		adapter = new InviteFriendAdapter(this, friendList, Global.USER, imageFetcher);
		listView.setAdapter(adapter);
		footerView.setOnClickListener(new InviteClickListener(this));
		currentPage = 1;
		pageSize = 10;
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the in-memory and the added image cache are released together with the screen.
		imageFetcher.clearMemoryCache();
		imageFetcher.closeCache();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any click here leaves the
		// screen.
		finish();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadingMore = false;
		refreshing = true;
		loadData();
	}

	void loadData() {
		GetDataFromNetUtils.getInviteFriendList(Global.USER, currentPage, pageSize,
				new InviteListResponseHandler(this));
	}

	/** The full loading view, for a first page that is not a pull refresh. */
	void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingProgress.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	/** Shows a page answered: a first page replaces the list, a further one adds to it. */
	void showFriends(ArrayList friends) {
		if (!loadingMore) {
			// A failed first page empties the list as well, which then shows the no-friends text
			// below.
			friendList.clear();
		}
		if (friends != null) {
			friendList.addAll(friends);
		}
		adapter.notifyDataSetChanged();
		loadingMore = false;
		refreshing = false;
		pullListView.onRefreshComplete();
		if (friendList.size() > 0) {
			loadingLayout.setVisibility(View.GONE);
			footerView.setVisibility(View.VISIBLE);
			// Restores the footer text that onStart replaced with the loading text while a further
			// page was loading.
			footerText.setText("点击加载更多");
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			loadingProgress.setVisibility(View.GONE);
			loadingText.setVisibility(View.VISIBLE);
			loadingText.setText("暂无可邀请的好友");
			footerView.setVisibility(View.GONE);
		}
	}
}
