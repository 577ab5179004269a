/*
 * Shows recommended users in a pull-to-refresh list, friends first and weibo entries after,
 * separated by null placeholder rows. onCreate sets up an image fetcher and calls loadData.
 * Online, loadData requests data through RecommendFriendResponseHandler; offline, it posts message
 * 2 when the shared currentList has items and message 0 when it has none. putData rebuilds
 * currentList from the cached friends (key 66) and weibo (key 55) lists, insertPlaceholders adds
 * the null rows, and showList binds currentList to the adapter. onItemClick skips the placeholder
 * positions and opens UserFriendCenterActivity for the tapped user.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.adapter.UserRecommendAttentionAdapter;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;

import java.util.ArrayList;

public class UserCenterRecommendAttentionFragment extends Fragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {
	/**
	 * userInfo is read by loadData and by the adapter built in onCreateView. newInstance leaves
	 * both it and userId unset.
	 */
	public long userId;
	public UserInfo userInfo;
	private ImageFetcher imageFetcher;
	static final String TAG = UserCenterRecommendAttentionFragment.class
			.getSimpleName();
	private UserRecommendAttentionAdapter adapter;
	private LayoutInflater inflater;
	int pageSize;
	boolean loading;
	int page;
	boolean hasMore;
	private PullToRefreshListView refreshListView;
	LinearLayout loadingLayout;
	ProgressBar loadingProgress;
	TextView loadingText;
	private ListView listView;
	View footerView;
	TextView footerText;
	/**
	 * Starts empty. showList replaces it with the shared currentList, so the adapter and the
	 * fragment then hold the same object the static methods edit.
	 */
	private ArrayList dataList = new ArrayList();
	Handler handler = new RecommendAttentionFragmentHandler(this);

	static void clearLoading(UserCenterRecommendAttentionFragment fragment) {
		fragment.loading = false;
	}

	// 插入空项占位：列表开头和好友列表之后
	static void insertPlaceholders() {
		// Assumes putData has just put the friends at the front of currentList. Example: 3 friends
		// and 2 weibo entries give [f1,f2,f3,w1,w2]. add(0,null) makes [null,f1,f2,f3,w1,w2], then
		// index 3+1=4 gives [null,f1,f2,f3,null,w1,w2]. With no friends, the second null goes at
		// index 1, right after the first. Calling it twice adds two more nulls and shifts every
		// later row.
		ArrayList currentList = UserCenterRecommendAttentionFragment$DataManager.currentList;
		currentList.add(0, null);
		ArrayList friendsList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap.get(
				Integer.valueOf(66));
		if ((friendsList != null) && (friendsList.size() > 0)) {
			int i = friendsList.size() + 1;
			UserCenterRecommendAttentionFragment$DataManager.currentList.add(i, null);
		} else {
			UserCenterRecommendAttentionFragment$DataManager.currentList.add(1, null);
		}
		// Prints the whole list, placeholders included, to standard output.
		System.out.println(UserCenterRecommendAttentionFragment$DataManager.currentList.toString());
	}

	/** 加载 **/
	private void loadData() {
		// Online, the response handler gets this fragment. Offline, no request is made, and the
		// cached currentList decides between message 2 (items present) and message 0 (empty or
		// null).
		boolean status = NetUtils.enableNetwork(getActivity());
		// 是否有网络和缓存
		if (status) {
			GetDataFromNetUtils.getWeiboRecommendTrendsFromNet(this.userInfo,
					new RecommendFriendResponseHandler(this));
		} else {
			ArrayList currentList = UserCenterRecommendAttentionFragment$DataManager.currentList;
			if ((currentList != null)
					&& (currentList.size() > 0)) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * index is not used and no field is set, so userId and userInfo stay at their defaults until a
	 * caller assigns them.
	 */
	public static Fragment newInstance(int index) {
		UserCenterRecommendAttentionFragment fragment = new UserCenterRecommendAttentionFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context localContext = getActivity();
		String uniqueName = "image_usercenterrecommend_list";
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(localContext,
				uniqueName);
		// 0.1F is the fraction passed for the memory cache size. Bitmaps are sized from the
		// image_width and image_height dimensions.
		float percent = 0.1F;
		params.setMemCacheSizePercent(localContext, percent);
		Resources resources = localContext.getResources();
		int imageWidth = R.dimen.image_width;
		int cacheWidth = resources.getDimensionPixelSize(imageWidth);
		int imageHeight = R.dimen.image_height;
		int cacheHeight = resources.getDimensionPixelSize(imageHeight);
		imageFetcher = new ImageFetcher(localContext, cacheWidth, cacheHeight);
		int loadingImage = R.drawable.home_img_empty;
		imageFetcher.setLoadingImage(loadingImage);
		imageFetcher.addImageCache(getActivity().getSupportFragmentManager(),
				params);
		// page and pageSize are set before loadData, though the network call here takes only
		// userInfo and the response handler.
		page = 1;
		pageSize = 10;
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		int resource = R.layout.usercenter_recommend_attention_fragment;
		View localView = inflater.inflate(resource,
				container, false);
		LayoutInflater from = LayoutInflater.from(getActivity());
		this.inflater = from;
		View listView = localView.findViewById(R.id.recommend_listview);
		this.refreshListView = ((PullToRefreshListView) listView);
		this.refreshListView.setOnRefreshListener(this);
		this.listView = ((ListView) this.refreshListView.getRefreshableView());
		// Clicks are registered on the inner ListView, whose positions onItemClick compares with
		// the placeholder indexes.
		this.listView.setOnItemClickListener(this);
		this.loadingLayout = ((LinearLayout) localView
				.findViewById(R.id.loading_layout));
		this.loadingProgress = ((ProgressBar) localView
				.findViewById(R.id.loading_progress));
		this.loadingText = ((TextView) localView.findViewById(R.id.loading_text));
		this.footerView = this.inflater.inflate(R.layout.public_list_footview, null);
		int textViewId = R.id.public_list_footview_text;
		this.footerText = ((TextView) this.footerView.findViewById(textViewId));
		// The footer is added before setAdapter, as older ListView versions require.
		this.listView.addFooterView(this.footerView);
		// The adapter receives dataList, userInfo and the imageFetcher built in onCreate, which
		// the lifecycle runs first.
		UserRecommendAttentionAdapter recommendAttentionAdapter = 
				new UserRecommendAttentionAdapter(getActivity(),
				this.dataList, this.userInfo, this.imageFetcher);
		this.adapter = recommendAttentionAdapter;
		this.listView.setAdapter(this.adapter);
		RecommendAttentionClickListener listener = new RecommendAttentionClickListener(
				this);
		// Footer taps go to RecommendAttentionClickListener, built with this fragment.
		this.footerView.setOnClickListener(listener);
		return localView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.imageFetcher != null) {
			this.imageFetcher.clearMemoryCache();
			this.imageFetcher.closeCache();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// rank is the index of the second placeholder: the friends count plus 1, or 1 when the
		// friends list is missing. With 3 friends, positions 0 and 4 are ignored, and all other
		// rows are cast to FriendFansInfo.
		ArrayList friendsList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap.get(66);
		int rank = 1;
		if (friendsList != null) {
			rank = friendsList.size() + 1;
		}
		// 点中好友的事件
		if (position != 0 && position != rank) {
			FriendFansInfo friendInfo = (FriendFansInfo) ((Adapter) parent
					.getAdapter()).getItem(position);
			long userID = friendInfo.getUserId();
			String userNickName = friendInfo.getNickname();
			// The tapped user's id and nickname travel as the USER_ID and NICK_NAME extras, the
			// keys UserFriendCenterActivity reads in onCreate.
			Intent faceIntent = new Intent(getActivity(),
					UserFriendCenterActivity.class);
			Bundle bundle = new Bundle();
			String key = "USER_ID";
			bundle.putLong(key, userID);
			key = "NICK_NAME";
			bundle.putString(key, userNickName);
			faceIntent.putExtras(bundle);
			startActivity(faceIntent);
			int in = R.anim.in_from_right;
			int out = R.anim.out_to_left;
			getActivity().overridePendingTransition(in, out);
		}
	}

	/*
	 * 拉动刷新
	 */
	@Override
	public void onRefresh() {
		// A pull resets paging and marks loading until clearLoading lowers it.
		page = 1;
		pageSize = 10;
		hasMore = false;
		loading = true;
		ArrayList weiboList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.weiboMap
				.get(55);
		ArrayList friendsList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap
				.get(66);
		// The cached lists are emptied in place, not removed from the maps. putData returns early
		// when both are empty, so currentList keeps its old entries until new data arrive;
		// offline, loadData therefore still posts message 2.
		if ((weiboList != null) && (weiboList.size() > 0)) { // 清列表
			weiboList.clear();
		}

		if ((friendsList != null) && (friendsList.size() > 0)) { // 清列表
			friendsList.clear();
		}

		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Rebuilds currentList as friends first, then weibo entries; the placeholder positions in
	 * insertPlaceholders rely on this order. If both sources are empty, it returns without touching
	 * currentList.
	 */
	public void putData() {
		// Reads the same keys onRefresh clears: 55 for weibo, 66 for friends.
		ArrayList weiboList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.weiboMap
				.get(55);
		ArrayList friendsList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap
				.get(66);
		if (((weiboList == null) || (weiboList.size() <= 0))
				&& ((friendsList == null) || (friendsList.size() <= 0)))
			return;
		UserCenterRecommendAttentionFragment$DataManager.currentList.clear();
		if ((friendsList != null) && (friendsList.size() > 0)) {
			UserCenterRecommendAttentionFragment$DataManager.currentList.addAll(friendsList);
		}

		if ((weiboList != null) && (weiboList.size() > 0)) {
			UserCenterRecommendAttentionFragment$DataManager.currentList.addAll(weiboList);
		}
	}

	protected void showList() {
		// Refresh completion and hiding the loading layout happen before the emptiness check, so
		// both run even when message 1 is posted.
		this.refreshListView.onRefreshComplete();
		this.loadingLayout.setVisibility(View.GONE);
		if ((UserCenterRecommendAttentionFragment$DataManager.currentList == null)
				|| (UserCenterRecommendAttentionFragment$DataManager.currentList
						.size() <= 0)) {
			this.handler.sendEmptyMessage(1);
		} else {
			// dataList becomes the shared currentList itself, not a copy.
			this.dataList = UserCenterRecommendAttentionFragment$DataManager.currentList;
			this.adapter.setData(this.dataList);
			this.refreshListView.setVisibility(View.GONE);
			ArrayList friendsList = (ArrayList) UserCenterRecommendAttentionFragment$DataManager.friendsMap
					.get(66);
			if (friendsList != null) {
				// Global.friendSize becomes the friends count plus 1, the same index onItemClick
				// treats as the second placeholder; with 3 friends it is 4. It is left unchanged
				// when the friends list is missing.
				int i = friendsList.size();
				i++;
				Global.friendSize = i;
			}
			this.adapter.notifyDataSetChanged();
			// The list is hidden while notifyDataSetChanged runs and shown again afterwards, then
			// the footer appears with its load-more text.
			this.refreshListView.setVisibility(View.VISIBLE);
			this.footerView.setVisibility(View.VISIBLE);
			this.footerText.setText("点击加载更多");
		}
	}
}
