/*
 * Shows the comments of one news item, whose id comes from the launching intent, in a
 * pull-to-refresh list with a load-more footer. onStart applies the user's load-more and
 * image-download strategies, then fills commentList from the static in-memory map and falls back
 * to the database when the map has nothing for this id, posting messages to CommentHandler. A pull
 * refresh resets to page 1 and calls requestComments, which records the refresh time in Global and
 * sends the request with a GetCommentContentFromNet callback that caches the result. Helper
 * classes in this package read and write the package-visible fields. autoLoad and newsCommentMap
 * are static, so every instance shares them.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.lordarel.app.news.adapter.CommentAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.MyToast;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class NewsCommentActivity extends BasicActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener, ThemeSettingHelper.ThemeCallback {

    /**
     * Holds the last fetched comment page for each news id for the life of the process; onStart
     * reads it before falling back to the database.
     */
    public static ConcurrentHashMap newsCommentMap = new ConcurrentHashMap();
    
    private RelativeLayout topLayout, bottomLayout;
    private ImageView titleImage;
    private Button sendButton;
 
    private ImageView backButton,actionIcon;
    ImageView commentIcon;
    private TextView titleText;
    private LinearLayout commentBar;
    LinearLayout loadingLayout;
    PullToRefreshListView pullListView;
    ListView commentListView;
    ImageView emptyIcon;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    /**
     * Starts empty when the adapter is built. onStart replaces the reference with the cached or
     * database list, which can be null or empty when neither source has comments.
     */
    ArrayList commentList = new ArrayList();
    CommentAdapter commentAdapter;
    long newsId;// 这是当前新闻的id
    private NewsDTO newsDto;
    /**
     * True from the request callback's onStart until its onFinish or a no-network bail-out;
     * onRefresh ignores pulls while it is set.
     */
    boolean refreshing;
    /**
     * 1 means the first page: only then does the callback save results to the database, and for
     * any other page it shows the footer spinner.
     */
    int pageIndex = 1;

    private int pageSize = 20;

    final static String logTag = NewsCommentActivity.class.getSimpleName();

    SQLiteDatabase database;

    /**
     * Static, so the latest applyLoadStrategy call of any instance wins. The request callback and
     * handleNoNetwork read it to choose between hiding the footer and restoring its tap-to-load
     * state.
     */
    static boolean autoLoad;

    private CommentReceiver receiver;
    int scrollState = 0;
    
    private int commentType = 2;
    View footerView;
    TextView footerText;
    ProgressBar footerProgress;
    private SharedPref sharedPref;
    private int imageStrategy;
    private boolean firstLoad;
    
    /**
     * Receives the numbered messages sent from this class and from its callbacks.
     */
    Handler uiHandler = new CommentHandler(this);


    private ImageFetcher imageFetcher;

    // 在后台线程中保存评论
    static void saveComments(NewsCommentActivity activity, ArrayList list) {
        // Called only for the first page, from the request callback.
        SoftUtils.getExecutor().execute(new SaveCommentsTask(activity, list));
    }

    // 无网络时提示用户并结束当前刷新
    static void handleNoNetwork(NewsCommentActivity activity) {
        // Does nothing when a network is available. Otherwise, if comments are already shown, the
        // footer is reset the same way the callback's onFinish does it and message 1 is sent; if
        // none are shown, message 3 is sent instead, and refreshing is cleared in both cases.
        if (!NetUtils.enableNetwork(activity.getApplicationContext())) {
            MyToast.showMessage(activity.getApplicationContext(), 2131361803, 2130837613);
            activity.pullListView.onRefreshComplete();
            if (activity.commentList != null && activity.commentList.size() != 0) {
                if (autoLoad) {
                    activity.hideLoading();
                } else {
                    activity.footerProgress.setVisibility(View.GONE);
                    activity.footerText.setText("点击加载更多");
                    activity.footerView.setEnabled(true);
                    activity.footerView.setVisibility(View.GONE);
                }
                activity.uiHandler.sendEmptyMessage(1);
            } else {
                Logger.d("应用列表showListViews null or size is zero");
                activity.uiHandler.sendEmptyMessage(3);
            }
            activity.refreshing = false;
        }
    }
    
    @Override
    public void applyTheme() {
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), emptyIcon, 2130837593);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), commentIcon, 2130837979);
		ThemeSettingHelper.setViewBackgroudColor(NewsCommentActivity.this, topLayout, 2131099681);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), bottomLayout, 2130838080);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), sendButton, 2130837534);
		ThemeSettingHelper.setButtonHintColor(getApplicationContext(), sendButton, 2131099761);
	    ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton, 2130837577);
	    ThemeSettingHelper.setImageViewSrc(getApplicationContext(), titleImage, 2130837678);
	    ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleText, 2131099749);
	    ThemeSettingHelper.setTextViewColor(getApplicationContext(), loadingText, 2131099715);
	    ThemeSettingHelper.setViewBackgroud(getApplicationContext(), commentBar , 2130837527);
	    ThemeSettingHelper.setViewBackgroud(getApplicationContext(), actionIcon , 2130837581);
	}

    /**
     * 根据用户设置的加载更多策略和图片下载策略更新底部视图和全局下载标志
     */
    final void applyLoadStrategy() {
        // Example: strategy 22 on mobile data shows the footer with its tap-to-load text and sets
        // autoLoad false, while 22 on Wi-Fi hides it and sets autoLoad true. A value other than
        // 21, 22 or 23 leaves the footer and autoLoad as they were.
        boolean isWifi = NetUtils.isWifi(this);
        // 根据用户加载更多策略设置
        int loadMoreStrategy = sharedPref.getRefreshStrategy(this);

        if (loadMoreStrategy == 21) {
            footerView.setVisibility(View.GONE);
            footerText.setText("正在加载...");
            autoLoad = true;
        } else if ((loadMoreStrategy == 22 && isWifi)) {
            footerView.setVisibility(View.GONE);
            autoLoad = true;
        } else if ((loadMoreStrategy == 22 && !isWifi)) {
            footerView.setVisibility(View.VISIBLE);
            autoLoad = false;
            footerProgress.setVisibility(View.GONE);
            footerText.setText("点击加载更多");
            footerView.setVisibility(View.VISIBLE);
            footerView.setEnabled(true);
        } else if (loadMoreStrategy == 23) {
            footerView.setVisibility(View.VISIBLE);
            autoLoad = false;
            footerProgress.setVisibility(View.GONE);
            footerText.setText("点击加载更多");
            footerView.setEnabled(true);
        }

        // 根据用户图片加载更多策略设置
        imageStrategy = sharedPref.getImageDownloadStrategy(this);
        // Exactly one of the four Global download flags ends up true for 11, 12 or 13; any other
        // value leaves all four unchanged.
        if (imageStrategy == 11) {
            Global.always_download = true;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = false;
        } else if (imageStrategy == 12 && isWifi) {
            Global.always_download = false;
            Global.wifi_download = true;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = false;
        } else if (imageStrategy == 12 && !isWifi) {
            Global.always_download = false;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = true;
            Global.never_download = false;
        } else if (imageStrategy == 13) {
            Global.always_download = false;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = true;
        }
        // Runs last so that an empty list hides the footer even when a branch above made it
        // visible, as strategy 23 does.
        footerViewShouldShowOrNot();
    }

    protected void footerViewShouldShowOrNot() {
        if (commentList == null || commentList.size() == 0) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText("正在加载...");
    }

    public void hideLoading() {
        // Only the footer view is hidden; its text and spinner keep their state until showLoading
        // or a reset changes them.
        footerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.comment_block_action:
            Intent intent = new Intent(getApplicationContext(),
                    CommentSendActivity.class);
            // Nothing starts unless newsDto and its title are present; the composed text joins the
            // title with newsId and is passed along with the DTO.
            if (newsDto != null && null != newsDto.getTitle()) {
			StringBuilder contentLink = new StringBuilder(50);
			contentLink.append("@资讯晨报  ").append(newsDto.getTitle())
					.append("http://news.example/home.html#newsContext?id=")
					.append(newsId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("NewsDto", newsDto);
            bundle.putString("newsContentLink",	contentLink.toString());
            intent.putExtras(bundle);
            startActivity(intent);// 切换到评论发送页面
            overridePendingTransition(2130968587, 2130968588);
            }
            break;
        // This raw id is the one looked up for backButton in onCreate, so this is the back action:
        // an open adapter popup is dismissed before the activity finishes.
        case 2131034285:
            if (commentAdapter.popupWindow != null && commentAdapter.popupWindow.isShowing()) {
                commentAdapter.popupWindow.dismiss();
            }
            finish();
            overridePendingTransition(2130968591, 2130968592);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903079);

        ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(
                this, "image_newscomment_list");
        imageCacheParams.setMemCacheSizePercent(this, 0.1f);
        int width = this.getResources().getDimensionPixelSize(2131296281);
        int height = this.getResources().getDimensionPixelSize(2131296282);
        imageFetcher = new ImageFetcher(this, width, height);
        imageFetcher.setLoadingImage(2130837726);
        imageFetcher.addImageCache(this.getSupportFragmentManager(), imageCacheParams);
    
        Bundle b = getIntent().getExtras();
        // Assumes the launching intent carries extras. newsId is required, and newsDto may be
        // absent, in which case tapping the comment bar does nothing.
        newsId = b.getLong("newsId");
        newsDto = (NewsDTO) b.getSerializable("newsDto");

        //初始化控件
        actionIcon = (ImageView) this.findViewById(2131034173);
        topLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        titleImage = (ImageView) this.findViewById(R.id.send_title_image);
        sendButton = (Button) this.findViewById(R.id.btn_send_comment);
        backButton = (ImageView) this.findViewById(2131034285);
        backButton.setOnClickListener(this);

        commentBar = (LinearLayout) this.findViewById(R.id.comment_block_action);
        titleText = (TextView) this.findViewById(R.id.comment_find_title);
        pullListView = (PullToRefreshListView) this.findViewById(R.id.pull_to_refresh_listview);
        pullListView.setOnRefreshListener(this);

        commentListView = pullListView.getRefreshableView();
        emptyIcon = (ImageView) this.findViewById(R.id.no_comment_icon);
        commentIcon = (ImageView) this.findViewById(R.id.comment_from_icon);
        loadingLayout = (LinearLayout) this.findViewById(R.id.loading_layout);
        loadingProgress = (ProgressBar) this.findViewById(R.id.progressbar);
        loadingText = (TextView) this.findViewById(R.id.loading_text);

        //初始化 footerview
        footerView = View.inflate(getApplicationContext(),2130903076, null);
        footerView.setEnabled(true);
        footerText = (TextView) footerView.findViewById(R.id.footer_type_text);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_type_progress);
        // The footer is added before setAdapter, as ListView requires on older platform versions.
        commentListView.addFooterView(footerView);

        //初始化 Adapter
        commentAdapter = new CommentAdapter(
        getApplicationContext(), commentList,newsDto,imageFetcher);
        // The adapter is given the commentList object that exists at this point.
        commentListView.setAdapter(commentAdapter);

        //设置浏览评论监听器
        commentBar.setOnClickListener(this);

        //设置评论ScrollListener滚动监听
        commentListView.setOnScrollListener(new CommentScrollListener(this));

        //设置loadeMore监听器
        footerView.setOnClickListener(new CommentLoadMoreClickListener(this));

        //把当前的Actibity加入activity集合中
        HMApplication.getInstance().addActivity(this);

        //获取数据库
        database = ((HMApplication) this.getApplication()).getDatabase();
        //获取 sharedPref 对象
        sharedPref = new SharedPref();

        // 评论发送成功后刷新列表，在onDestroy中注销
        receiver = new CommentReceiver(this);
        registerReceiver(receiver, new IntentFilter(CommentSendActivity.COMMENT_CHANGED));

        firstLoad = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Rerun on every start so that a network change since the last visit updates autoLoad, the
        // footer and the download flags.
        applyLoadStrategy();
        
        ArrayList list = (ArrayList) newsCommentMap.get(newsId);
        // The database is read only when the map has no non-empty list for this id.
        if (list == null || list.size() <= 0) {
            // 内存中没有评论时从数据库读取
            try {
                // The transaction is ended only if still open. On an exception the stack trace is
                // printed and list keeps its null or empty value.
                database.beginTransaction();
                list = NewsContentDao.getInstance().getAllNewsCommentByNewsId(
                        database, newsId);
                database.setTransactionSuccessful();
                Logger.d(logTag, list.size() + "++++来自数据库");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            }
        }

        commentList = list;
        if (commentList != null && commentList.size() > 0) {
            // Message 1 is sent only when comments were found; message 5 is sent every time.
            uiHandler.sendEmptyMessage(1);
        } 
        uiHandler.sendEmptyMessage(5);
    }

    

    
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the recorded refresh times for all news ids, not just this one.
        Global.newsCommentRefreshTimes.clear();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}
        HMApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the adapter's popup open, Back or an unknown key code closes the popup and also
        // finishes the activity with the exit animation; otherwise normal key handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN)
                && commentAdapter.popupWindow != null
                && commentAdapter.popupWindow.isShowing()) {
            commentAdapter.popupWindow.dismiss();
            finish();
            overridePendingTransition(2130968591, 2130968592);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Records the time and marks newsId as the current refresh target before the request starts.
     * pageIndex is sent as it is, and this method never advances it.
     */
    final void requestComments() {
        // 注册当前newsId要刷新的时间
        Global.newsCommentRefreshTimes.put(newsId,
                System.currentTimeMillis());

        Global.currentRefreshId = newsId;
        // 网络处理，更新网络数据
        GetDataFromNetUtils.getCommmentContent(commentType, pageIndex,
                pageSize, newsId, new NewsCommentActivity$GetCommentContentFromNet(this, newsId));
    }

    @Override
    public void onRefresh() {
        // A pull while a request is running is ignored; otherwise paging goes back to the first
        // page of 20.
        if (!refreshing) {
            pageIndex = 1;
            pageSize = 20;
            requestComments();
        }
    }
}
