/*
 * Shows the news list for one category, with a swipeable header pager of top stories, a footer for
 * loading older items and pull-to-refresh. loadNewsList and loadNewsListByCategory clear the
 * screen and switch the static categoryId, then either replay the category from the in-memory
 * DataManager maps or start a background runnable; dateFromSqliteOrNet fills those maps from
 * SQLite. Network results arrive through handler objects that call back into showListViews,
 * appendNews and the list-reset methods. DataManager.currentList backs the list adapter, and its
 * element 0 is a NewsDTO whose topNews list is copied into topNewsList for the pager. The loading
 * flag keeps refreshes and load-more requests from overlapping, and UI work is sent either as
 * numbered messages to CenterListHandler or as runnables on the UI thread.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.HMApplication.DataManager;
import com.lordarel.R;
import com.lordarel.app.BasicFragment;
import com.lordarel.app.news.adapter.NewsAdapter;
import com.lordarel.app.news.adapter.VPFragmentAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.http.AsyncHttpClient;
import com.lordarel.core.http.RequestParams;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase.OnRefreshListener;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.views.MyViewPager;
import com.lordarel.views.RoundCornerImageView;
import com.lordarel.views.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Item clicks come from news rows, refresh events from the pull gesture, and view clicks from the
 * title-bar refresh button; all three are wired in findView.
 */
public class CenterListFragment extends BasicFragment implements
		OnItemClickListener, OnRefreshListener, OnClickListener
{
	static final String TAG = CenterListFragment.class.getSimpleName();

	/**
	 * List footer that applyRefreshSettings either hides or turns into a tap-to-load-more row,
	 * with the text and spinner switched by showLoading.
	 */
	View footerView;
	/**
	 * Broadcast action that CenterListReceiver is registered for in onCreateView.
	 */
	public static final String COMMENT_CHANGED = "Comment_Already_Changed";
	ImageView refreshButton;
	ProgressBar refreshProgress;
	ListView listView;
	/**
	 * Copied from Global.IS_EARLIER_DOWN_OK in onActivityCreated; while true,
	 * loadNewsListByCategory skips the memory maps, so loading always goes through the background
	 * runnable.
	 */
	boolean fromCache;
	/**
	 * Shared by reference with VPFragmentAdapter and the page indicator, so it is cleared and
	 * refilled in place and never replaced.
	 */
	ArrayList topNewsList = new ArrayList();
	/**
	 * Static id of the category on screen; callbacks compare their own id with it so results for a
	 * category the user has left are dropped.
	 */
	public static long categoryId;
	public static boolean isLeftstart = false;
	public static boolean isRightstart = false;
	NewsAdapter newsAdapter;
	VPFragmentAdapter topPagerAdapter;
	LinearLayout emptyLayout;
	private RelativeLayout headerLayout;
	/**
	 * Set before a request starts and cleared in restListViewContent or checkNetworkState;
	 * onClick, onRefresh and getMoreData check it so requests do not overlap.
	 */
	boolean loading;
	UnderlinePageIndicator pageIndicator;
	TextView footerText;
	ProgressBar footerProgress;
	PullToRefreshListView pullListView;
	SQLiteDatabase database;
	NewsContentDao contentDao;
	/**
	 * Receives the numbered UI messages (what codes such as 0, 1, 3, 4, 5, 6 and 17) sent
	 * throughout this class.
	 */
	Handler handler = new CenterListHandler(this);
	int pageIndex = 0;
	/**
	 * Snapshot of Global.refresh_total_number taken just before message 6 is sent.
	 */
	int refreshTotalNumber;
	public String categoryName;
	private SharedPref sharedPref;
	/**
	 * Static; set by applyRefreshSettings, and when false refreshListView makes the load-more
	 * footer visible again.
	 */
	static boolean refreshOnWifi;
	private int imageDownloadStrategy;
	private View rootView;
	private int pageNum = 1;
	/**
	 * Used to size the pager header as screenWidth * 300 / 544, so onCreateView must set it before
	 * calling findView.
	 */
	private int screenWidth;
	private CenterListReceiver viewStateReceiver;
	private TextView categoryTitle;
	private Typeface typeface;

	private HMApplication app;

	private ImageView refreshIcon;

	private RelativeLayout titleBar;

	private ImageView headerIcon;

	private ImageView profileIcon;

	private MyViewPager topPager;

	private LayoutInflater inflater;

	RoundCornerImageView userIcon;

	/**
	 * Static host activity set in onCreateView; findView, applyRefreshSettings and getMoreData use
	 * it instead of getActivity().
	 */
	static BaseActivity activity;

	/**
	 * Takes a pooled Message, puts the value in arg1 and posts it with what = 4.
	 */
	void sendPageMessage(int pageSize)
	{
		Message msg = Message.obtain();
		msg.arg1 = pageSize;
		msg.what = 4;
		handler.sendMessage(msg);
	}

	/**
	 * Saves the pull time for this category in shared preferences, resets the global refresh
	 * counter and flag, then asks for the newest items at offset 0. The handler is given the
	 * category id so its result can be matched against the category on screen. loading stays true
	 * until restListViewContent or checkNetworkState clears it.
	 */
	private void loadNewsFromNet(long categoryId)
	{
		loading = true;
		if (sharedPref == null)
		{
			sharedPref = new SharedPref();
		}
		sharedPref.setLastPullRefresh(getActivity(),
				System.currentTimeMillis(), categoryId);

		Global.refresh_total_number = 0;// 网络请求总数置为零
		Global.IS_EARLIER_DOWN_OK = false;// 提占位判断是请求网络数据
		GetDataFromNetUtils.getNearestNewsFromNet(categoryId, 0, new CenterListLoadDataHandler(this,
				categoryId));

	}

	/**
	 * 显示新闻列表
	 * 
	 * @param categoryId
	 */
	void showListViews(long categoryId)
	{
		Logger.d("新闻列表showListViews 1 ");
		pullListView.onRefreshComplete();
		if (categoryId == CenterListFragment.categoryId)
		{
			if (DataManager.currentList != null
					&& DataManager.currentList.size() != 0)
			{
				Logger.d("新闻列表showListViews is not null");
				emptyLayout.setVisibility(View.GONE);
				refreshListView();
				// The spinner is visible only when the refresh started from the title button in
				// onClick, so only then is it swapped back to the button.
				if (refreshProgress.isShown())
				{
					refreshProgress.setVisibility(View.GONE);
					refreshButton.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				Logger.d("新闻列表showListViews null or size is zero");
				handler.sendEmptyMessage(0);
			}
		}
		Logger.d("新闻列表 showListViews 2");
	}

	/**
	 * 请求头条新闻
	 * 
	 * @param categoryId
	 * @param newsList
	 */
	void getTopNewsFromNet(long categoryId, ArrayList newsList)
	{
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("action", "newsAction");
		params.put("categoryId", Long.valueOf(categoryId));
		params.put("method", "getTopNews");
		client.post(IFUtils.HOST_LOCAL, params, new NewsListResponseHandler2(
				this, categoryId, newsList));
	}

	/**
	 * 先从数据库读取，没有再请求网络
	 * 
	 * @param categoryId
	 * @param newsList
	 * @param dto
	 */
	void dateFromSqliteOrNet(long categoryId, ArrayList newsList,
			NewsDTO dto)
	{
		Logger.e("tag", "CenterListFragment---dateFromSqliteOrNet==");
		ArrayList tempNewsList = newsList;
		NewsDTO topDto = dto;
		try
		{
			database.beginTransaction();
			tempNewsList = contentDao.findNewsByCategoryId(database,
					categoryId);
			topDto = contentDao.findTopNews(database, categoryId);
			database.setTransactionSuccessful();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Guards endTransaction so the finally block does not fail when beginTransaction
			// itself threw.
			if (database.inTransaction())
			{
				database.endTransaction();
			}
		}
		if (topDto != null)
		{
			Logger.d(TAG, String.valueOf(topDto.topNews) + "到这里额");
		}
		Logger.e("tag", "CenterListFragment---到这里额");
		if (tempNewsList != null && tempNewsList.size() > 0
				&& topDto != null && topDto.topNews != null
				&& topDto.topNews.size() > 0)
		{
			Logger.e("tag", "CenterListFragment---已有");
			DataManager.newsMap.put(categoryId, tempNewsList);
			DataManager.topNewsMap.put(categoryId, topDto);
			// When the global flag is set, the refresh count is captured and message 6 is sent
			// before the cached category is shown.
			if (Global.IS_EARLIER_DOWN_OK)
			{
				refreshTotalNumber = Global.refresh_total_number;
				handler.sendEmptyMessage(6);
			}
			showCachedCategory(categoryId);
		}
		else
		{
			Logger.e("tag", "CenterListFragment---网络");
			showNoDataMessage();
		}
	}

	/**
	 * Passes the list and category to a runnable on the shared executor so that work stays off the
	 * calling thread.
	 */
	void processNewsListAsync(ArrayList newsList, long categoryId)
	{
		SoftUtils.getExecutor().execute(
				new CenterListCacheNewsRunnable(this, newsList, categoryId));
	}

	/**
	 * getActivity() is null once the fragment is detached; the rows are then dropped rather than
	 * posted.
	 */
	void updateListOnUi(ArrayList newsList)
	{
		if (getActivity() != null)
		{
			getActivity().runOnUiThread(new AddNewsListRunnable2(
					this, newsList));
		}
	}

	/**
	 * Posts CategoryUpdateRunnable to the UI thread; nothing happens while the fragment is
	 * detached.
	 */
	void showCachedCategory(long categoryId)
	{
		// 显示缓存数据
		if (getActivity() != null)
		{

			getActivity().runOnUiThread(
					new CategoryUpdateRunnable(this, categoryId));
		}
	}

	/**
	 * 重复判断
	 * 
	 * @param dto
	 * @param list
	 */
	static void removeTopNewsDuplicates(NewsDTO dto, ArrayList list)
	{

		if (dto != null && list != null)
		{
			ArrayList items = dto.topNews;

			// A DTO without topNews leaves the list untouched.
			if (items == null)
			{
				return;
			}
			Logger.d(TAG, "list来了" + items.toString());

			final int size = dto.topNews.size();
			for (int i = 0; i < size; i++)
			{

				NewsDTO d = (NewsDTO) items.get(i);
				long id = d.getNewsId();
				for (int j = 0; j < list.size(); j++)
				{
					if (id == (((NewsDTO) list.get(j)).getNewsId()))
					{
						list.remove(j);
						break;
					}
				}
			}
		}
	}

	/**
	 * 领取下拉新闻
	 * 
	 * @param newsList
	 */
	synchronized void appendNews(ArrayList newsList)
	{
		DataManager.currentList.addAll(newsList);
		newsAdapter.notifyDataSetChanged();
	}

	/**
	 * 检查缓存
	 * 
	 * @param categoryId
	 */
	synchronized void showCategoryNews(long categoryId)
	{

		if (categoryId == CenterListFragment.categoryId)
		{
			NewsDTO topList = (NewsDTO) DataManager.topNewsMap
					.get(categoryId);
			ArrayList newsList = (ArrayList) DataManager.newsMap
					.get(categoryId);

			if (topList != null && newsList != null)
			{
				DataManager.currentList.clear();
				newsAdapter.notifyDataSetChanged();

				DataManager.currentList.add(topList);
				newsAdapter.notifyDataSetChanged();
				removeTopNewsDuplicates(topList, newsList);
				updateListOnUi(newsList);
			}
		}
	}

	/**
	 * 打开头条新闻正文
	 * 
	 * @param position
	 */
	void gotoContentPage(int position)
	{
		Logger.e("pagenum", "gotoContentPage , position==" + position);
		NewsDTO dto = (NewsDTO) topNewsList.get(position);
		String title = dto.getTitle();
		String publishDate = dto.getPublishDate();
		long commentCount = dto.getCommentCount();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("publishDate", publishDate);
		args.putLong("Can_Sliding", 1);
		args.putLong("categoryId", categoryId);
		args.putLong("newsId", dto.newsId);
		args.putLong("commentCount", commentCount);
		args.putInt("position", position);
		Intent intent = new Intent(getActivity(),
				NewsContentActivity.class);
		intent.putExtras(args);
		getActivity().startActivity(intent);
		getActivity().overridePendingTransition(
				R.anim.sildinp, R.anim.sildout);
		dto.setIsRead(1);
	}

	/**
	 * Acts only while attached and offline: sends message 3, then message 4 with the category id
	 * as arg1, and clears loading so a later retry is not blocked.
	 */
	void checkNetworkState()
	{
		if (getActivity() != null
				&& !NetUtils.enableNetwork(getActivity()
						.getApplicationContext()))
		{
			handler.sendEmptyMessage(3);
			sendPageMessage((int) categoryId);
			loading = false;
		}
	}

	/**
	 * sharedPref must be non-null; onStart creates it first. Pull strategy 21, or 22 on Wi-Fi,
	 * hides the footer and sets refreshOnWifi. Strategy 22 off Wi-Fi, or 23, shows the footer as a
	 * tap-to-load-more row. Image strategy 11, 12 (split by Wi-Fi) or 13 sets exactly one of the
	 * four Global download flags. Any other value leaves the footer, refreshOnWifi and the flags
	 * as they were. Finally the lists are re-notified on the UI thread.
	 */
	final void applyRefreshSettings()
	{
		boolean isWifi = NetUtils.isWifi(activity);
		int settingPullStrategy = sharedPref
				.getRefreshStrategy(activity);
		if (settingPullStrategy == 21)
		{
			footerView.setVisibility(View.GONE);
			refreshOnWifi = true;
		}
		else if (settingPullStrategy == 22 && isWifi)
		{
			footerView.setVisibility(View.GONE);
			refreshOnWifi = true;
		}
		else if (settingPullStrategy == 22 && !isWifi)
		{
			footerView.setVisibility(View.VISIBLE);
			refreshOnWifi = false;
			footerProgress.setVisibility(View.GONE);
			footerText.setText("点击加载更多");
			footerView.setEnabled(true);
		}
		else if (settingPullStrategy == 23)
		{
			footerView.setVisibility(View.VISIBLE);
			refreshOnWifi = false;
			footerProgress.setVisibility(View.GONE);
			footerText.setText("点击加载更多");
			footerView.setEnabled(true);
		}
		imageDownloadStrategy = sharedPref
				.getImageDownloadStrategy(activity);
		if (imageDownloadStrategy == 11)
		{
			Global.always_download = true;
			Global.wifi_download = false;
			Global.wifi_download_but_notwifi = false;
			Global.never_download = false;
		}
		else if (imageDownloadStrategy == 12 && isWifi)
		{
			Global.always_download = false;
			Global.wifi_download = true;
			Global.wifi_download_but_notwifi = false;
			Global.never_download = false;
		}
		else if (imageDownloadStrategy == 12 && !isWifi)
		{
			Global.always_download = false;
			Global.wifi_download = false;
			Global.wifi_download_but_notwifi = true;
			Global.never_download = false;
		}
		else if (imageDownloadStrategy == 13)
		{
			Global.always_download = false;
			Global.wifi_download = false;
			Global.wifi_download_but_notwifi = false;
			Global.never_download = true;
		}
		if (activity != null)
		{
			activity.runOnUiThread(new NotifyNewsListsAltRunnable(
					this));
		}
	}

	/**
	 * Reloads the lists, brings the footer back when refreshOnWifi is false, and scrolls to the
	 * first row.
	 */
	final void refreshListView()
	{
		resetListView();
		if (!refreshOnWifi)
		{
			footerView.setVisibility(View.VISIBLE);
		}
		listView.setSelection(0);
	}

	/**
	 * Runs restListViewContent on the UI thread when attached; when detached it runs it directly
	 * on the calling thread.
	 */
	final void resetListView()
	{
		Logger.d("新闻列表resetListView begin");
		if (getActivity() != null)
		{
			getActivity().runOnUiThread(new CenterRefreshRunnable(
					this));
		}
		else
		{
			restListViewContent();
		}

		Logger.d("新闻列表resetListView End");
	}

	/**
	 * Hides and shows the list around the adapter notify, then copies the topNews of row 0 into
	 * topNewsList for the pager. If row 0 has no topNews, it clears loading and returns early, so
	 * the pager is not repositioned. When the pager is at 0 or before, more than two top items
	 * send it to size * 5 (4 items give page 20). Otherwise it moves to 1 and back to 0, so the
	 * pager goes through a page change and ends on the first page.
	 */
	final void restListViewContent()
	{
		Logger.d("新闻列表restListView begin");
		pullListView.setVisibility(View.GONE);
		newsAdapter.notifyDataSetChanged();
		pullListView.setVisibility(View.VISIBLE);

		ArrayList list = DataManager.currentList;
		Logger.d(TAG, list.toString());
		if (list != null && list.size() > 0)
		{
			NewsDTO dto = (NewsDTO) list.get(0);
			if (dto != null)
			{
				ArrayList items = dto.topNews;

				if (items == null)
				{
					loading = false;
					return;
				}

				topNewsList.clear();
				topPagerAdapter.notifyDataSetChanged();
				for (Iterator it = items.iterator(); it
						.hasNext();)
				{
					NewsDTO d = (NewsDTO) it.next();

					topNewsList.add(d);
				}
			}
		}
		if (getActivity() != null)
		{
			// Posting to the decor view runs the adapter notifications after the current UI
			// message, once topNewsList is refilled.
			getActivity().getWindow().getDecorView()
					.post(new NotifyAdaptersIfActiveRunnable(this));
		}
		Logger.d(TAG, "终极" + topPagerAdapter.toString());
		Logger.d(TAG, "终极dtos" + topNewsList.toString());

		if (topPager.getCurrentItem() <= 0)
		{
			if (this.topNewsList.size() > 2)
			{
				topPager.setCurrentItem(topNewsList.size() * 5);
			}
			else
			{
				topPager.setCurrentItem(1);
				topPager.setCurrentItem(0);
			}

		}
		// Clearing loading here re-enables the refresh button, pull-to-refresh and load-more.
		loading = false;
		Logger.d("新闻列表restListView end");
	}

	final void showNoDataMessage()
	{
		handler.sendEmptyMessage(1);
	}

	@Override
	public void applyTheme()
	{
		ThemeSettingHelper
				.setViewBackgroudColor(getActivity(), rootView
						.findViewById(R.id.content_frame),
						R.color.window_default);

		ThemeSettingHelper.setViewBackgroud(getActivity(),
				titleBar, R.drawable.category_title);

		ThemeSettingHelper.setImageViewSrc(getActivity(),
				headerIcon, R.drawable.nav_menu);

		if (!Global.UserHasLogin)
		{
			ThemeSettingHelper.setImageViewSrc(getActivity(),
					userIcon, R.drawable.head_default);
		}

		ThemeSettingHelper.setImageViewSrc(getActivity(),
				profileIcon, R.drawable.bookmark);

		ThemeSettingHelper.setTextViewColor(getActivity(),
				categoryTitle, R.color.category_text);

		ThemeSettingHelper.setImageViewSrc(getActivity(),
				refreshButton, R.drawable.btn_nav_refresh);
		ThemeSettingHelper.setImageViewSrc(getActivity(),
				refreshIcon, R.drawable.empty_refresh);
		if (getActivity() != null)
		{
			getActivity().runOnUiThread(
					new NotifyNewsListsRunnable(this));
		}
	}

	/**
	 * The host must be a LeftAndRightActivity (cast here for the list image fetcher), and activity
	 * and screenWidth must already be set. Header and footer are added before setAdapter, which
	 * older ListView versions require. newsAdapter is bound to DataManager.currentList itself, so
	 * later changes to that list appear after a notify.
	 */
	public void findView(View rootView)
	{

		inflater = LayoutInflater.from(activity);

		titleBar = (RelativeLayout) rootView
				.findViewById(R.id.category_title_layout);
		headerIcon = (ImageView) rootView
				.findViewById(R.id.header_icon);
		userIcon = (RoundCornerImageView) rootView
				.findViewById(R.id.icon);
		profileIcon = (ImageView) rootView
				.findViewById(R.id.profile_icon);
		refreshButton = (ImageView) rootView
				.findViewById(R.id.refresh_button);
		refreshProgress = (ProgressBar) rootView
				.findViewById(R.id.refresh_progress);
		refreshButton.setOnClickListener(this);

		pullListView = (PullToRefreshListView) rootView
				.findViewById(R.id.news_list);
		// 设置一个新闻的类型参数
		pullListView.categoryId = categoryId;
		listView = pullListView.getRefreshableView();
		headerLayout = (RelativeLayout) inflater.inflate(
				R.layout.center_fragmeng_listview_top, null);
		listView.addHeaderView(headerLayout);
		topPager = (MyViewPager) headerLayout
				.findViewById(R.id.top_news);
		// Example: a 1080-pixel-wide screen gives 1080 * 300 / 544 = 595 pixels after integer
		// division; the same value goes to Global.headHeight and the layout height.
		topPager.setmPager(topPager, activity, (screenWidth * 300) / 544);
		Global.headHeight = (screenWidth * 300) / 544;
		LayoutParams params = new LayoutParams(
				LayoutParams.FILL_PARENT, (screenWidth * 300) / 544);
		topPager.setLayoutParams(params);
		topPagerAdapter = new VPFragmentAdapter(this,
				topNewsList, ((BaseActivity) getActivity()).mImageFetcherTop);

		topPager.setAdapter(topPagerAdapter);
		pageIndicator = (UnderlinePageIndicator) headerLayout
				.findViewById(R.id.indicator);
		pageIndicator.setViewPager(topPager);

		pageIndicator.setList(topNewsList);
		pageIndicator.setFades(false);

		// 监听触屏事件
		topPager.setOnSingleTouchListener(new CenterListTouchListener(this));

		listView.setVisibility(View.VISIBLE);
		listView.setOnItemClickListener(CenterListFragment.this);
		pullListView.setOnRefreshListener(this);
		categoryTitle = (TextView) rootView
				.findViewById(R.id.category_name);
		categoryTitle.setTypeface(typeface);
		categoryTitle.setText(Global.currentCategoryName);
		// 无数据提示页面
		emptyLayout = (LinearLayout) rootView
				.findViewById(R.id.list_empty);
		refreshIcon = (ImageView) rootView
				.findViewById(R.id.refresh_image);

		footerView = inflater.inflate(
				R.layout.center_fragmeng_footer, null);
		footerView.setEnabled(true);
		footerText = (TextView) footerView
				.findViewById(R.id.loadmore_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.loadmore_progress);
		listView.addFooterView(footerView);
		newsAdapter = new NewsAdapter(activity,
				DataManager.currentList,
				((LeftAndRightActivity) getActivity()).mImageFetcherList);
		listView.setAdapter(newsAdapter);
		listView.setOnScrollListener(new CenterListScrollListener(this));
		footerView.setOnClickListener(new CenterListRetryClickListener(this));

	}

	public UnderlinePageIndicator getIndicator()
	{
		return pageIndicator;
	}

	/**
	 * 网络更新
	 */
	public void getMoreData()
	{
		if (!NetUtils.enableNetwork(activity
				.getApplicationContext()))
		{
			MyToast.showMessage(activity, "网络不给力，请设置网络",
					R.drawable.icon_toast_shadow);
			hideLoading();
			return;
		}
		if (!loading)
		{

			long categoryId = CenterListFragment.categoryId;
			long refreshId = 0L;
			if (DataManager.currentList != null
					&& DataManager.currentList.size() > 0)
			{
				NewsDTO refreshDTO = (NewsDTO) DataManager.currentList
						.get(DataManager.currentList
								.size() - 1);
				refreshId = DateUtils
						.convert2long(refreshDTO.auditDate);
			}

			loading = true;
			GetDataFromNetUtils.getMoreNewsFromNet(categoryId,
					refreshId, new CenterListMoreDataHandler(this, categoryId));

		}
	}

	public void hideLoading()
	{
		footerView.setVisibility(View.GONE);
	}

	public void hideRefreshResult()
	{
		Animation hideAnim = new AlphaAnimation(1, 0);
		hideAnim.setDuration(300);
	}

	/**
	 * 导航项选择
	 */
	public void loadNewsList(long categoryId, String categoryName,
			final boolean fromSqliteOrNet)
	{
		Logger.e("tag", "CenterListFragment---loadNewsList");
		loading = fromSqliteOrNet;
		Global.headHeight = (screenWidth * 300) / 544;
		loadNewsListByCategory(categoryId, categoryName);
	}

	/**
	 * Clears both lists and their adapters first, so rows from the previous category never stay on
	 * screen, then switches the static category. A non-empty cached list plus a top DTO is shown
	 * straight from memory. Otherwise a new thread runs CenterListSaveNewsRunnable with whatever
	 * was found, which may be null.
	 */
	public void loadNewsListByCategory(long categoryId,
			String categoryName)
	{

		// 清空新闻列表数据
		this.categoryName = categoryName;
		ArrayList tempNewsList = null;
		NewsDTO dto = null;
		this.categoryTitle.setText(categoryName);
		Global.refershTimeId = categoryId;
		DataManager.currentList.clear();
		topNewsList.clear();
		newsAdapter.notifyDataSetChanged();
		topPagerAdapter.notifyDataSetChanged();

		pullListView.onRefreshComplete();
		pullListView.categoryId = categoryId;
		CenterListFragment.categoryId = categoryId;

		if (!fromCache)
		{
			tempNewsList = (ArrayList) DataManager.newsMap
					.get(categoryId);
			dto = (NewsDTO) DataManager.topNewsMap
					.get(categoryId);
			Logger.e("tag", "CenterListFragment---tempNewsList=="
					+ tempNewsList);
		}

		if (tempNewsList != null && tempNewsList.size() > 0
				&& dto != null)// 内存
		{
			Logger.e("tag", "CenterListFragment---已有");
			DataManager.newsMap.put(categoryId, tempNewsList);
			DataManager.topNewsMap.put(categoryId, dto);
			if (fromCache)
			{
				refreshTotalNumber = Global.refresh_total_number;
				handler.sendEmptyMessage(6);
			}
			showCachedCategory(categoryId);
		}
		else
		{
			Logger.e("tag", "CenterListFragment---FromSqliteOrNet==");

			new Thread(new CenterListSaveNewsRunnable(
					this, categoryId, tempNewsList, dto)).start();
		}
	}

	/**
	 * Coming back from picture news skips the reload once and clears that flag. fromCache is
	 * copied before loadNewsList so that load sees the current value.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		System.out.println("onActivityCreatedCenter");

		// 设置头部拉动对应事件
		// 头像点击
		headerIcon.setOnClickListener(new ToggleMenuClickListener2(
				this));
		// 书签
		profileIcon.setOnClickListener(new ShowSecondaryMenuClickListener(
				this));

		if (!Global.IS_FROM_PICTURE_NEWS)
		{
			fromCache = Global.IS_EARLIER_DOWN_OK;

			loadNewsList(Global.currentCategoryId,
					Global.currentCategoryName, false);
			Logger.d("tag", "去请求数据了");
		}
		Global.IS_FROM_PICTURE_NEWS = false;

	}

	/**
	 * Only the refresh button is handled, and clicks are ignored while loading. Offline, message 3
	 * is sent and the button stays visible.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.refresh_button:
			if (!loading)
			{
				if (NetUtils
						.enableNetwork(((BaseActivity) getActivity())
								.getApplicationContext()))
				{
					loading = true;
					loadNewsFromNet(categoryId);
					refreshProgress.setVisibility(View.VISIBLE);
					refreshButton.setVisibility(View.GONE);
				}
				else
				{
					handler.sendEmptyMessage(3);// 没有网络重连
					refreshProgress.setVisibility(View.GONE);
					refreshButton.setVisibility(View.VISIBLE);
				}

			}
			break;
		}
	}

	/**
	 * A retained instance keeps these fields across configuration changes, while onCreateView
	 * still runs again and re-registers the receiver.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setRetainInstance(true);
		Logger.e("tag", "CenterListFragment---onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.center_list_fragment,
				null);
		activity = (BaseActivity) getActivity();

		Display display = ((BaseActivity) getActivity())
				.getWindowManager().getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);
		screenWidth = metric.widthPixels;

		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/fzlth.TTF");
		findView(rootView);
		database = ((HMApplication) activity.getApplication())
				.getDatabase();
		contentDao = NewsContentDao.getInstance();
		app = HMApplication.getInstance();
		// Registers this fragment with the application object.
		app.addFragment(this);
		// 监听视图变化事件
		IntentFilter filter = new IntentFilter();
		filter.addAction("change_view_state");
		filter.addAction(COMMENT_CHANGED);
		// Connectivity changes reach CenterListReceiver along with the app's own actions.
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("exit");

		viewStateReceiver = new CenterListReceiver(this);
		// 注册广播
		activity.registerReceiver(viewStateReceiver, filter);
		Logger.e("tag", "CenterListFragment---onCreateView");
		return rootView;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		System.out.println("onDestroycenter");
	}

	/**
	 * Unregistering throws if the receiver is not registered. That exception is swallowed, and the
	 * field is nulled so a second call skips the block.
	 */
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (viewStateReceiver != null && activity != null)
		{
			try
			{
				activity.unregisterReceiver(viewStateReceiver);
			}
			catch (Exception e)
			{
			}
			finally
			{
				viewStateReceiver = null;
			}
		}
		System.out.println("onDestroyViewCenter++++++验证");
	}

	/**
	 * Resets the comment-count colour on the tapped row, then opens the article. The position
	 * extra is topNews.size() - 1 + position; for example, 5 top items and list position 3 give 7.
	 * Read state is set in memory at once and written on the application executor.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id)
	{
		TextView comm = (TextView) view
				.findViewById(R.id.commentNum);
		if (comm != null)
		{
			ThemeSettingHelper.setTextViewColor(activity, comm,
					R.color.comment_default);
		}
		NewsDTO dto = (NewsDTO) DataManager.currentList.get(position);
		Log.e(TAG, position + "");
		if (dto != null)
		{
			Bundle args = new Bundle();
			args.putLong("Can_Sliding", 1);
			args.putLong("categoryId", categoryId);
			args.putLong("commentCount", dto.getCommentCount());
			args.putInt("position",
					((NewsDTO) DataManager.currentList.get(0)).topNews
							.size()
							- 1 + position);
			Intent intent = new Intent(activity,
					NewsContentActivity.class);
			intent.putExtras(args);
			activity.startActivity(intent);
			activity.overridePendingTransition(
					R.anim.sildinp, R.anim.sildout);
			dto.setIsRead(1);
			final long newsId = dto.getNewsId();
			HMApplication.getExecutor().execute(new CenterListReadStateRunnable(this, newsId));
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		System.out.println("onPauseCenter");
	}

	/**
	 * While a load is running the gesture only sends message 17; otherwise it starts a fresh
	 * network load.
	 */
	@Override
	public void onRefresh()
	{
		if (loading)
		{
			handler.sendEmptyMessage(17);
		}
		else
		{
			loadNewsFromNet(categoryId);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		System.out.println("onResume");

		// 适配器处理数据
		if (topPagerAdapter != null)
		{
			topPagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("hello", "123");
	}

	/**
	 * sharedPref is recreated before applyRefreshSettings, which needs it. Message 5 is sent only
	 * when the sliding menu is closed and SoftUtils.through allows it for this category. The
	 * avatar view is tagged with its URL before the image fetcher loads into it.
	 */
	@Override
	public void onStart()
	{

		super.onStart();
		sharedPref = new SharedPref();
		applyRefreshSettings();
		if ((!((LeftAndRightActivity) getActivity()).getSlidingMenu()
				.isMenuShowing())
				&& SoftUtils.through(activity
						.getApplicationContext(), categoryId))
		{

			handler.sendEmptyMessage(5);
		}

		Global.text_size = this.sharedPref
				.getTextSize(activity);
		if (Global.USER != null)
		{
			String iconUrl = Global.USER.getFaceIcon();
			if (null != iconUrl && !"".equalsIgnoreCase(iconUrl))
			{
				userIcon.setTag(iconUrl);
				((LeftAndRightActivity) getActivity()).mImageFetcherIcon
						.loadImage(iconUrl, userIcon);
			}
		}

	}

	@Override
	public void onStop()
	{
		super.onStop();
		System.out.println("onStopCenter");
	}

	/**
	 * Turns the footer into an in-progress row, with the spinner visible and loading text.
	 */
	public void showLoading()
	{
		footerProgress.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
	}

	public void showRefreshResult()
	{
		Animation showAnim = new AlphaAnimation(0.2f, 1f);
		showAnim.setDuration(300);
	}

}
