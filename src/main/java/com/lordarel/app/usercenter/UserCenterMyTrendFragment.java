/*
 * Shows one user's trends for a single category in a pull-to-refresh list with a clickable
 * load-more footer. onCreate builds an image fetcher, sets page 1 with page size 10 and calls
 * loadData. loadData either requests the page over the network through a response handler bound to
 * this fragment and category, or, offline, takes the category's cached list from the shared
 * DataManager and posts a what=2 message with the category in arg1. resetShowList binds the shared
 * currentList to the adapter when the category matches, and otherwise posts message 1. The state
 * is static, so all instances read and write the same currentList and trendsMap.
 */
package com.lordarel.app.usercenter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class UserCenterMyTrendFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener {
	
	/**
	 * Set from outside the class. newInstance assigns only categoryId, so userId stays 0 and
	 * method stays null until a caller fills them in before loadData reads them.
	 */
	public long userId;
	public int categoryId;
	public String method;
	private int pageSize;
	private ImageFetcher imageFetcher;
	private LayoutInflater inflater;
	TextView loadingText;
	TextView footerText;
	PullToRefreshListView refreshListView;
	LinearLayout loadingLayout;
	ProgressBar loadingProgress;
	View footerView;
	/**
	 * page is reset to 1 in onCreate and on refresh. loading is raised by onRefresh and lowered
	 * only through clearLoading.
	 */
	int page;
	boolean loading;
	boolean hasMore;
	/**
	 * Starts as an empty list handed to the adapter. resetShowList swaps it for the shared
	 * currentList, so afterwards the fragment and the adapter hold that same object.
	 */
	private ArrayList trendList = new ArrayList();
	private ListView listView;
	private UserTrendsAdapter adapter;
	/**
	 * Built at construction, so it exists before onCreate's loadData can post to it. sendMessage
	 * only queues the message, so handling happens after the posting call returns.
	 */
	Handler handler = new MyTrendFragmentHandler(this);
	
	public UserCenterMyTrendFragment(){}

	/**
	 * Message.obtain reuses a pooled message. arg1 carries the category so the receiver can tell
	 * whose data finished; resetShowList ignores other categories.
	 */
	private void sendLoadCompleteMessage(int categoryId) {
		Message localMessage = Message.obtain();
		localMessage.what = 2;
		localMessage.arg1 = categoryId;
		handler.sendMessage(localMessage);
	}

	/**
	 * Package-level static accessors that let other classes post the completion message, or lower
	 * the loading flag, without reaching the private method.
	 */
	static void postLoadComplete(UserCenterMyTrendFragment fragment, int categoryId) {
		fragment.sendLoadCompleteMessage(categoryId);
	}

	static void clearLoading(UserCenterMyTrendFragment fragment) {
		fragment.loading = false;
	}

	final void loadData() {
		// Takes the network request when NetUtils reports a connection. Otherwise it falls back to
		// the shared cache and nothing is fetched.
		boolean status = NetUtils.enableNetwork(getActivity());
		if (status) {
			// The response handler is given this fragment and the category at call time. A later
			// change to categoryId does not alter a request already sent. method goes in as the
			// last argument.
			GetDataFromNetUtils.getUserTrendsFromNet(this.userId,
					this.page, this.pageSize, new MyTrendResponseHandler(
							this, this.categoryId, (byte) 0), this.method);
		} else {
			ArrayList resultList;
			// get(categoryId) boxes the int to an Integer, so only entries stored under Integer
			// keys are found; a miss returns null.
			HashMap trendsMap = UserCenterMyTrendFragment$DataManager.trendsMap;
			int categoryId = this.categoryId;
			resultList = (ArrayList)trendsMap.get(categoryId);
			// This replaces the shared currentList object itself; when nothing is cached it stays
			// as it was. The completion message goes out only for a non-empty list.
			if (resultList != null) {
				UserCenterMyTrendFragment$DataManager.currentList = resultList;
			}
			ArrayList currentList = UserCenterMyTrendFragment$DataManager.currentList;
			if (currentList != null && currentList.size() > 0) {
				sendLoadCompleteMessage(this.categoryId);
			}
		}
	}

	/**
	 * Only categoryId is set here, and it lives in the field alone; no arguments Bundle is used.
	 */
	public static Fragment newInstance(int categoryId) {
		UserCenterMyTrendFragment fragment = new UserCenterMyTrendFragment();
		fragment.categoryId = categoryId;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context activity = getActivity();
		String uniqueName = "image_usercenteryytrend_list";
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(activity, uniqueName);
		// 0.1F is the fraction passed for the memory cache size. Bitmaps are sized from the
		// image_width and image_height dimensions.
		params.setMemCacheSizePercent(activity, 0.1F);
		Resources resourece = activity.getResources();
		int id = R.dimen.image_width;
		int cacheWidth = resourece.getDimensionPixelSize(id);
		id = R.dimen.image_height;
		int cacheHeight = resourece.getDimensionPixelSize(id);
		imageFetcher = new ImageFetcher(activity, cacheWidth, cacheHeight);
		id = R.drawable.home_img_empty;
		imageFetcher.setLoadingImage(id);
		FragmentManager fragmentManager = getActivity()
				.getSupportFragmentManager();
		imageFetcher.addImageCache(fragmentManager, params);
		// page and pageSize have to be set before loadData, which sends them with the request;
		// here that is page 1 of 10 items.
		page = 1;
		pageSize = 10;
		// loadData runs before the views exist. resetShowList dereferences the list and footer
		// views, so whatever calls it has to run after onCreateView.
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int resourceId = R.layout.usercenter_my_trend_fragment;
		View localView = inflater.inflate(resourceId, container, false);
		// A separate inflater from the activity is kept for the footer, which is inflated without
		// a parent.
		LayoutInflater from = LayoutInflater.from(getActivity());
		this.inflater = from;
		resourceId = R.id.user_trend_listview;
		refreshListView = (PullToRefreshListView) localView
				.findViewById(resourceId);
		refreshListView.setOnRefreshListener(this);
		View view = refreshListView.getRefreshableView();
		this.listView = (ListView) view;
		resourceId = R.id.loading_layout;
		loadingLayout = (LinearLayout) localView.findViewById(resourceId);
		resourceId = R.id.loading_progress;
		loadingProgress = (ProgressBar) localView.findViewById(resourceId);
		resourceId = R.id.loading_text;
		loadingText = (TextView) localView.findViewById(resourceId);
		resourceId = R.layout.public_list_footview;
		footerView = this.inflater.inflate(resourceId, null);
		resourceId = R.id.public_list_footview_text;
		footerText = (TextView) this.footerView.findViewById(resourceId);
		// The footer is added before setAdapter, which older ListView versions require for header
		// and footer views.
		this.listView.addFooterView(footerView);
		UserTrendsAdapter userTrendsAdapter = new UserTrendsAdapter(getActivity(),
				trendList, this.imageFetcher);
		adapter = userTrendsAdapter;
		// The adapter receives trendList and the imageFetcher built in onCreate, which the
		// lifecycle runs before onCreateView.
		this.listView.setAdapter(adapter);
		View.OnClickListener listener = new MyTrendRefreshClickListener(this);
		// Taps on the footer go to MyTrendRefreshClickListener, which is built with this fragment.
		footerView.setOnClickListener(listener);
		return localView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}
		// The popup reference is cleared only when the popup was showing and got dismissed; a
		// popup that is not showing keeps its reference.
		if (adapter.popupWindow != null) {
			PopupWindow popupWindow = adapter.popupWindow;
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				adapter.popupWindow = null;
			}
		}
	}

	/*
	 * 拉动刷新
	 */
	@Override
	public void onRefresh() {
		// A pull goes back to page 1 and marks a load in flight until clearLoading clears it.
		page = 1;
		hasMore = false;
		loading = true;
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	public void putData(int route) {
		// Acts only when route equals this fragment's category; other routes are ignored.
		if (route == categoryId) {
			ArrayList listData;
			HashMap trendsMap = UserCenterMyTrendFragment$DataManager.trendsMap;
			// The cached list is copied before currentList is cleared. loadData's offline path can
			// make currentList the very list stored in trendsMap, and clearing first would then
			// empty the source, leaving addAll nothing to add.
			listData = new ArrayList((ArrayList)trendsMap.get(route));
			// currentList is refilled in place rather than replaced, so an adapter already holding
			// it sees the new items after notifyDataSetChanged.
			UserCenterMyTrendFragment$DataManager.currentList.clear();
			UserCenterMyTrendFragment$DataManager.currentList.addAll(listData);
		}
	}

	protected void resetShowList(int categoryId) {
		// Calls for another category do nothing.
		if (categoryId == this.categoryId) {
			ArrayList currentList = UserCenterMyTrendFragment$DataManager.currentList;
			if (currentList != null && currentList.size() > 0) {
				// The fragment and the adapter now hold the shared currentList itself, so later
				// putData calls change what this list shows.
				this.trendList = currentList;
				this.refreshListView.onRefreshComplete();
				this.loadingLayout.setVisibility(View.GONE);
				this.adapter.setData(this.trendList);
				// The list is hidden while notifyDataSetChanged runs and shown again afterwards.
				// The footer is then revealed with its load-more text.
				this.refreshListView.setVisibility(View.GONE);
				this.adapter.notifyDataSetChanged();
				this.refreshListView.setVisibility(View.VISIBLE);
				this.footerView.setVisibility(View.VISIBLE);
				this.footerText.setText("点击加载更多");
			} else {
				// An empty or null currentList posts message 1 instead of binding anything.
				this.handler.sendEmptyMessage(1);
			}
		}
	}
	
}
