/*
 * Shows one category of a user's fans in a pull-to-refresh list. It loads pages of ten from the
 * network, or offline falls back to the list cached under its category in the static store. The
 * first load starts in onCreate, before any view exists, and results are applied later through a
 * Handler message and resetShowList. All instances share the static currentList, so putData and
 * resetShowList only act for the instance whose categoryId matches the argument. A pull reloads
 * from page 1, and footer taps are handled by a separate listener.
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

public class UserCenterFansFragment extends Fragment implements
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

	public UserCenterFansFragment() {
		// Creating the handler in the constructor gives messages posted during onCreate a target
		// even before onCreateView has run.
		handler = new FansFragmentHandler(this);
	}

	/**
	 * Sends message code 2 with arg1 set to the category id; the handler processes it later on its
	 * own thread.
	 */
	void sendCategoryMessage(int categoryId) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = categoryId;
		handler.sendMessage(msg);
	}

	final void loadData() {
		if (NetUtils.enableNetwork(getActivity())) {
			// userInfo must be non-null here when the network is up, since its id names the user
			// whose list is fetched; newInstance does not set it.
			GetDataFromNetUtils.getUserAttentionFromNet(userInfo.getId(),
					pageIndex, pageSize,
					new FansListResponseHandler(this, categoryId, (byte) 0),method);
		} else {
			// This aliases currentList to the cached list. A missing entry leaves it as it was,
			// and both a missing and an empty list post nothing.
			ArrayList cached = (ArrayList) UserCenterFansFragment$DataManager.attentionMap
					.get(categoryId);
			if (cached != null) {
				UserCenterFansFragment$DataManager.currentList = cached;
				if (UserCenterFansFragment$DataManager.currentList.size() > 0) {
					sendCategoryMessage(categoryId);
				}
			}
		}
	}

	/**
	 * Sets only categoryId; userInfo and method are expected to be assigned before onCreate.
	 */
	public static Fragment newInstance(int categoryId) {
		UserCenterFansFragment fragment = new UserCenterFansFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getActivity();
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context,
				"image_usercenterfuns_list");
		// The image cache is limited to 10% of the memory budget and keyed by a name used only by
		// this list.
		cacheParams.setMemCacheSizePercent(context, 0.1f);
		int width = context.getResources().getDimensionPixelSize(
				2131296281);
		int height = context.getResources().getDimensionPixelSize(
				2131296282);
		imageFetcher = new ImageFetcher(context, width, height);
		imageFetcher.setLoadingImage(2130837726);
		imageFetcher.addImageCache(getActivity().getSupportFragmentManager(),
				cacheParams);
		// The first request asks for page 1 with 10 rows.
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
		// Adding the footer before setAdapter keeps older ListView versions working.
		listView.addFooterView(footerView);
		// 设置适配器
		adapter = new UserAttentionAdapter(getActivity(), dataList, userInfo,
				imageFetcher);
		// The adapter begins with the empty dataList and this fragment's userInfo; the shared list
		// arrives later through setData.
		listView.setAdapter(adapter);

		// 加载更多事件触发
		footerView.setOnClickListener(new FansRefreshClickListener(this));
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
		// parent.getAdapter() is used because the footer makes ListView wrap the adapter, and the
		// click position counts through that wrapper.
		Adapter adapter = parent.getAdapter();
		FriendFansInfo attentionInfo = (FriendFansInfo) adapter
				.getItem(position);
		long userId = attentionInfo.getUserId();
		String nickName = attentionInfo.getNickname();
		
		Intent intent = new Intent(getActivity(),
				UserFriendCenterActivity.class);
		Bundle bundle = new Bundle();
		// The selected fan's id and nickname are handed to the friend center screen, which opens
		// with a custom transition.
		bundle.putLong("USER_ID", userId);
		bundle.putString("NICK_NAME", nickName);
		intent.putExtras(bundle);
		startActivity(intent);
		getActivity().overridePendingTransition(2130968585,
				2130968586);
	}

	@Override
	public void onRefresh() {
		// A pull restarts at page 1, clears hasMore and flags a manual refresh before loading.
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
	 * Overwrites currentList in place with this category's cached entry. Copying before clearing
	 * matters because offline loadData can make currentList and the entry one object, and clearing
	 * first would wipe both. With no entry, the copy constructor throws NullPointerException.
	 */
	public void putData(int categoryId) {
		if (categoryId == this.categoryId) {
			ArrayList data = new ArrayList((ArrayList) UserCenterFansFragment$DataManager.attentionMap
					.get(categoryId));
			UserCenterFansFragment$DataManager.currentList.clear();
			UserCenterFansFragment$DataManager.currentList.addAll(data);
		}
	}

	protected void resetShowList(int categoryId) {
		if (categoryId == this.categoryId) {
			if (UserCenterFansFragment$DataManager.currentList != null
					&& UserCenterFansFragment$DataManager.currentList.size() > 0) {
				// dataList shares the static list from here on, so later changes to currentList
				// show up in it.
				dataList = UserCenterFansFragment$DataManager.currentList;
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
				// An empty or null list sends message code 1 to the handler instead of updating
				// the views.
				handler.sendEmptyMessage(1);
			}
		}
	}

}
