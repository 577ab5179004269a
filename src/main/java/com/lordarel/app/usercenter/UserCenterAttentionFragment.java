/*
 * Shows one category of a user's attention list in a pull-to-refresh list. It fetches pages of ten
 * from the network or, when offline, reuses the list cached for its category in the static store.
 * onCreate starts the first load before any view exists; results reach the views later through a
 * Handler message and resetShowList. Because the store is static, every instance shares one
 * currentList, so putData and resetShowList act only when the passed category equals the
 * instance's own. Pull gestures reload from page 1, and footer taps go to a separate listener.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.lordarel.app.usercenter.adapter.UserAttentionAdapter;
import com.lordarel.bean.FriendFansInfo;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;

import java.util.ArrayList;

public class UserCenterAttentionFragment extends Fragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

	Handler handler;
	private UserAttentionAdapter adapter;
	PullToRefreshListView pullListView;
	private ListView listView;
	private LayoutInflater inflater;
	private ArrayList dataList = new ArrayList();
	private ImageFetcher imageFetcher;

	TextView footerText;
	int pageIndex;
	private int pageSize;
	boolean hasMore;
	boolean refreshing;// 手动点击刷新
	View footerView;
	LinearLayout loadingLayout;
	ProgressBar progressBar;
	TextView emptyText;

	public UserInfo userInfo;
	public int categoryId;
	public String method;
	public long userId;

	public UserCenterAttentionFragment() {
		// The handler exists from construction, so a message posted by loadData during onCreate,
		// before the view is built, still has a target.
		handler = new AttentionFragmentHandler(this);
	}

	/**
	 * Posts message code 2 with the category id in arg1; the handler decides what happens, and
	 * delivery happens later on the handler's thread.
	 */
	void sendCategoryMessage(int categoryId) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = categoryId;
		handler.sendMessage(msg);
	}

	final void loadData() {
		// Online, the request reads userInfo's id, so userInfo must be set before onCreate runs.
		// The response handler gets this fragment and categoryId so that the results can be
		// matched back to it.
		if (NetUtils.enableNetwork(getActivity())) {
			GetDataFromNetUtils.getUserAttentionFromNet(userInfo.getId(),
					pageIndex, pageSize,
					new AttentionListResponseHandler(this, categoryId, (byte) 0),method);
		} else {
			// currentList now is the cached list object itself, not a copy. With no entry it is
			// left as it was and nothing is posted; an empty list posts nothing either.
			ArrayList cached = (ArrayList) UserCenterAttentionFragment$DataManager.attentionMap
					.get(categoryId);
			if (cached != null) {
				UserCenterAttentionFragment$DataManager.currentList = cached;
				if (UserCenterAttentionFragment$DataManager.currentList.size() > 0) {
					sendCategoryMessage(categoryId);
				}
			}
		}
	}

	/**
	 * Records only the category; callers still have to fill userInfo and method before the
	 * fragment is created.
	 */
	public static Fragment newInstance(int categoryId) {
		UserCenterAttentionFragment fragment = new UserCenterAttentionFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getActivity();
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context,
				"image_centerattention_list");
		// The image cache takes 10% of the memory budget under a cache name specific to this list.
		cacheParams.setMemCacheSizePercent(context, 0.1f);
		int width = context.getResources().getDimensionPixelSize(
				2131296281);
		int height = context.getResources().getDimensionPixelSize(
				2131296282);
		imageFetcher = new ImageFetcher(context, width, height);
		imageFetcher.setLoadingImage(2130837726);
		imageFetcher.addImageCache(getActivity().getSupportFragmentManager(),
				cacheParams);
		// Paging starts at page 1 with 10 items per page, set just before the first load.
		pageIndex = 1;
		pageSize = 10;
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2130903124,
				container, false);
		this.inflater = LayoutInflater.from(getActivity());
		pullListView = (PullToRefreshListView) view
				.findViewById(2131034515);
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		loadingLayout = (LinearLayout) view.findViewById(2131034227);
		progressBar = (ProgressBar) view.findViewById(2131034228);
		emptyText = (TextView) view.findViewById(2131034229);

		footerView = this.inflater.inflate(2130903076, null);
		footerText = (TextView) footerView.findViewById(2131034262);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);
		// 设置适配器
		adapter = new UserAttentionAdapter(getActivity(), dataList, null,
				imageFetcher);
		// The adapter starts on the empty dataList; resetShowList later hands it the shared
		// currentList through setData.
		listView.setAdapter(adapter);

		// 加载更多事件触发
		footerView.setOnClickListener(new AttentionRefreshClickListener(this));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 内存释放
		if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The list's own adapter is used, not the field, because with a footer added ListView
		// wraps the adapter, and positions map through that wrapper.
		Adapter adapter = parent.getAdapter();
		FriendFansInfo attentionInfo = (FriendFansInfo) adapter
				.getItem(position);
		long userId = attentionInfo.getUserId();
		String nickName = attentionInfo.getNickname();
		Intent intent = new Intent(getActivity(),
				UserFriendCenterActivity.class);
		Bundle bundle = new Bundle();
		// The tapped user's id and nickname travel as extras to the friend center screen, which
		// then opens with a custom transition.
		bundle.putLong("USER_ID", userId);
		bundle.putString("NICK_NAME", nickName);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().overridePendingTransition(2130968585,
				2130968586);
	}

	@Override
	public void onRefresh() {
		// Goes back to the first page, clears hasMore and marks the load as a manual refresh
		// before fetching again.
		pageIndex = 1;
		hasMore = false;
		refreshing = true;
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Replaces currentList's contents in place with this category's map entry. The entry is copied
	 * first because offline loadData can make currentList the very same object as the entry, and
	 * clearing before copying would then empty both. A missing entry makes the copy constructor
	 * throw NullPointerException, so the map must be filled first.
	 */
	public void putData(int categoryId) {
		if (categoryId == this.categoryId) {
			ArrayList data = new ArrayList((ArrayList) UserCenterAttentionFragment$DataManager.attentionMap
					.get(categoryId));
			UserCenterAttentionFragment$DataManager.currentList.clear();
			UserCenterAttentionFragment$DataManager.currentList.addAll(data);
		}

	}

	protected void resetShowList(int categoryId) {
		if (categoryId == this.categoryId) {
			if (UserCenterAttentionFragment$DataManager.currentList != null
					&& UserCenterAttentionFragment$DataManager.currentList.size() > 0) {
				// dataList now aliases the shared list, so later changes to currentList appear in
				// it too.
				dataList = UserCenterAttentionFragment$DataManager.currentList;
				// Ends the pull-to-refresh animation and hides the loading panel before the data
				// is shown.
				pullListView.onRefreshComplete();
				loadingLayout.setVisibility(View.GONE);

				adapter.setData(dataList);

				// 隐藏后重新显示列表
				pullListView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				pullListView.setVisibility(View.VISIBLE);
				footerView.setVisibility(View.VISIBLE);

				footerText.setText("点击加载更多");

			} else {
				// With nothing to show, message code 1 goes to the handler instead.
				handler.sendEmptyMessage(1);
			}
		}
	}
}
