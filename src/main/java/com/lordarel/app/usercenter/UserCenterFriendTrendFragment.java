/*
 * Shows a user's trends for one category in a pull-to-refresh list. Online it requests ten items
 * per page for the userId field; offline it reuses the list cached under its category in the
 * static store. Loading starts in onCreate, before views exist, and a Handler message later leads
 * to resetShowList applying the data. All instances share one static currentList, so putData and
 * resetShowList act only for a matching categoryId. Each lifecycle step prints a trace line, and
 * the adapter's popup is dismissed when the view or fragment is torn down.
 */
package com.lordarel.app.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;

import java.util.ArrayList;

public class UserCenterFriendTrendFragment extends Fragment implements PullToRefreshBase.OnRefreshListener {

	Handler handler;
	private UserTrendsAdapter adapter;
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

	public int categoryId;
	public String method;
	public long userId;

	public UserCenterFriendTrendFragment() {
		// Built in the constructor, so messages sent during onCreate have a handler before any
		// view exists.
		handler = new FriendTrendFragmentHandler(this);
	}

	/**
	 * Posts code 2 with the category in arg1 for the handler to process later.
	 */
	void sendCategoryMessage(int categoryId) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = categoryId;
		handler.sendMessage(msg);
	}

	final void loadData() {
		if (NetUtils.enableNetwork(getActivity())) {
				// This request uses the public userId field, which callers must set before
				// onCreate; newInstance sets only categoryId.
				GetDataFromNetUtils.getUserTrendsFromNet(userId,
						pageIndex, pageSize, new FriendTrendResponseHandler(
								this, categoryId, (byte) 0), method);
		} else {
			// currentList becomes the cached list object itself. If there is no entry it is left
			// as it was, and nothing is posted for missing or empty lists.
			ArrayList cached = (ArrayList) UserCenterFriendTrendFragment$DataManager.trendsMap
					.get(categoryId);
			if (cached != null) {
				UserCenterFriendTrendFragment$DataManager.currentList = cached;
				if (UserCenterFriendTrendFragment$DataManager.currentList.size() > 0) {
					sendCategoryMessage(categoryId);
					return;
				}
			}
		}
	}

	/**
	 * Assigns only the category; userId and method have to be filled in separately.
	 */
	public static Fragment newInstance(int categoryId) {
		UserCenterFriendTrendFragment fragment = new UserCenterFriendTrendFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Lifecycle trace on standard output; the other callbacks print the same prefix with their
		// stage name.
		System.out.println("其实我一直隐藏着呢——————attatch");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context context = getActivity();
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context,
				"image_usercenterfriendtrend_list");
		// The image cache gets 10% of the memory budget under a name used only by this list.
		cacheParams.setMemCacheSizePercent(context, 0.1f);
		int width = context.getResources().getDimensionPixelSize(
				2131296281);
		int height = context.getResources().getDimensionPixelSize(
				2131296282);
		imageFetcher = new ImageFetcher(context, width, height);
		imageFetcher.setLoadingImage(2130837726);
		imageFetcher.addImageCache(getActivity().getSupportFragmentManager(),
				cacheParams);
		System.out.println("其实我一直隐藏着呢——————onCreate");
		// Paging begins at page 1 with 10 items before the first load.
		pageIndex = 1;
		pageSize = 10;
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2130903123,
				container, false);
		this.inflater = LayoutInflater.from(getActivity());
		pullListView = (PullToRefreshListView) view
				.findViewById(2131034513);
		pullListView.setOnRefreshListener(this);
		listView = pullListView.getRefreshableView();
		loadingLayout = (LinearLayout) view.findViewById(2131034227);
		progressBar = (ProgressBar) view.findViewById(2131034228);
		emptyText = (TextView) view.findViewById(2131034229);
		footerView = this.inflater.inflate(2130903076, null);
		footerText = (TextView) footerView.findViewById(2131034262);
		// The footer goes in before setAdapter, as older ListView versions require; this list
		// registers no item click listener.
		listView.addFooterView(footerView);
		// 设置适配器
		adapter = new UserTrendsAdapter(getActivity(), dataList, imageFetcher);
		listView.setAdapter(adapter);
		// 加载更多事件触发
		footerView.setOnClickListener(new FriendTrendRefreshClickListener(this));
		System.out.println("其实我一直隐藏着呢——————onCreateView");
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
		// The popup is dismissed and nulled both here and in onDestroyView; because it is nulled,
		// whichever callback runs second finds nothing to dismiss.
		if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
			adapter.popupWindow.dismiss();
			adapter.popupWindow = null;
		}
		System.out.println("其实我一直隐藏着呢——————onDestroy");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
			adapter.popupWindow.dismiss();
			adapter.popupWindow = null;
		}
		System.out.println("其实我一直隐藏着呢——————onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		System.out.println("其实我一直隐藏着呢——————onDetach");
	}

	@Override
	public void onRefresh() {
		// Starts over at page 1, clears hasMore and marks the request as a manual refresh.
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
	 * Refills currentList in place from the cached entry. The copy comes first because offline
	 * loadData can leave currentList and the entry as one object, so clearing first would empty
	 * both. A missing entry throws NullPointerException in the copy constructor.
	 */
	public void putData(int categoryId) {
		if (categoryId == this.categoryId) {
			ArrayList data = new ArrayList((ArrayList) UserCenterFriendTrendFragment$DataManager.trendsMap
					.get(categoryId));
			UserCenterFriendTrendFragment$DataManager.currentList.clear();
			UserCenterFriendTrendFragment$DataManager.currentList.addAll(data);
		}

	}

	protected void resetShowList(int categoryId) {
		if (categoryId == this.categoryId) {
			if (UserCenterFriendTrendFragment$DataManager.currentList != null
					&& UserCenterFriendTrendFragment$DataManager.currentList.size() > 0) {
				// From here dataList and the static currentList are one object.
				dataList = UserCenterFriendTrendFragment$DataManager.currentList;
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
				// Without data, message code 1 is handed to the handler.
				handler.sendEmptyMessage(1);
			}
		}
	}
}
