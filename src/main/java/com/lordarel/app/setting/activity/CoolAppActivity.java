/*
 * Lists recommended apps in a pull-to-refresh list with a load-more footer. onCreate builds a
 * cached image fetcher, binds AppAdapter to the appList field, registers a connectivity receiver
 * and calls loadAppList. While dbLoaded is false that call reads saved apps from the local
 * database, flags those whose name matches an installed app, then signals the handler and posts a
 * delayed refresh; otherwise, and on every pull-to-refresh, it requests page pageIndex from the
 * network with a response handler bound to this activity. onStart applies the saved refresh
 * strategy to the footer, an item tap launches an installed app or opens its download URL, and
 * onDestroy unregisters the receiver and the activity.
 */
package com.lordarel.app.setting.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.setting.adapter.AppAdapter;
import com.lordarel.bean.AppInfo;
import com.lordarel.common.MyToast;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.AppUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class CoolAppActivity extends BasicActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener,
		ThemeSettingHelper.ThemeCallback {
	final static String TAG = CoolAppActivity.class.getSimpleName();

	private LayoutInflater layoutInflater;

	private TextView titleText;

	private ImageView backButton;
	private RelativeLayout emptyLayout;
	private ProgressBar loadingProgress;
	private TextView emptyText;
	private ImageView emptyImage;

	// 加载更多
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;

	ListView listView;
	LinearLayout loadingLayout;
	PullToRefreshListView refreshListView;

	private LinearLayout headerLayout;

	private RelativeLayout rootLayout;

	private HMApplication app;

	private ImageFetcher imageFetcher;

	private SharedPref sharedPref;

	SQLiteDatabase database;

	NewsContentDao newsContentDao;

	/**
	 * Key under which fetchAppsFromNet records its request time in Global.newsCommentRefreshTimes;
	 * it also becomes Global.currentRefreshId.
	 */
	private long refreshId = 11;

	AppAdapter appAdapter;
	/**
	 * The same list instance is handed to AppAdapter in onCreate and filled by loadAppList.
	 */
	ArrayList appList = new ArrayList();

	/**
	 * False makes the next loadAppList read the database instead of the network; onRefresh resets
	 * it to false.
	 */
	boolean dbLoaded;
	boolean isLoading;
	/**
	 * Page number sent to GetDataFromNetUtils.getApp; onRefresh resets it to 1.
	 */
	int pageIndex = 1;
	/**
	 * Static, so the value set by initDownNewsStrategy is shared by every instance of this
	 * activity and read again in notifyClickLoad.
	 */
	static boolean autoLoadEnabled;

	Handler handler = new CoolAppHandler(this);
	boolean isRefreshing;
	int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

	private ConnectivityReceiver networkReceiver;

	public void applyTheme() {
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleText,
				R.color.night_list_item_subscribe_title_color_no);

		ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(),
				headerLayout, R.color.night_bg_color);

		ThemeSettingHelper.setViewBackgroud(getApplicationContext(),
				rootLayout, R.drawable.night_bg);

		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton,
				R.drawable.btn_top_back_n);
		
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), emptyImage,
				R.drawable.emptypage);
	}

	/**
	 * 加载数据
	 */
	final void loadAppList() {
		// Database path: matches each saved entry against the installed apps, then returns without
		// calling the network.
		if (!dbLoaded) {
			ArrayList tmpList = newsContentDao.findAllAPPInfo(database);
			appList.addAll(tmpList);
			System.out.println("获取应用数据" + appList.size());

			ArrayList installedAppArrayList = AppUtils
					.getAppsInstalled(getApplicationContext());

			// Nested scan by app name; for each saved entry the first installed app with an equal
			// name wins, and its package name is copied so onItemClick can launch it. A saved
			// entry with no match keeps its installed flag and package name as loaded.
			for (Iterator localIterator1 = appList.iterator(); localIterator1
					.hasNext();) {
				AppInfo local = (AppInfo) localIterator1.next();
				for (Iterator localIterator2 = installedAppArrayList.iterator(); localIterator2
						.hasNext();) {
					AppInfo localAppInfo1 = (AppInfo) localIterator2.next();
					if (localAppInfo1.getAppName().equals(local.getAppName()) == true) {
						local.setInstalled(true);
						local.setPackageName(localAppInfo1.getPackageName());
						break;
					}
				}
			}

			// Message 2 goes out only after the installed flags are set, and the refresh runnable
			// follows 500 ms later.
			handler.sendEmptyMessage(2);

			handler.postDelayed(new RefreshMessageRunnable(this),
					500L);

			return;
		}

		fetchAppsFromNet();

	}

	private void fetchAppsFromNet() {
		// The timestamp is written before the request so the response handler can find it;
		// onDestroy clears the whole map.
		Global.newsCommentRefreshTimes.put(Long.valueOf(refreshId),
				Long.valueOf(System.currentTimeMillis()));
		Global.currentRefreshId = refreshId;
		GetDataFromNetUtils.getApp(pageIndex, new AppListResponseHandler(this));
	}

	/**
	 * 无网络时提示，并按列表是否为空更新页面
	 */
	final void notifyClickLoad() {
		// Acts only when there is no network: shows a toast, ends the pull refresh, then sends
		// message 0 for an empty list or sets up the footer by autoLoadEnabled.
		if (!NetUtils
				.enableNetwork(this.getApplicationContext())) {
			MyToast.showMessage(CoolAppActivity.this, R.string.LoadNetWorkError,
					2130837613);
			refreshListView.onRefreshComplete();

			if ((appList == null) || (appList.size() == 0)) {
				Logger.d("应用列表showListViews null or size is zero");
				handler.sendEmptyMessage(0);
			} else {
				Logger.d("应用列表showListViews is not null");
				loadingLayout.setVisibility(View.GONE);
				footerProgress.setVisibility(View.GONE);
				if (autoLoadEnabled == true) {
					footerView.setVisibility(View.GONE);
				} else {
					footerView.setEnabled(true);
					footerView.setVisibility(View.VISIBLE);
					footerText.setVisibility(View.VISIBLE);
					footerText.setText("点击加载更多");
				}
			}
		}

	}

	protected void footerViewShouldShowOrNot() {
		// Visibility follows list size only: an empty list hides the footer, a non-empty one shows
		// it and its text.
		if ((appList == null) || (appList.size() == 0))
			footerView.setVisibility(View.GONE);
		else {
			footerView.setVisibility(View.VISIBLE);
			footerText.setVisibility(View.VISIBLE);
		}

	}

	public void hideLoading() {
		footerView.setVisibility(View.GONE);
	}

	public void initDownNewsStrategy() {
		// Strategy 21 always auto-loads, 22 auto-loads only on Wi-Fi and otherwise shows a
		// tappable footer, and 23 always shows the tappable footer; any other value leaves
		// autoLoadEnabled unchanged. The final footerViewShouldShowOrNot call then sets the
		// footer's visibility from the list size, overriding what the branch chose.
		boolean isWifi = NetUtils.isWifi(this);
		int refreshStrategy = sharedPref.getRefreshStrategy(this);
		if (refreshStrategy == 21) {
			footerView.setVisibility(View.GONE);
			footerText.setText("正在加载...");
			autoLoadEnabled = true;
		} else if ((refreshStrategy == 22)
				&& (isWifi)) {
			footerView.setVisibility(View.GONE);
			autoLoadEnabled = true;
		} else if ((refreshStrategy == 22)
				&& (!isWifi)) {
			footerView.setVisibility(View.VISIBLE);
			autoLoadEnabled = false;
			footerProgress.setVisibility(View.GONE);
			footerText.setText("点击加载更多");
			footerText.setVisibility(View.GONE);
			footerView.setEnabled(true);
		} else if (refreshStrategy == 23) {
			footerView.setVisibility(View.VISIBLE);
			autoLoadEnabled = false;
			footerProgress.setVisibility(View.GONE);
			footerText.setText("点击加载更多");
			footerView.setEnabled(true);
		}
		footerViewShouldShowOrNot();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The back image carries this id, so tapping it finishes the activity.
		case R.id.tv_left_metu: {
			this.finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coolapp);

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				this, "image_coolapp_list");
		// Passes 0.1 as the memory cache fraction for the image_coolapp_list cache that
		// addImageCache attaches below.
		cacheParams.setMemCacheSizePercent(this, 0.1F);

		int imageThumbSize = this.getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_size);
		int imageThumbSpacing = this.getResources().getDimensionPixelSize(
				R.dimen.image_thumbnail_spacing);
		imageFetcher = new ImageFetcher(this, imageThumbSize, imageThumbSpacing);
		imageFetcher.setLoadingImage(R.drawable.news_default_pic);
		imageFetcher.addImageCache(this.getSupportFragmentManager(),
				cacheParams);

		layoutInflater = LayoutInflater.from(getApplicationContext());
		titleText = (TextView) findViewById(R.id.tv_news_middle_title);
		headerLayout = (LinearLayout) findViewById(R.id.ll_news_subscribe_header);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_news_subscribe_root);

		backButton = (ImageView) findViewById(R.id.tv_left_metu);
		backButton.setOnClickListener(this);

		refreshListView = (PullToRefreshListView) findViewById(R.id.listview);
		refreshListView.setOnRefreshListener(this);

		listView = refreshListView.getRefreshableView();
		listView.setVisibility(View.VISIBLE);
		emptyLayout = (RelativeLayout) findViewById(R.id.rl_empty_container);
		loadingProgress = (ProgressBar) findViewById(R.id.progress_loading);
		emptyText = (TextView) findViewById(R.id.tv_empty_text);

		// 加载中的页面
		loadingLayout = (LinearLayout) findViewById(2131034230);

		// 空列表的提示信息和图标
		emptyImage = (ImageView)findViewById(R.id.iv_empty_image);
		// 加载更多
		footerView = layoutInflater.inflate(R.layout.listview_load_more, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_response);
		footerProgress = (ProgressBar) footerView
				.findViewById(2131034261);

		// The footer is added before setAdapter, which older ListView versions require for footers
		// to appear.
		listView.addFooterView(footerView);
		appAdapter = new AppAdapter(this, appList, imageFetcher);
		listView.setAdapter(appAdapter);
		listView.setOnItemClickListener(this);

		listView.setOnScrollListener(new CoolAppScrollListener(this));

		footerView.setOnClickListener(new LoadMoreClickListener(this));

		app = HMApplication.getInstance();

		// The database and DAO must be assigned before loadAppList runs at the end of onCreate,
		// since the database path uses both.
		database = ((HMApplication) getApplication()).getDatabase();
		sharedPref = new SharedPref();
		newsContentDao = NewsContentDao.getInstance();
		HMApplication.getInstance().addActivity(this);

		IntentFilter localIntentFilter = new IntentFilter();
		// Listens for connectivity changes; the receiver is unregistered in onDestroy only if it
		// was created.
		localIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		this.networkReceiver = new ConnectivityReceiver(this);
		this.registerReceiver(this.networkReceiver, localIntentFilter);

		loadAppList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears every recorded refresh time, not only the entry for refreshId.
		Global.newsCommentRefreshTimes.clear();

		if (this.networkReceiver != null) {
			this.unregisterReceiver(this.networkReceiver);
		}
		HMApplication.getInstance().removeActivity(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppInfo appInfo = ((AppInfo) ((Adapter) parent.getAdapter())
				.getItem(position));
		// Installed apps are launched through the package name copied in loadAppList; any other
		// entry opens its download URL with a VIEW intent.
		if (appInfo.isInstalled() == true) {
			AppUtils.startAppByPackageName(this, appInfo.getPackageName());
			return;
		}

		String downLoadUrl = appInfo.getAppDownLoadUrl();
		Intent localIntent = new Intent("android.intent.action.VIEW",
				Uri.parse(downLoadUrl));
		startActivity(localIntent);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		dbLoaded = false;
		isRefreshing = true;
		fetchAppsFromNet();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so the footer matches the current Wi-Fi state and saved strategy
		// each time the screen comes back.
		initDownNewsStrategy();
	}

	public void saveData(ArrayList apps) {
		// Hands the list to SaveAppsRunnable on the SoftUtils executor, so the caller does not
		// perform the save itself.
		SoftUtils.getExecutor().execute(new SaveAppsRunnable(this, apps));
	}
}
