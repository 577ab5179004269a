/*
 * Shows a pull-to-refresh list of picture news for category 10, backed by two static fields:
 * newsMap caches lists by category id, and currentList is the list the adapter displays. Data
 * comes from three paths: the network for the newest items (refreshFromNet), the network for older
 * items keyed by the last item's audit date (getMoreData), or the local database
 * (dateFromSqliteOrNet). Results arrive on worker threads or response handlers and are passed back
 * to the UI thread through runOnUiThread or through handler messages with what codes 0, 1, 3, 4
 * and 16. isLoading is set before each network request so overlapping requests are refused;
 * resetLoading and handleNoNetwork clear it. onCreateView wires the views, adapter, listeners and
 * a broadcast receiver, which onDestroyView unregisters, and onStart chooses the footer mode and
 * may start an initial load.
 */
package com.lordarel.app.news.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lordarel.app.news.adapter.PictureNewsAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.ImageUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.views.RoundCornerImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the click, item-click, pull-refresh and theme callbacks itself, so onCreateView
 * passes this same instance as the listener for the refresh button, the list items and the
 * pull-to-refresh view.
 */
public class CenterPictureFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener, ThemeSettingHelper.ThemeCallback {

    /**
     * Created and registered in onCreateView. onDestroyView unregisters it and sets it back to
     * null, and its null check keeps a second unregister from running.
     */
    private ConnectionChangeReceiver connectivityReceiver;

    /**
     * Static, so it is shared by every instance and outlives the fragment's views. Keys are boxed
     * long category ids and values are ArrayLists of news; the raw type is why every read is cast.
     */
    public static HashMap newsMap = new HashMap();
    /**
     * This exact instance is handed to PictureNewsAdapter, so it is only changed in place with
     * clear and addAll, never reassigned. It is also serialized into the detail Intent in
     * onItemClick.
     */
    public static ArrayList currentList = new ArrayList();

    static final String TAG = CenterPictureFragment.class.getSimpleName();
    private SharedPref sharedPref;
    /**
     * Set by initDownNewsStrategy: true for strategy 21, or 22 on Wi-Fi; false for 22 off Wi-Fi,
     * or 23.
     */
    boolean isManualLoadMode = false;
    private HMApplication app;
    private ImageView headerBackground;
    ImageView faceView;
    private BaseActivity activity;
    private ImageView topRightButton;
    SQLiteDatabase database;
    private RelativeLayout headerLayout;
    private LinearLayout topLayout;
    ImageView refreshButton;
    ProgressBar loadingBar;
    private TextView titleText;
    private int screenWidth;
    PullToRefreshListView refreshListView;
    ListView listView;
    PictureNewsAdapter adapter;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    private Typeface typeface;
    private LayoutInflater inflater;
    LinearLayout emptyLayout;
    private ImageView emptyIcon;
    private int headerHeight;
    private int iconSize;
    int state = 0;
    /**
     * True while a network request is outstanding. onClick, onRefresh and getMoreData check it
     * before starting another request.
     */
    boolean isLoading;

    /**
     * Every message this class sends (what 0, 1, 3, 4, 16) goes through this handler.
     */
    Handler handler = new CenterPictureHandler(this);

    /**
     * Posts ThroughCheckRunnable to the UI thread. When the fragment is detached, getActivity is
     * null and the call silently does nothing, so background callers must tolerate nothing
     * happening.
     */
    private void loadCategoryOnUiThread(long categoryId) {
        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new ThroughCheckRunnable(this, categoryId));
        }
    }

    /**
     * The pull-to-refresh spinner is always stopped, but the list is only updated for category 10.
     * With items in currentList it refreshes the list, hides the empty layout and swaps the
     * loading bar back to the refresh button; an empty list sends message 0 instead.
     */
    static void finishRefresh(CenterPictureFragment fragment, long categoryId) {
        fragment.refreshListView.onRefreshComplete();
        if (categoryId == 10L) {
            if (currentList != null && currentList.size() != 0) {
                fragment.refreshListUi();
                fragment.emptyLayout.setVisibility(View.GONE);
                if (fragment.loadingBar.isShown()) {
                    fragment.loadingBar.setVisibility(View.GONE);
                    fragment.refreshButton.setVisibility(View.VISIBLE);
                }
            } else {
                fragment.handler.sendEmptyMessage(0);
            }
        }
    }

    // Reads the stored news of the category; sends message 1 when nothing is stored.
    static void dateFromSqliteOrNet(CenterPictureFragment fragment, long categoryId, ArrayList list) {
        // The list argument is replaced by the query result; if the query throws, the caller's
        // value is kept and tested below instead.
        Logger.e("tag", "CenterPictureFragment---dateFromSqliteOrNet==");
        try {
            // No setTransactionSuccessful after an exception means ending the transaction rolls it
            // back. The inTransaction check avoids calling endTransaction when beginTransaction
            // itself failed.
            fragment.database.beginTransaction();
            list = NewsContentDao.getInstance().findAllNewsByCategoryId(fragment.database, categoryId);
            fragment.database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fragment.database.inTransaction()) {
                fragment.database.endTransaction();
            }
        }
        // A non-empty result is cached under its category and shown through
        // loadCategoryOnUiThread. A null or empty result sends message 1 through notifyNoData.
        if (list != null && list.size() > 0) {
            Logger.e("tag", "CenterPictureFragment---\u7f51\u7edc--yiyou");
            newsMap.put(categoryId, list);
            fragment.loadCategoryOnUiThread(categoryId);
        } else {
            Logger.e("tag", "CenterPictureFragment---\u7f51\u7edc");
            fragment.notifyNoData();
        }
    }

    static void saveNewsAsync(CenterPictureFragment fragment, ArrayList list, long categoryId) {
        // Runs SaveNewsToDbRunnable on the shared SoftUtils executor, so the caller's thread does
        // not wait for the database write.
        SoftUtils.getExecutor().execute(new SaveNewsToDbRunnable(fragment, list, categoryId));
    }

    static void loadCategory(CenterPictureFragment fragment, long categoryId) {
        fragment.loadCategoryOnUiThread(categoryId);
    }

    /**
     * Hands a fetched list to AddNewsListRunnable on the UI thread; the result is dropped if the
     * fragment has detached.
     */
    static void postNewsResult(CenterPictureFragment fragment, ArrayList list, long categoryId) {
        FragmentActivity hostActivity = fragment.getActivity();
        if (hostActivity != null) {
            hostActivity.runOnUiThread(new AddNewsListRunnable(fragment, categoryId, list));
        }
    }

    /**
     * Records the id in Global.refershTimeId before anything else. A cached non-empty list is
     * shown directly; otherwise LoadPageRunnable runs on a new thread and receives the null or
     * empty list.
     */
    static void loadNews(CenterPictureFragment fragment, long refershTimeId) {
        Global.refershTimeId = refershTimeId;
        fragment.refreshListView.onRefreshComplete();
        ArrayList list = (ArrayList) newsMap.get(refershTimeId);
        if (list != null && list.size() > 0) {
            Logger.e("tag", "CenterPictureFragment---\u5df2\u6709");
            newsMap.put(refershTimeId, list);
            fragment.loadCategoryOnUiThread(refershTimeId);
        } else {
            Logger.e("tag", "CenterPictureFragment---\u6ca1\u6709");
            Logger.e("tag", "CenterPictureFragment---FromSqliteOrNet==");
            new Thread(new LoadPageRunnable(fragment, refershTimeId, list)).start();
        }
    }

    /**
     * Ignores every category but 10, and leaves currentList as is when nothing is cached for 10.
     * The adapter is notified after the clear and again after the refill, and the list object
     * stays the same, so the adapter's reference remains valid.
     */
    static void updateCurrentList(CenterPictureFragment fragment, long categoryId) {
        if (categoryId == 10L) {
            ArrayList list = (ArrayList) newsMap.get(categoryId);
            if (list != null) {
                currentList.clear();
                fragment.adapter.notifyDataSetChanged();
                currentList.addAll(list);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing while the network is up or the fragment is detached. Otherwise it sends message
     * 3, then message 4, and clears isLoading so a later refresh can start.
     */
    static void handleNoNetwork(CenterPictureFragment fragment) {
        if (fragment.getActivity() != null
                && !NetUtils.enableNetwork(((BaseActivity) fragment.getActivity()).getApplicationContext())) {
            fragment.handler.sendEmptyMessage(3);
            fragment.sendNetErrorMessage();
            fragment.isLoading = false;
        }
    }

    static void resetLoading(CenterPictureFragment fragment) {
        fragment.isLoading = false;
    }

    /**
     * Message 1 is the no-data signal that dateFromSqliteOrNet sends on an empty read.
     */
    final void notifyNoData() {
        handler.sendEmptyMessage(1);
    }

    /**
     * isLoading is set before the request is made. The current time is stored as the last refresh
     * time for category 10 before any response arrives, so the time is saved even if the request
     * fails. getActivity is not null-checked, so the fragment must be attached.
     * MoreNewsResponseHandler receives the result.
     */
    private void refreshFromNet() {
        isLoading = true;
        SharedPref lastRefreshPref = new SharedPref();
        android.content.Context refreshContext = getActivity().getApplicationContext();
        long categoryId = 10L;
        long refreshTime = System.currentTimeMillis();
        lastRefreshPref.setLastRefershTime(refreshContext, categoryId, refreshTime);
        MoreNewsResponseHandler morenewsresponsehandler = new MoreNewsResponseHandler(this);
        GetDataFromNetUtils.getNearestPicNewsFromNet(categoryId, morenewsresponsehandler);
    }

    final void sendNetErrorMessage() {
        // The what code is 4 and arg1 carries 10, the same number used as the category id
        // throughout this class.
        Message message = Message.obtain();
        message.arg1 = 10;
        message.what = 4;
        handler.sendMessage(message);
    }

    final void refreshListUi() {
        // getActivity is not null-checked here, so callers must only use this while attached.
        getActivity().runOnUiThread(new RefreshFinishRunnable(this));
    }

    /**
     * Hides the list, notifies the adapter and shows the list again, so it is redrawn from the
     * updated currentList.
     */
    static void redrawList(CenterPictureFragment fragment) {
        fragment.refreshListView.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshListView.setVisibility(View.VISIBLE);
    }

    /**
     * Reapplies every themed color and drawable. The face image is reset only when no user is
     * logged in, so a loaded user avatar is kept. The final notify makes the rows bind again with
     * the new theme.
     */
    public void applyTheme() {
        android.app.Activity activity = this.getActivity();
        LinearLayout linearlayout = this.topLayout;

        ThemeSettingHelper.setViewBackgroudColor(activity, linearlayout, R.color.title_bg);
        android.app.Activity activity1 = this.getActivity();
        RelativeLayout relativelayout = this.headerLayout;

        ThemeSettingHelper.setViewBackgroud(activity1, relativelayout, R.drawable.head_bar_home);
        android.app.Activity activity2 = this.getActivity();
        ImageView imageview = this.headerBackground;

        ThemeSettingHelper.setImageViewSrc(activity2, imageview, R.drawable.logo);
        if (!Global.UserHasLogin) {
            android.app.Activity activity3 = this.getActivity();
            ImageView roundcornerimageview = this.faceView;

            ThemeSettingHelper.setImageViewSrc(activity3, roundcornerimageview, R.drawable.face);
        }
        android.app.Activity activity4 = this.getActivity();
        ImageView imageview1 = this.topRightButton;

        ThemeSettingHelper.setImageViewSrc(activity4, imageview1, R.drawable.icon_bar_diagonal);
        android.app.Activity activity5 = this.getActivity();
        ImageView imageview2 = this.refreshButton;

        ThemeSettingHelper.setImageViewSrc(activity5, imageview2, R.drawable.btn_refresh);
        android.app.Activity activity6 = this.getActivity();
        TextView textview = this.titleText;

        ThemeSettingHelper.setTextViewColor(activity6, textview, R.color.head_bar_title);
        android.app.Activity activity7 = this.getActivity();
        ImageView imageview3 = this.emptyIcon;

        ThemeSettingHelper.setImageViewSrc(activity7, imageview3, R.drawable.nonews);
        adapter.notifyDataSetChanged();
    }

    /**
     * The footer is visible exactly when currentList has items. Because initDownNewsStrategy ends
     * with this call, it overrides the strategy's choice: for example, strategy 23 with an empty
     * list still leaves the footer gone.
     */
    protected void footerViewShouldShowOrNot() {
        if (currentList == null || currentList.size() == 0) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages backwards: the request key is the last item's auditDate converted to long. It is 0
     * when the list is empty or its last item is null, so a first page asks with 0. Without
     * network it shows a toast and hides the footer, leaving isLoading untouched; if a load is
     * already running, the call does nothing.
     */
    public void getMoreData() {

        if (!(NetUtils.enableNetwork(getActivity().getApplicationContext()))) {
            MyToast.showMessageSad(getActivity(), R.string.net_work_error);
            hideLoading();
        } else if (!(this.isLoading)) {
            Object obj;
            long lastAuditDate;
            if (currentList != null && currentList.size() > 0) {
                obj = (NewsDTO) currentList.get(CenterPictureFragment.currentList.size() - 1);
                if (obj == null) {
                    lastAuditDate = 0L;
                } else {
                    String auditDate = ((NewsDTO) obj).auditDate;
                    lastAuditDate = DateUtils.convert2long(auditDate);
                }
            } else {
                lastAuditDate = 0;
            }
            // Set before the request is made, so a scroll or footer tap cannot start a second page
            // fetch until isLoading is cleared again.
            this.isLoading = true;
            long categoryId = 10L;
            NewsListResponseHandler newslistresponsehandler = new NewsListResponseHandler(this);
            GetDataFromNetUtils.getMorePicNewsFromNet(categoryId, lastAuditDate, newslistresponsehandler);
        }
    }

    public void hideLoading() {
        footerView.setVisibility(View.GONE);
    }

    /**
     * Reads the stored refresh strategy. With 21, or 22 on Wi-Fi, the footer is hidden and the
     * manual flag is set. With 22 off Wi-Fi, or 23, the footer becomes an enabled tap target with
     * its progress hidden. Any other value leaves the footer and the flag unchanged before the
     * final visibility check.
     */
    public void initDownNewsStrategy() {
        SharedPref sharedpref = this.sharedPref;
        android.app.Activity activity1 = this.getActivity();
        boolean wifi = NetUtils.isWifi(activity1);
        int refreshStrategy = sharedpref.getRefreshStrategy(getActivity());
        if (refreshStrategy == 21) {
            this.footerView.setVisibility(View.GONE);
            this.isManualLoadMode = true;
        } else if (refreshStrategy == 22 && wifi) {
            this.footerView.setVisibility(View.GONE);
            this.isManualLoadMode = true;
        } else if (refreshStrategy == 22 && !(wifi)) {
            this.footerView.setVisibility(View.VISIBLE);
            this.isManualLoadMode = false;
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setText("\u70B9\u51FB\u52A0\u8F7D\u66F4\u591A");
            this.footerView.setEnabled(true);
        } else if (refreshStrategy == 23) {
            this.footerView.setVisibility(View.VISIBLE);
            this.isManualLoadMode = false;
            this.footerProgress.setVisibility(View.GONE);
            this.footerText.setText("\u70B9\u51FB\u52A0\u8F7D\u66F4\u591A");
            this.footerView.setEnabled(true);
        }

        footerViewShouldShowOrNot();
    }

    /**
     * Header listeners are attached here because the header views are only assigned in
     * onCreateView, which runs before this callback.
     */
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImageView imageview = this.headerBackground;
        ToggleMenuClickListener togglemenuclicklistener = new ToggleMenuClickListener(this);
        imageview.setOnClickListener(togglemenuclicklistener);
        ImageView imageview1 = this.topRightButton;
        SecondaryMenuClickListener secondarymenuclicklistener = new SecondaryMenuClickListener(this);
        imageview1.setOnClickListener(secondarymenuclicklistener);
    }

    /**
     * Only the refresh button is handled, and taps are ignored while a load is running. Without
     * network it sends message 3 and keeps the button visible. Otherwise it starts refreshFromNet
     * and swaps the button for the progress bar, which finishRefresh later swaps back.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refreshButton:
                boolean loading = this.isLoading;
                if (loading == false) {
                    boolean networkEnabled = NetUtils.enableNetwork(((BaseActivity) getActivity()).getApplicationContext());
                    if (!networkEnabled) {
                        Handler messageHandler = this.handler;
                        // 8 and 0 are the platform values of View.GONE and View.VISIBLE.
                        byte what = 3;
                        messageHandler.sendEmptyMessage(what);
                        ProgressBar progressbar1 = this.loadingBar;
                        int gone = 8;
                        progressbar1.setVisibility(gone);
                        ImageView imageview = this.refreshButton;
                        int visible = 0;
                        imageview.setVisibility(visible);
                    } else {
                        refreshFromNet();
                        ProgressBar loadingProgress = this.loadingBar;
                        int shown = 0;
                        loadingProgress.setVisibility(shown);
                        ImageView imageview1 = this.refreshButton;
                        int hidden = 8;
                        imageview1.setVisibility(hidden);
                    }
                }
                break;
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Inflated with no parent; the fragment manager attaches the returned view itself.
        View rootView = layoutinflater.inflate(R.layout.fragment_right_center, null);
        Display display = ((BaseActivity) getActivity()).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        this.activity = (BaseActivity) getActivity();
        AssetManager assets = getActivity().getAssets();
        this.typeface = Typeface.createFromAsset(assets, "fonts/fzlth.TTF");
        FragmentActivity activity = getActivity();
        // 22dp and 177dp are converted to pixels for the current screen density and kept in
        // iconSize and headerHeight.
        float f = 22F;
        int dip2px = ImageUtils.dip2px(activity, f);
        this.iconSize = dip2px;
        FragmentActivity activity1 = getActivity();
        f = 177F;
        int dip2px2 = ImageUtils.dip2px(activity1, f);
        this.headerHeight = dip2px2;
        LayoutInflater layoutinflater1 = LayoutInflater.from(this.activity);
        this.inflater = layoutinflater1;
        LinearLayout linearlayout = (LinearLayout) rootView
                .findViewById(R.id.topLayout);
        this.topLayout = linearlayout;
        RelativeLayout relativelayout = (RelativeLayout) rootView
                .findViewById(R.id.headerLayout);
        this.headerLayout = relativelayout;
        ImageView imageview = (ImageView) rootView.findViewById(R.id.headerBackground);
        this.headerBackground = imageview;
        RoundCornerImageView roundcornerimageview = (RoundCornerImageView) rootView
                .findViewById(R.id.currentUserIcon);
        this.faceView = roundcornerimageview;
        ImageView imageview1 = (ImageView) rootView.findViewById(R.id.topRightButton);
        this.topRightButton = imageview1;
        ImageView imageview2 = (ImageView) rootView.findViewById(R.id.refreshButton);
        this.refreshButton = imageview2;
        ProgressBar progressbar = (ProgressBar) rootView.findViewById(R.id.loadingBar);
        this.loadingBar = progressbar;
        this.refreshButton.setOnClickListener(this);
        this.refreshListView = (PullToRefreshListView) rootView.findViewById(2131034342);
        PullToRefreshListView pulltorefreshlistview = this.refreshListView;
        // Copies CenterListFragment's static categoryId into the pull-to-refresh view before any
        // refresh can run.
        pulltorefreshlistview.categoryId = CenterListFragment.categoryId;
        ListView listview = (ListView) this.refreshListView
                .getRefreshableView();
        this.listView = listview;
        this.listView.setVisibility(View.VISIBLE);
        AdapterView.OnItemClickListener onitemclicklistener = this;
        this.listView.setOnItemClickListener(onitemclicklistener);
        this.refreshListView.setOnRefreshListener(this);
        this.titleText = (TextView) rootView.findViewById(R.id.titleText);
        this.titleText.setTypeface(this.typeface);
        LinearLayout linearlayout1 = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        this.emptyLayout = linearlayout1;
        ImageView imageview3 = (ImageView) rootView.findViewById(R.id.emptyIcon);
        this.emptyIcon = imageview3;
        LayoutInflater layoutinflater2 = this.inflater;
        int layoutId = R.layout.item_more_container;
        ViewGroup vg = null;
        View layout = layoutinflater2.inflate(layoutId, vg);
        this.footerView = layout;
        this.footerView.setEnabled(true);
        TextView textview = (TextView) this.footerView.findViewById(R.id.footerText);
        this.footerText = textview;
        ProgressBar progressbar1 = (ProgressBar) this.footerView.findViewById(R.id.footerProgress);
        this.footerProgress = progressbar1;
        // The footer is added before setAdapter, which older platform versions require for footer
        // views.
        this.listView.addFooterView(this.footerView);
        // The adapter shares the static currentList and uses the host's mImageFetcherTop, so the
        // host activity must be a LeftAndRightActivity or this cast throws.
        PictureNewsAdapter picturenewsadapter = new PictureNewsAdapter(this.activity, currentList, ((LeftAndRightActivity) getActivity()).mImageFetcherTop);
        this.adapter = picturenewsadapter;
        ListView listview1 = this.listView;
        PictureNewsAdapter picturenewsadapter1 = this.adapter;
        listview1.setAdapter(picturenewsadapter1);
        ListView listview2 = this.listView;
        NewsListScrollListener newslistscrolllistener = new NewsListScrollListener(this);
        listview2.setOnScrollListener(newslistscrolllistener);
        View view1 = this.footerView;
        MoreDataClickListener moredataclicklistener = new MoreDataClickListener(this);
        view1.setOnClickListener(moredataclicklistener);
        BaseActivity anActivity = this.activity;
        android.app.Application context = anActivity.getApplication();
        // The application's shared database handle, used later by dateFromSqliteOrNet inside a
        // transaction.
        SQLiteDatabase sqlitedatabase = ((HMApplication) context).getDatabase();
        this.database = sqlitedatabase;
        HMApplication hmapplication = HMApplication.getInstance();
        this.app = hmapplication;
        HMApplication hmapplication1 = this.app;
        CenterPictureFragment centerpicturefragment = this;
        hmapplication1.addFragment(centerpicturefragment);
        HMApplication hmapplication2 = HMApplication.getInstance();
        hmapplication2.addFragment(centerpicturefragment);
        // The receiver listens for both "change_view_state" and connectivity changes. It is
        // registered on the host activity and unregistered in onDestroyView, so it lives exactly
        // as long as this view.
        IntentFilter intentfilter = new IntentFilter();
        String viewStateAction = "change_view_state";
        intentfilter.addAction(viewStateAction);
        String connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE";
        intentfilter.addAction(connectivityAction);
        ConnectionChangeReceiver connectionchangereceiver = new ConnectionChangeReceiver(this);
        this.connectivityReceiver = connectionchangereceiver;
        FragmentActivity activity2 = this.getActivity();
        BroadcastReceiver broadcastreceiver = this.connectivityReceiver;
        activity2.registerReceiver(broadcastreceiver, intentfilter);
        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unregisters before the activity reference is lost and nulls the field, then removes this
     * fragment from the application's fragment registry.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.connectivityReceiver != null) {
            FragmentActivity activity = this.getActivity();
            BroadcastReceiver broadcastreceiver = this.connectivityReceiver;
            activity.unregisterReceiver(broadcastreceiver);
            this.connectivityReceiver = null;
        }
        HMApplication hmapplication = HMApplication.getInstance();
        CenterPictureFragment centerpicturefragment = this;
        hmapplication.removeFragment(centerpicturefragment);
    }

    /**
     * The clicked position indexes currentList directly. The title, id, collected flag, icon,
     * comment count, position and the whole serialized list are passed to NavImgActivity, so the
     * detail screen can page through the same items.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long j) {

        Object obj;

        String tag = TAG;
        StringBuilder stringBuilder = new StringBuilder().append("\u56FE\u7247\u65B0\u95FB\u5217\u8868\u70B9\u51FB  :position=");
        String message = stringBuilder.append(i).toString();
        Logger.d(tag, message);
        obj = (NewsDTO) currentList.get(i);
        String title = ((NewsDTO) obj).getTitle();
        long newsId = ((NewsDTO) obj).getNewsId();
        int collected = ((NewsDTO) obj).getCollected();
        long commentCount = ((NewsDTO) obj).getCommentCount();

        Bundle bundle1 = new Bundle();
        String titleKey = "title";
        bundle1.putString(titleKey, title);
        String newsIdKey = "newsId";
        bundle1.putLong(newsIdKey, newsId);
        String collectedKey = "collected";
        bundle1.putInt(collectedKey, collected);
        String iconKey = "icon";
        bundle1.putString(iconKey, ((NewsDTO) obj).getIcon());
        String commentCountKey = "commentCount";
        bundle1.putLong(commentCountKey, commentCount);
        String positionKey = "position";
        bundle1.putInt(positionKey, i);
        String listKey = "currentList";
        bundle1.putSerializable(listKey, currentList);

        Intent intent = new Intent(this.getActivity(), com.lordarel.app.news.activity.NavImgActivity.class);
        intent.putExtras(bundle1);
        this.startActivity(intent);
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * A pull while a load is running sends message 16 instead of starting a second request.
     */
    public void onRefresh() {
        boolean loading = this.isLoading;
        if (loading) {
            Handler messageHandler = this.handler;
            byte what = 16;
            messageHandler.sendEmptyMessage(what);
        } else {
            refreshFromNet();
        }
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every start: a fresh SharedPref, the footer strategy and an adapter refresh on the
     * UI thread. A logged-in user's face icon is loaded into the header when one is set.
     */
    public void onStart() {

        long l = 10L;
        super.onStart();
        SharedPref sharedpref = new SharedPref();
        this.sharedPref = sharedpref;
        initDownNewsStrategy();
        getActivity().runOnUiThread(new NotifyAdapterRunnable(this));

        String picList;

        if (Global.USER != null) {
            Logger.d("picList1:");
            picList = Global.USER.getFaceIcon();
            Logger.d("picList1:" + picList);
            if (picList != null && !"".equalsIgnoreCase(picList)) {
                // The view is tagged with the icon URL before mImageFetcherTop.loadImage is called
                // for it.
                this.faceView.setTag(picList);
                Logger.d("picList2:" + picList);
                ((LeftAndRightActivity) this.getActivity()).mImageFetcherTop.loadImage(picList, this.faceView);
                Logger.d("picList3:" + picList);
            }
        }
        // Global.headHeight is reset to 0 on every start.
        Global.headHeight = 0;
        // An initial load is posted when the list is empty, holds fewer than 18 items, or
        // SoftUtils.through reports true for category 10. For example, 20 cached items plus a
        // false result from through means no reload.
        if (currentList == null || currentList.size() < 18
                || SoftUtils.through(getActivity().getApplicationContext(), l)) {
            getActivity().runOnUiThread(new LoadTenPageRunnable(this));
        }

    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Switches the footer to its loading state: the progress bar is shown and the text is
     * replaced.
     */
    public void showLoading() {
        footerProgress.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        footerText.setText("\u6b63\u5728\u52a0\u8f7d...");
    }

}
