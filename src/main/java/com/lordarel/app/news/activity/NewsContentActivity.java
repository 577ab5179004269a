/*
 * Shows news stories in a swipeable ViewPager. The pages come either from DataManager.currentList,
 * with the header item's top stories flattened to the front, or from a single story built from the
 * launch id. Selecting a page makes that story current, stores its read state off the UI thread,
 * and asks the network for more stories when the reader nears the end. The bars offer sharing to
 * weibo services and through the WXAPI, a text-size footer whose choice is persisted in SharedPref
 * and pushed to registered page listeners, and a night-mode switch. Launch extras or the saved
 * bundle supply the id, category and flags, and onSaveInstanceState writes the same keys back so
 * onCreate can rebuild after the process is recreated.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.HMApplication.DataManager;
import com.lordarel.R;
import com.lordarel.app.news.adapter.HMPagerAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.HMDialog;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.ChangeDataProcesser;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX.Req;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The activity implements the pager, gesture, click, touch and theme callbacks itself, so it is
 * the listener registered in initPager and onCreate.
 */
public class NewsContentActivity extends FragmentActivity implements OnPageChangeListener,
        GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener, ThemeCallback {

    static final String TAG = NewsContentActivity.class.getSimpleName();
    HMPagerAdapter pagerAdapter;
    NewsDTO currentNews;
    private int currentIndex;
    public static float textSize = 16;
    private ViewPager viewPager;
    /**
     * Handler bound to this activity; shareToSinaWeibo sends message 34 to it and onActivityResult
     * schedules BindResultRunnable on it.
     */
    Handler handler = new NewsContentHandler(this);
    /**
     * True only while the user drags the pager; onPageScrollStateChanged keeps it current.
     */
    private boolean pageScrolling;
    private boolean pageSettled;
    private boolean pageIdle;
    private ImageButton shareButton;
    private ImageButton backButton;
    private ImageButton fontButton;
    private ImageButton favoriteIcon;
    TextView commentCountView;
    private LayoutInflater inflater;
    /**
     * Read from the push_news value; while true, the next key press in onKeyDown may open
     * LeftAndRightActivity before finishing. It is cleared there and in onDestroy.
     */
    public boolean IF_PUSH;
    /**
     * Static, so one value is shared by every instance; it is read at creation and reset to false
     * in onStop.
     */
    public static boolean IS_COLLECTED;
    RelativeLayout footerParent;
    private LinearLayout footerLayout;
    private RelativeLayout topBar;
    private ImageView likeIcon;
    private ImageView nightIcon;
    private RelativeLayout likeContainer;
    ImageView modeIcon;
    private RelativeLayout fontContainer;
    private RelativeLayout shareContainer;
    CheckBox nightModeCheck;
    private ImageButton shareWeixinButton;
    private ImageView shareIcon;
    private TextView shareLabel;
    private ImageView commentIcon;
    private TextView commentLabel;
    private ImageView fontIcon;
    private ImageButton fontSmallButton;
    private ImageButton fontMediumButton;
    private ImageButton fontLargeButton;
    private TextView nightLabel;
    LinearLayout footerContent;
    private boolean fromTrend;

    long newsId;
    /**
     * A value of 1 selects the swipeable list from DataManager.currentList; any other value shows
     * one story built from newsId.
     */
    private long canSliding = 0;
    /**
     * Static, so a newer instance overwrites it; onPageSelected sends it with each load-more
     * request.
     */
    private static long categoryId;
    HMDialog dialog;
    NewsContentDao newsContentDao;
    SQLiteDatabase database;
    ArrayList newsList;
    private long trendsId;
    long commentCount;
    boolean isLiked;
    private String newsTitle;
    private long lastLoadTime = 0l;
    /**
     * Guards against overlapping load-more requests: onPageSelected sets it and finishLoadingMore
     * clears it.
     */
    boolean loadingMore;
    /**
     * Number of top stories that expandTopNews took from the list header.
     */
    private int topNewsCount;

    private LinearLayout bottomBar;
    /**
     * When true, loadNewsDetail keeps the commentCount already held instead of taking it from the
     * story; setViewStateWithFragment sets it and onPageSelected clears it.
     */
    private boolean commentFixed;
    private static boolean isSharing = false;

    IWXAPI wxApi;

    StringBuilder shareText;
    private GestureDetector gestureDetector;

    /**
     * Broadcast action that onCreate registers CommentChangedReceiver for; the receiver is
     * unregistered in onDestroy.
     */
    public static final String COMMENT_CHANGED = "Comment_Already_Changed";
    private CommentChangedReceiver commentReceiver;
    SharedPref prefs;

    /**
     * Flattens the list for the pager: element 0 is a header whose topNews are copied in order,
     * and every later non-null element follows. Element 0 and its topNews must be non-null. For
     * example, a header holding t1, t2 and t3 followed by A, null and B gives [t1, t2, t3, A, B]
     * and sets topNewsCount to 3. An empty input gives an empty list and leaves topNewsCount
     * unchanged.
     */
    ArrayList expandTopNews(ArrayList pagerAppNewsList) {
        ArrayList list = new ArrayList();
        int size = pagerAppNewsList.size();
        for (int i = 0; i < size; i++) {
            NewsDTO dto = (NewsDTO) pagerAppNewsList.get(i);
            switch (i) {
                case 0:// top_news
                    ArrayList topNews = dto.topNews;
                    topNewsCount = topNews.size();
                    for (NewsDTO tp1 : (ArrayList<NewsDTO>) topNews) {
                        list.add(tp1);
                    }
                    break;
                default:
                    if (dto != null) {
                        list.add(dto);
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * Builds a new adapter over newsList and selects the given position, so newsList must be set
     * before this call.
     */
    private void initPager(int position) {
        pagerAdapter = new HMPagerAdapter(getSupportFragmentManager(), newsList);
        viewPager = (ViewPager) super.findViewById(R.id.news_content_pager);
        viewPager.setPageMargin(10);
        // Touches on the pager go to onTouch, which hands them to the gesture detector so that a
        // fling from the first page can close the activity.
        viewPager.setOnTouchListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(position);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the given story current: marks it read in memory, copies its id and title, and starts
     * CheckCollectedTask on the shared executor. A null story changes nothing.
     */
    private void loadNewsDetail(NewsDTO newsOpt) {
        if (newsOpt != null) {
            newsOpt.isRead = 1;
            if (!commentFixed) {
                commentCount = newsOpt.getCommentCount();
            }
            newsId = newsOpt.getNewsId();
            newsTitle = newsOpt.getTitle();
            SoftUtils.getExecutor().execute(new CheckCollectedTask(this, newsId, newsOpt));
            // The count is only hidden here; setViewStateWithFragment2 is where a non-zero count
            // becomes visible.
            if (commentCount == 0) {
                commentCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Index 0, 1 and 2 select the small, medium and large button backgrounds; any other index
     * leaves all three unchanged.
     */
    private void updateTextSizeIcons(int i) {
        switch (i) {
            case 0:
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontSmallButton, R.drawable.btn_bg_selected_font_small);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontMediumButton, R.drawable.btn_bg_unselected_font_medium);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontLargeButton, R.drawable.btn_bg_left_selector);
                break;
            case 1:
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontSmallButton, R.drawable.btn_bg_unselected_font_small);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontMediumButton, R.drawable.btn_bg_selected_font_medium);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontLargeButton, R.drawable.btn_bg_left_selector);
                break;
            case 2:
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontSmallButton, R.drawable.btn_bg_unselected_font_small);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontMediumButton, R.drawable.btn_bg_unselected_font_medium);
                ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontLargeButton, R.drawable.btn_bg_selected_font_large);
                break;
        }
    }

    /**
     * Runs ChangeDataProcesser with the shared database on the executor, so the data is handled
     * off the calling thread.
     */
    void processChangedData(String data) {
        SoftUtils.getExecutor().execute(new ChangeDataProcesser(data, database));
    }

    /**
     * Sets the theme name for the whole application; syncNightModeCheck reads that name back.
     */
    static void setNightTheme(boolean night) {
        if (night) {
            HMApplication.getInstance().setmThemePackageName("night_theme");
        } else {
            HMApplication.getInstance().setmThemePackageName("default_theme");
        }
    }

    /**
     * Clears the load-more guard. Until this runs, onPageSelected makes no further requests.
     */
    void finishLoadingMore() {
        loadingMore = false;
    }

    /**
     * The box is ticked when the current theme name is a suffix of night_theme, which includes the
     * exact name that setNightTheme(true) sets.
     */
    void syncNightModeCheck() {
        if ("night_theme".endsWith(HMApplication.getInstance().getmThemePackageName())) {
            nightModeCheck.setChecked(true);
        } else {
            nightModeCheck.setChecked(false);
        }
    }

    /**
     * Shares shareText and the story icon with channel "1" when the account is bound; otherwise
     * message 34 goes to the handler. shareText and currentNews must be set first. The dialog is
     * dismissed in both cases, but unlike dismissDialog the field keeps its reference.
     */
    void shareToSinaWeibo() {
        if (Global.SINA_BIND) {
            Logger.d(TAG, "fuck uuuuuuu \u65b0\u6d6a\u7ed1\u5b9a");
            GetDataFromNetUtils.shareContentToWeibo(shareText.toString(), "1", currentNews.getIcon(),
                    new ShareResultHandler(this, 10));
        } else {
            handler.sendEmptyMessage(34);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Works like shareToSinaWeibo with channel "3" and handler code 30, but when the account is
     * not bound nothing is shared or signalled.
     */
    void shareToTencentWeibo() {
        if (Global.TENCENT_BIND) {
            GetDataFromNetUtils.shareContentToWeibo(shareText.toString(), "3", currentNews.getIcon(),
                    new ShareResultHandler(this, 30));
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Starts a KeySenderThread for the key code; backBtnClick uses it with KEYCODE_BACK.
     */
    public static void simulateKey(int keyCode) {
        KeySenderThread keySenderThread = new KeySenderThread(keyCode);
        keySenderThread.start();
    }

    /**
     * Builds a web-page message for the story and sends it with scene 0. Any exception while
     * building or sending is logged and the share is dropped.
     */
    void shareToWeixinFriend() {
        try {
            String icon = currentNews.getIcon();
            String url = "http://www.portal.example/szbq/home.html#newsContext?id=" + newsId;
            WXWebpageObject webpage = new WXWebpageObject();
            // A story without an icon links to the portal home page; otherwise the link carries
            // newsId, so id 42 gives a link ending in id=42.
            webpage.webpageUrl = icon == null ? "http://www.portal.example/szbq/home.html" : url;
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = webpage;
            String title = currentNews.getTitle();
            // A null or empty title falls back to one fixed text for both title and description.
            if (title != null && !"".equalsIgnoreCase(title)) {
                message.title = title;
                message.description = title;
            } else {
                message.title = "\u638c\u4e0a\u8d44\u8baf";
                message.description = "\u638c\u4e0a\u8d44\u8baf";
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130838034);
                // The decoded bitmap is scaled to 150 by 150, and the source is recycled at once
                // because only the scaled copy is used.
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                message.thumbData = Util.bmpToByteArray(thumb, true);
            } catch (Exception e) {
                // the message is sent without a thumbnail
            }
            Req req = new Req();
            // The current time in milliseconds serves as the request's transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            // The scene value is the only difference from shareToWeixinTimeline, which sends 1.
            req.scene = 0;
            wxApi.sendReq(req);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    /**
     * Identical to shareToWeixinFriend apart from the scene value.
     */
    void shareToWeixinTimeline() {
        try {
            String icon = currentNews.getIcon();
            String url = "http://www.portal.example/szbq/home.html#newsContext?id=" + newsId;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = icon == null ? "http://www.portal.example/szbq/home.html" : url;
            WXMediaMessage message = new WXMediaMessage();
            message.mediaObject = webpage;
            String title = currentNews.getTitle();
            if (title != null && !"".equalsIgnoreCase(title)) {
                message.title = title;
                message.description = title;
            } else {
                message.title = "\u638c\u4e0a\u8d44\u8baf";
                message.description = "\u638c\u4e0a\u8d44\u8baf";
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130838034);
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                bitmap.recycle();
                message.thumbData = Util.bmpToByteArray(thumb, true);
            } catch (Exception e) {
                // the message is sent without a thumbnail
            }
            Req req = new Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = message;
            req.scene = 1;
            wxApi.sendReq(req);
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
    }

    /**
     * Registers a page for text-size callbacks. The same listener added twice is notified twice.
     */
    public void addListener(NewsContentActivity$PageChanggedListener listener) {
        pageListeners.add(listener);
    }

    /**
     * Reapplies theme drawables and colours to the bars and footer. The like icon follows isLiked,
     * so isLiked must be updated before this call for the icon to match.
     */
    @Override
    public void applyTheme() {
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), likeIcon, R.drawable.collect_bg);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), nightIcon, R.drawable.collect_bg);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), shareIcon, R.drawable.wechat);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), commentIcon, R.drawable.send_comment);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), fontIcon, R.drawable.font_set);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), likeContainer, R.drawable.btn_bg_selector);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), fontContainer, R.drawable.btn_bg_selector);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), shareContainer, R.drawable.btn_bg_selector);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), shareLabel, R.color.text_color_listview);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), commentLabel, R.color.text_color_listview);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), nightLabel, R.color.text_color_listview);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), nightModeCheck, R.drawable.select_night_mode);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), bottomBar, R.drawable.bottom_bg);
        ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(), topBar, R.color.theme_color);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), footerLayout, R.drawable.fontset_bg);
        // Each bar button shows the icon of what its listener in onCreate does.
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), shareButton, R.drawable.send_comment);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), shareWeixinButton, R.drawable.chw_textset);
        if (isLiked) {
            ThemeSettingHelper.setImageViewSrc(getApplicationContext(), modeIcon, R.drawable.like_selected_bg);
        } else {
            ThemeSettingHelper.setImageViewSrc(getApplicationContext(), modeIcon, R.drawable.like_light);
        }
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton, R.drawable.chw_share);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), fontButton, R.drawable.chw_back_btn);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), favoriteIcon, R.drawable.chw_cmt);
    }

    /**
     * Each font button marks its own background as selected, persists and broadcasts its size
     * (16.5, 18.5 or 23.2) and hides the footer if it is shown; other views are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_font_small:
                updateTextSizeIcons(0);
                textSizeSet(16.5F);
                setFooterParentBg(false);
                break;
            case R.id.btn_font_medium:
                updateTextSizeIcons(1);
                textSizeSet(18.5F);
                setFooterParentBg(false);
                break;
            case R.id.btn_font_large:
                updateTextSizeIcons(2);
                textSizeSet(23.2F);
                setFooterParentBg(false);
                break;
            default:
                break;
        }
    }

    /**
     * Wires views and listeners, then reads state from the intent on a fresh launch or from the
     * saved bundle after recreation, builds the pager and registers the comment receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The API is created and registered here, before any share method uses wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(2130903091);

        // The detector reports gestures to this activity's OnGestureListener methods; onTouch
        // feeds it.
        gestureDetector = new GestureDetector(this, this, null);
        database = ((HMApplication) getApplication()).getDatabase();
        newsContentDao = NewsContentDao.getInstance();
        inflater = LayoutInflater.from(this);

        topBar = (RelativeLayout) findViewById(R.id.news_content_meuns);
        footerLayout = (LinearLayout) findViewById(R.id.footer_layout_text);
        footerContent = (LinearLayout) findViewById(R.id.footer_layout_content);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        shareWeixinButton = (ImageButton) findViewById(R.id.share_weixin_btn);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        fontButton = (ImageButton) findViewById(R.id.font_btn);
        favoriteIcon = (ImageButton) findViewById(R.id.favorite_btn);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        footerParent = (RelativeLayout) findViewById(R.id.footer_layout);
        likeIcon = (ImageView) findViewById(R.id.collect_like);
        nightIcon = (ImageView) findViewById(R.id.fontset_night_mode);
        likeContainer = (RelativeLayout) findViewById(R.id.container_collect);
        modeIcon = (ImageView) findViewById(R.id.refresh_like);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar_bg);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        shareLabel = (TextView) findViewById(R.id.share_label);
        fontContainer = (RelativeLayout) findViewById(R.id.container_nightmode);
        nightModeCheck = (CheckBox) findViewById(R.id.select_night_mode);
        commentIcon = (ImageView) findViewById(R.id.comment_icon);
        commentLabel = (TextView) findViewById(R.id.comment_label);
        shareContainer = (RelativeLayout) findViewById(R.id.container_textsize_small);
        fontIcon = (ImageView) findViewById(R.id.fontset_textsize_small);
        fontSmallButton = (ImageButton) findViewById(R.id.btn_font_small);
        fontMediumButton = (ImageButton) findViewById(R.id.btn_font_medium);
        fontLargeButton = (ImageButton) findViewById(R.id.btn_font_large);
        nightLabel = (TextView) findViewById(R.id.fontset_nightmode_label);

        fontSmallButton.setOnClickListener(this);
        fontMediumButton.setOnClickListener(this);
        fontLargeButton.setOnClickListener(this);

        footerParent.setOnTouchListener(new HideFooterTouchListener(this));
        nightModeCheck.setOnCheckedChangeListener(new ReadModeCheckedListener(this));
        fontButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new SendCommentClickListener(this));
        shareWeixinButton.setOnClickListener(new ShowFooterClickListener(this));
        likeContainer.setOnClickListener(new CollectClickListener(this));
        backButton.setOnClickListener(new ShareClickListener(this));
        favoriteIcon.setOnClickListener(new OpenCommentClickListener(this));

        prefs = new SharedPref();

        // A null bundle means a fresh launch, so values come from the intent extras, which must
        // then be present.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            newsId = extras.getLong("newsId");
            canSliding = extras.getLong("Can_Sliding");
            categoryId = extras.getLong("categoryId");
            IF_PUSH = extras.getBoolean("push_news");
            IS_COLLECTED = extras.getBoolean("IS_COLLECTED");
            trendsId = extras.getLong("trendsId");
            fromTrend = extras.getBoolean("FROM_TREND");
            commentCount = extras.getLong("commentCount");

            // On a fresh launch in swipeable mode DataManager.currentList must be non-null,
            // because expandTopNews reads it directly.
            if (canSliding == 1) {
                newsList = expandTopNews(DataManager.currentList);
                currentIndex = extras.getInt("position");
            }
        } else {
            // commentCount is saved only when canSliding is not 1, so in swipeable mode this reads
            // the Bundle default of 0.
            newsId = savedInstanceState.getLong("newsId");
            canSliding = savedInstanceState.getLong("Can_Sliding");
            categoryId = savedInstanceState.getLong("categoryId");
            IF_PUSH = savedInstanceState.getBoolean("push_news");
            IS_COLLECTED = savedInstanceState.getBoolean("IS_COLLECTED");
            trendsId = savedInstanceState.getLong("trendsId");
            fromTrend = savedInstanceState.getBoolean("FROM_TREND");
            commentCount = savedInstanceState.getLong("commentCount");

            if (canSliding == 1) {
                currentIndex = savedInstanceState.getInt("position");
                // After the process is recreated the shared list may be empty, so it is refilled
                // from the copy serialized in onSaveInstanceState.
                if (DataManager.currentList != null && DataManager.currentList.size() == 0) {
                    ArrayList list = (ArrayList) savedInstanceState.getSerializable("currentList");
                    DataManager.currentList.addAll(list);
                }
                if (DataManager.currentList != null) {
                    newsList = expandTopNews(DataManager.currentList);
                }
                // With no stories to show, the activity finishes at once. Returning here skips
                // addActivity and the receiver registration, and onDestroy's null check on
                // commentReceiver covers that.
                if (newsList == null || newsList.size() == 0) {
                    finish();
                    return;
                }
            }
        }

        if (canSliding == 1) {
            initPager(currentIndex);
        } else {
            // Single-story mode: a placeholder NewsDTO carrying only newsId becomes the one page.
            newsList = new ArrayList();
            NewsDTO newsDTO = new NewsDTO();
            newsDTO.setNewsId(newsId);
            newsList.clear();
            newsList.add(newsDTO);
            currentIndex = 0;
            initPager(currentIndex);
        }

        HMApplication.getInstance().addActivity(this);

        if (commentCount == 0) {
            commentCountView.setVisibility(View.GONE);
        }
        // Receives COMMENT_CHANGED broadcasts until onDestroy unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(COMMENT_CHANGED);
        commentReceiver = new CommentChangedReceiver(this);
        registerReceiver(commentReceiver, intentFilter);
    }

    /**
     * Clears the push flag, closes the dialog and footer, and unregisters the receiver once. It
     * also empties Global.idMap, which setViewStateWithFragment reads to enable buttons.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays true until onStart runs again.
        destroyed = true;
        IF_PUSH = false;
        dismissDialog();
        setFooterParentBg(false);
        if (commentReceiver != null) {
            unregisterReceiver(commentReceiver);
            commentReceiver = null;
        }
        Global.idMap.clear();
        HMApplication.getInstance().removeActivity(this);
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A rightward fling faster than 1000 pixels per second on the first page closes the activity
     * with a slide animation. A fling of 1200 at index 0 finishes; the same fling at index 2
     * returns false and leaves the pager to scroll.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (velocityX > 1000 && currentIndex == 0) {
            finish();
            overridePendingTransition(2130968591, R.anim.leftright);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        dismissDialog();
        setFooterParentBg(false);
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        // For a story opened from a push, the list screen is started first when
        // Global.LeftAndRightExist is false, with category 1 and a fixed name. REORDER_TO_FRONT
        // brings an existing instance forward instead of adding one. IF_PUSH is cleared first so
        // this happens only once.
        if (IF_PUSH) {
            IF_PUSH = false;
            if (!Global.LeftAndRightExist) {
                Intent intent = new Intent(this, LeftAndRightActivity.class);
                Global.currentCategoryId = 1L;
                Global.currentCategoryName = "\u65f6\u4e8b";
                Global.IS_FROM_PICTURE_NEWS = false;
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
            finish();
            overridePendingTransition(2130968591, R.anim.leftright);
            return true;
        }

        // Other keys finish here and still pass the event to the superclass.
        finish();
        overridePendingTransition(2130968591, R.anim.leftright);
        return super.onKeyDown(keyCode, event);
    }

    public void onLongPress(MotionEvent e) {
    }

    /**
     * pageScrolling is true only in the dragging state; the settling state also clears pageSettled
     * and pageIdle.
     */
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            pageScrolling = true;
        } else {
            pageScrolling = false;
        }
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            pageSettled = false;
            pageIdle = false;
        }
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (!IF_PUSH && IS_COLLECTED) {
        }
    }

    /**
     * A page within the last three positions triggers a request for more stories; with 20 stories,
     * index 17 or later triggers it. The request starts after the auditDate of the last item in
     * DataManager.currentList, or at 0 when that list is empty.
     */
    public void onPageSelected(int arg0) {
        currentIndex = arg0;
        if (arg0 >= newsList.size() - 3) {
            // While a load is running, the method returns here, before currentNews and the read
            // state are updated for this page.
            if (loadingMore) {
                return;
            }
            // Without a network connection no request is made and loadingMore stays false, so the
            // next selection tries again.
            if (NetUtils.enableNetwork(getApplicationContext())) {
                long startTime = 0;
                loadingMore = true;

                // load more news
                if (DataManager.currentList != null && DataManager.currentList.size() > 0) {
                    startTime = DateUtils.convert2long(((NewsDTO) DataManager.currentList.get(DataManager.currentList.size() - 1)).auditDate);
                }
                GetDataFromNetUtils.getMoreNewsFromNet(categoryId, startTime,
                        new NewsContentResponseHandler(this, categoryId));
            }
        }
        // A new page drops any count a fragment fixed, so loadNewsDetail takes the count from the
        // story.
        commentFixed = false;

        // HMPagerAdapter.inflatePosition maps the pager position to a list index before the
        // lookup.
        int p = HMPagerAdapter.inflatePosition(arg0);
        currentNews = (NewsDTO) newsList.get(p);
        loadNewsDetail(currentNews);
        final long newsId = currentNews.getNewsId();
        // The read state is stored on the application executor using the id captured here, so a
        // later page change does not alter which story is marked.
        HMApplication.getExecutor().execute(new UpdateReadStateTask(this, newsId));
    }

    /**
     * The MobclickAgent pause and resume calls follow this activity's own pause and resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Writes the keys that onCreate restores, plus the whole DataManager.currentList so that the
     * swipeable list can be rebuilt after process recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("newsId", newsId);
        outState.putLong("Can_Sliding", canSliding);
        outState.putLong("categoryId", categoryId);
        outState.putBoolean("push_news", IF_PUSH);
        outState.putBoolean("IS_COLLECTED", IS_COLLECTED);
        outState.putLong("trendsId", trendsId);
        outState.putBoolean("FROM_TREND", fromTrend);
        outState.putSerializable("currentList", DataManager.currentList);
        // Only one of position and commentCount is saved, depending on canSliding.
        if (canSliding == 1) {
            outState.putInt("position", currentIndex);
        } else {
            outState.putLong("commentCount", commentCount);
        }
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Clears destroyed and refreshes the font buttons from the stored size each time the activity
     * starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        destroyed = false;
        resetTextSizeState();
    }

    /**
     * Resets the static collected flag and fromTrend whenever the activity stops, so neither value
     * carries into the next start.
     */
    @Override
    protected void onStop() {
        super.onStop();
        IS_COLLECTED = false;
        fromTrend = false;
    }

    /**
     * A true result consumes the touch, so the pager does not receive an event the detector has
     * handled.
     */
    public boolean onTouch(View arg0, MotionEvent arg1) {
        return gestureDetector.onTouchEvent(arg1);
    }

    public void removeListener(NewsContentActivity$PageChanggedListener listener) {
        pageListeners.remove(listener);
    }

    /**
     * Listeners that textSizeSet notifies; addListener and removeListener manage the list.
     */
    ArrayList<NewsContentActivity$PageChanggedListener> pageListeners = new ArrayList<NewsContentActivity$PageChanggedListener>();
    /**
     * Set true in onDestroy and false in onStart.
     */
    boolean destroyed;

    /**
     * Picks the selected button from the stored size by exact float comparison: 16.5 selects
     * small, 18.5 selects medium, and any other value, including 23.2, selects large.
     */
    public void resetTextSizeState() {
        float float1 = prefs.getTextSize(this);
        if (float1 == 16.5F) {
            updateTextSizeIcons(0);
        } else if (float1 == 18.5F) {
            updateTextSizeIcons(1);
        } else {
            updateTextSizeIcons(2);
        }
    }

    /**
     * Acts as a toggle. A visible footer is always hidden and its background cleared, whatever the
     * argument; a hidden footer is shown only when shouldShow is true. Passing false therefore
     * means "hide if shown".
     */
    public void setFooterParentBg(boolean shouldShow) {
        if (footerParent.isShown()) {
            footerContent.setBackgroundResource(0);
            footerParent.setVisibility(View.GONE);
        } else if (shouldShow) {
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), footerContent, R.drawable.fontset_tips);
            footerParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives a page position and its loaded story. Only the current page updates the detail, and
     * commentFixed is set so the count already held is kept.
     */
    public void setViewStateWithFragment(int position, NewsDTO news) {
        if (position == currentIndex) {
            currentNews = news;
            commentFixed = true;
            loadNewsDetail(currentNews);
        }
        // Buttons are enabled only when Global.idMap maps the current newsId, as a string, to OK
        // ignoring case; newsId 42 looks up the key 42.
        if (Global.idMap.get(newsId + "") != null
                && "OK".equalsIgnoreCase((String) Global.idMap.get(newsId + ""))) {
            shareButton.setEnabled(true);
            shareWeixinButton.setEnabled(true);
            favoriteIcon.setEnabled(true);
            backButton.setEnabled(true);
        } else {
            shareButton.setEnabled(false);
            shareWeixinButton.setEnabled(false);
            favoriteIcon.setEnabled(false);
            backButton.setEnabled(false);
        }
    }

    /**
     * Uses the same enable rule as setViewStateWithFragment and also sets the count view: OK with
     * a count of 5 shows 5, OK with 0 hides it, and any other state disables the buttons and hides
     * it.
     */
    public void setViewStateWithFragment2() {
        if (Global.idMap.get(newsId + "") != null
                && "OK".equalsIgnoreCase((String) Global.idMap.get(newsId + ""))) {
            shareButton.setEnabled(true);
            shareWeixinButton.setEnabled(true);
            favoriteIcon.setEnabled(true);
            backButton.setEnabled(true);
            if (commentCount != 0) {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(commentCount + "");
                return;
            }
        } else {
            shareButton.setEnabled(false);
            shareWeixinButton.setEnabled(false);
            favoriteIcon.setEnabled(false);
            backButton.setEnabled(false);
        }
        commentCountView.setVisibility(View.GONE);
    }

    /**
     * Persists the size, stores it in Global.text_size and notifies every page listener in the
     * order they were added.
     */
    protected void textSizeSet(float text_size) {
        prefs.setTextSize(this, text_size);
        Global.text_size = text_size;

        Iterator it = pageListeners.iterator();
        while (it.hasNext()) {
            NewsContentActivity$PageChanggedListener listener = (NewsContentActivity$PageChanggedListener) it.next();
            listener.textSizeChannged(text_size);
        }
    }

    /**
     * Dismisses only a dialog that is showing and then drops the reference; a dialog that is not
     * showing keeps its reference.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Back-button handler that sends KEYCODE_BACK through simulateKey.
     */
    public void backBtnClick(View v) {
        simulateKey(KeyEvent.KEYCODE_BACK);
    }

    /**
     * Posts BindResultRunnable with the request code on the handler, one second after the result
     * arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "fuck uuuuuuu");
        handler.postDelayed(new BindResultRunnable(this, requestCode), 1000);
    }

}
