/*
 * Builds the right-hand menu panel: a user header that opens login or the user center, rows for
 * offline download, feedback, favourites, app recommendations and settings, and a night-mode
 * switch. onCreateView inflates and wires every view, applyTheme re-skins them through
 * ThemeSettingHelper, and onStart refreshes the header from Global.USER. Tapping the download row
 * toggles the static Down_Flag, and startDownLoad runs OfflineDownloadRunnable on a new thread.
 * The static helpers replace a category's stored news in one transaction, then prefetch each
 * item's content and images while Down_Flag stays true, reporting progress to uiHandler. Touches
 * on the panel feed a GestureDetector, and a rightward drag closes the sliding menu.
 */
package com.lordarel.app.news.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicFragment;
import com.lordarel.app.setting.activity.CoolAppActivity;
import com.lordarel.app.setting.activity.SystemSettingActivity;
import com.lordarel.app.usercenter.UserCenterActivity2;
import com.lordarel.app.usercenter.UserLoginActivity2;
import com.lordarel.bean.NewsCategoryDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyToast;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.views.MyProgressBar;
import com.lordarel.views.RoundCornerImageView;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class RightFragment extends BasicFragment implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener
{
    
    /**
     * True while an offline download is wanted. It is static, so every instance and the background
     * thread share it. onClick sets it before its checks and clears it when a check fails. The
     * item loops in downloadTopNews and downloadCategoryNews, and loadImage, read it, so clearing
     * it through resetDownloadState stops work at the next item.
     */
    public static boolean Down_Flag = false;
    
    private LinearLayout mainLayout;
    
    private RelativeLayout userCenterLayout;
    
    // 登录界面
    private RelativeLayout loginLayout;
    
    // 下载界面
    private RelativeLayout downloadLayout;
    
    // 反馈界面
    private RelativeLayout feedbackLayout;
    
    /**
     * 收藏新闻Layout
     */
    private RelativeLayout collectLayout;
    
    /**
     * “应用推荐”Layout
     */
    private RelativeLayout coolAppLayout;
    
    // 设置界面
    private RelativeLayout settingLayout;
    
    private RoundCornerImageView avatarView;
    
    private TextView loginText;
    
    private TextView feedbackText;
    
    private TextView collectText;
    
    private TextView settingText;
    
    /**
     * “应用推荐”Text
     */
    private TextView coolAppText;
    
    private TextView nicknameText;
    
    private TextView signatureText;
    
    private ImageView loginIcon;
    
    private ImageView downloadIcon;
    
    private ImageView feedbackIcon;
    
    private ImageView collectIcon;
    
    /**
     * “应用推荐”Icon
     */
    private ImageView coolAppIcon;
    
    private ImageView settingIcon;
    
    /**
     * Holds the progress widgets; resetDownloadState hides it and shows downloadStatusText
     * instead.
     */
    FrameLayout downloadProgressContainer;
    
    MyProgressBar downloadProgressBar;
    
    private ImageView progressIcon;
    
    TextView downloadPercentText;
    
    TextView downloadSpeedText;
    
    private Typeface fontTypeface;
    
    private UserInfo userInfo;
    
    private SharedPref sharedPref;
    
    /**
     * Read by downloadTopNews and downloadCategoryNews; when it equals 时事 they report progress out
     * of 23, otherwise out of 21.
     */
    String categoryName;
    
    /**
     * Replaced by Global.listCategoryDto on every download tap, so this empty list only stands
     * until the first tap.
     */
    ArrayList categoryList = new ArrayList();
    
    /**
     * Set back to 0 by resetDownloadState.
     */
    int downloadProgress;
    
    TextView downloadStatusText;
    
    /**
     * The application's shared database, fetched in onCreateView; the download helpers run their
     * replace transactions on it from the download thread.
     */
    SQLiteDatabase database;
    
    private View rootView;
    
    private ImageView arrowImage1;
    
    private ImageView arrowImage2;
    
    private ImageView arrowImage3;
    
    private ImageView arrowImage4;
    
    private ImageView arrowImage5;
    
    private ImageView themeArrow;
    
    private ImageView dividerImage1;
    
    private ImageView dividerImage2;
    
    private ImageView dividerImage3;
    
    private ImageView themeBadge;
    
    private ImageView dividerImage4;
    
    private CheckBox nightModeCheckBox;
    
    /**
     * Created in onCreate with this fragment as listener; onTouch forwards every touch event of
     * the wired layouts to it.
     */
    private GestureDetector mGestureDetector;
    
    /**
     * Re-skins every view, so it needs onCreateView to have run first: each field it touches is
     * assigned there. The avatar is reset to the default picture only when nobody is logged in,
     * which keeps an avatar loaded in onStart.
     */
    @Override
    public void applyTheme()
    {
        ThemeSettingHelper.setViewBackgroudColor(getActivity(), mainLayout,
            R.color.main_bg);
        ThemeSettingHelper.setImageViewSrc(getActivity(), loginIcon,
            R.drawable.icon_user_login);
        ThemeSettingHelper.setImageViewSrc(getActivity(), downloadIcon,
            R.drawable.icon_user_download);
        ThemeSettingHelper.setImageViewSrc(getActivity(), feedbackIcon,
            R.drawable.icon_user_feedback);
        ThemeSettingHelper.setImageViewSrc(getActivity(), collectIcon,
            R.drawable.icon_user_collect);
        ThemeSettingHelper.setImageViewSrc(getActivity(), coolAppIcon,
            R.drawable.more_icon);
        ThemeSettingHelper.setImageViewSrc(getActivity(), settingIcon,
            R.drawable.icon_user_setting);
        ThemeSettingHelper.setImageViewSrc(getActivity(), dividerImage1,
            R.drawable.divider_misc_top);
        ThemeSettingHelper.setImageViewSrc(getActivity(), dividerImage2,
            R.drawable.divider_misc_top);
        ThemeSettingHelper.setImageViewSrc(getActivity(), dividerImage3,
            R.drawable.divider_misc_top);
        ThemeSettingHelper.setImageViewSrc(getActivity(), dividerImage4,
            R.drawable.divider_misc_top);
        ThemeSettingHelper.setViewBackgroud(getActivity(), arrowImage1,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setViewBackgroud(getActivity(), arrowImage2,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setViewBackgroud(getActivity(), arrowImage3,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setViewBackgroud(getActivity(), arrowImage4,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setViewBackgroud(getActivity(), arrowImage5,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setViewBackgroud(getActivity(), themeArrow,
            R.drawable.icon_arrow);
        ThemeSettingHelper.setImageViewSrc(getActivity(), themeBadge,
            R.drawable.badge_new);
        if (!Global.UserHasLogin)
        {
            ThemeSettingHelper.setImageViewSrc(getActivity(), avatarView,
                R.drawable.icon_default_newspic);
        }
        ThemeSettingHelper.setViewBackgroud(getActivity(), userCenterLayout,
            R.drawable.bg_user_center_item);
        ThemeSettingHelper.setViewBackgroud(getActivity(), downloadLayout,
            R.drawable.bg_user_item);
        ThemeSettingHelper.setViewBackgroud(getActivity(), feedbackLayout,
            R.drawable.bg_user_item);
        ThemeSettingHelper.setViewBackgroud(getActivity(), collectLayout,
            R.drawable.bg_user_item);
        ThemeSettingHelper.setViewBackgroud(getActivity(), settingLayout,
            R.drawable.bg_user_item);
        ThemeSettingHelper.setViewBackgroud(getActivity(), coolAppLayout,
            R.drawable.bg_user_item);
        // Keeps the switch in step with the active theme package. CompoundButton.setChecked
        // notifies the ThemeSwitchListener installed in onCreateView only when the state actually
        // changes.
        if ("night_theme".endsWith(HMApplication
            .getInstance().getmThemePackageName()))
        {
            nightModeCheckBox.setChecked(true);
        }
        else
        {
            nightModeCheckBox.setChecked(false);
        }
        ThemeSettingHelper.setViewBackgroud(getActivity(), nightModeCheckBox,
            R.drawable.checkbox_selector);
        ThemeSettingHelper.setTextViewColor(getActivity(), nicknameText,
            R.color.hot_text_disabled);
        ThemeSettingHelper.setTextViewColor(getActivity(), signatureText,
            R.color.hot_text_disabled);
        ThemeSettingHelper.setTextViewColor(getActivity(), loginText,
            R.color.hot_text_main);
        ThemeSettingHelper.setTextViewColor(getActivity(), downloadStatusText,
            R.color.hot_text_main);
        ThemeSettingHelper.setTextViewColor(getActivity(), feedbackText,
            R.color.hot_text_main);
        ThemeSettingHelper.setTextViewColor(getActivity(), collectText,
            R.color.hot_text_main);
        ThemeSettingHelper.setTextViewColor(getActivity(), coolAppText,
            R.color.hot_text_main);
        ThemeSettingHelper.setTextViewColor(getActivity(), settingText,
            R.color.hot_text_main);
        ThemeSettingHelper.setImageViewSrc(getActivity(), progressIcon,
            R.drawable.download_progress_progress);
        ThemeSettingHelper.setTextViewColor(getActivity(), downloadPercentText,
            R.color.hot_text_sub);
        ThemeSettingHelper.setTextViewColor(getActivity(), downloadSpeedText,
            R.color.hot_text_sub);
    }
    
    /**
     * 获取用户的登录信息
     */
    public void getLoginInfo()
    {
        userInfo = Global.USER;
        if (userInfo != null && userInfo.getId() != 0)
        {
            Global.UserHasLogin = true;
        }
    }
    
    protected void getTopAndListNewsList(long categoryId)
    {
        IFUtils.getTopAndListNewsList(categoryId);
    }
    
    @Override
    public void onActivityCreated(Bundle arg0)
    {
        super.onActivityCreated(arg0);
    }
    
    /**
     * Dispatches on the id of the tapped row. Each navigation case applies the same fade-in and
     * fade-out transition right after startActivity.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.coolAppLayout:
                Intent coolAppIntent = new Intent(getActivity(), CoolAppActivity.class);
                startActivity(coolAppIntent);
                getActivity().overridePendingTransition(
                    R.anim.selector_activity_fade_in,
                    R.anim.selector_activity_fade_out);
                break;
            case R.id.collectLayout:
                Intent collectIntent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(collectIntent);
                getActivity().overridePendingTransition(
                    R.anim.selector_activity_fade_in,
                    R.anim.selector_activity_fade_out);
                
                break;
            case R.id.settingLayout:
                Intent settingIntent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(settingIntent);
                getActivity().overridePendingTransition(
                    R.anim.selector_activity_fade_in,
                    R.anim.selector_activity_fade_out);
                break;
            case R.id.userCenterLayout:
                // The same header row opens the user center when logged in and the login screen
                // otherwise, chosen by Global.UserHasLogin at tap time.
                Intent intent; // 实现登录与个人中心的无缝切换
                if (Global.UserHasLogin)
                {
                    intent = new Intent(getActivity(), UserCenterActivity2.class);
                }
                else
                {
                    intent = new Intent(getActivity(), UserLoginActivity2.class);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(
                    R.anim.selector_activity_fade_in,
                    R.anim.selector_activity_fade_out);
                break;
            case R.id.downloadLayout:
                // The flag is raised before any check. A second tap, while the dialog is up or a
                // download runs, therefore takes the else branch and cancels. Each failed check
                // lowers the flag again, so the next tap retries instead of cancelling.
                if (!Down_Flag)
                {
                    Down_Flag = true;
                    categoryList = Global.listCategoryDto;
                    if (!NetUtils.enableNetwork(getActivity().getApplicationContext()))
                    {
                        MyToast.showMessage(getActivity(), R.string.net_fail,
                            R.drawable.toast_download_fail);
                        Down_Flag = false;
                    }
                    else if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    {
                        MyToast.showMessage(getActivity(), "请检查SDCARD状态",
                            R.drawable.toast_download_fail);
                        Down_Flag = false;
                    }
                    else
                    {
                        // On a non-Wi-Fi connection the user must confirm first. The button
                        // labelled 取消 and dismissing the dialog with back both go to a
                        // DownloadCancelListener, and only the 确定 button goes to
                        // DownloadConfirmListener. On Wi-Fi the download starts at once.
                        if (!NetUtils.isWifi(getActivity()))
                        {
                            AlertDialog.Builder dlgute = new AlertDialog.Builder(getActivity());
                            dlgute.setTitle("下载提示")
                                .setMessage("当前为2G/3G网络,确定下载吗")
                                .setPositiveButton("取消", new DownloadCancelListener(RightFragment.this))
                                .setNegativeButton("确定", new DownloadConfirmListener(RightFragment.this));
                            AlertDialog myDlg = dlgute.create();
                            myDlg.setOnCancelListener(new DownloadCancelListener(RightFragment.this));
                            myDlg.show();
                        }
                        else
                        {
                            startDownLoad();
                        }
                    }
                }
                else
                {
                    // Reached when Down_Flag is already true, so this tap cancels. Clearing the
                    // flag lets the running loops stop after their current item.
                    resetDownloadState();
                    MyToast.showMessage(getActivity(), "已取消离线下载",
                        R.drawable.toast_download_fail);
                }
                break;
            case R.id.feedbackLayout:
                // Turns on notification-bar alerts for new feedback replies and shows the SDK's
                // back button before opening the Umeng feedback screen.
                UMFeedbackService.enableNewReplyNotification(getActivity(),
                    NotificationType.NotificationBar);
                UMFeedbackService.setGoBackButtonVisible();
                UMFeedbackService.openUmengFeedbackSDK(getActivity());
                break;
        
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Built here rather than in onCreateView so it exists before any listener set up there can
        // receive a touch. The null handler makes GestureDetector use the calling thread's looper.
        mGestureDetector = new GestureDetector(getActivity(), this, null);
    }
    
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        
        // With a null root, LayoutInflater ignores the layout params of the XML root element.
        rootView = inflater.inflate(R.layout.activity_left_right, null);
        
        database = ((HMApplication)this.getActivity().getApplication()).getDatabase();
        
        // The font is loaded from assets each time the view is created, then applied to the
        // header, row and progress texts below.
        fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/fzlth.TTF");
        
        arrowImage1 = (ImageView)rootView.findViewById(R.id.arrowImage1);
        arrowImage2 = (ImageView)rootView.findViewById(R.id.arrowImage2);
        arrowImage3 = (ImageView)rootView.findViewById(R.id.arrowImage3);
        arrowImage4 = (ImageView)rootView.findViewById(R.id.arrowImage4);
        arrowImage5 = (ImageView)rootView.findViewById(R.id.arrowImage5);
        themeArrow = (ImageView)rootView.findViewById(R.id.themeArrow);
        dividerImage1 = (ImageView)rootView.findViewById(R.id.dividerImage1);
        dividerImage2 = (ImageView)rootView.findViewById(R.id.dividerImage2);
        dividerImage3 = (ImageView)rootView.findViewById(R.id.dividerImage3);
        dividerImage4 = (ImageView)rootView.findViewById(R.id.dividerImage4);
        
        //
        // 初始化主界面布局
        //
        mainLayout = (LinearLayout)rootView.findViewById(R.id.mainLinearLayout);
        // The main layout and every row route touches through onTouch to the gesture detector. A
        // rightward drag that starts anywhere in the panel can then close it.
        mainLayout.setOnTouchListener(this);
        // 需要设置以下3行代码，否则不能监听到OnTouch事件
        mainLayout.setFocusable(true);
        mainLayout.setClickable(true);
        mainLayout.setLongClickable(true);
        
        //
        // 初始化用户中心布局
        //
        userCenterLayout = (RelativeLayout)rootView.findViewById(R.id.userCenterLayout);
        avatarView = (RoundCornerImageView)rootView.findViewById(R.id.avatar);
        themeBadge = (ImageView)rootView.findViewById(R.id.themeBadge);
        nicknameText = (TextView)rootView.findViewById(R.id.nickname);
        signatureText = (TextView)rootView.findViewById(R.id.signature);
        nicknameText.setTypeface(fontTypeface);
        signatureText.setTypeface(fontTypeface);
        userCenterLayout.setOnClickListener(this);
        // 需要设置以下3行代码，否则不能监听到OnTouch事件
        userCenterLayout.setOnTouchListener(this);
        userCenterLayout.setFocusable(true);
        userCenterLayout.setClickable(true);
        userCenterLayout.setLongClickable(true);
        
        //
        // 初始化登录布局
        //
        loginLayout = (RelativeLayout)rootView.findViewById(R.id.loginLayout);
        loginText = (TextView)rootView.findViewById(R.id.loginText);
        loginIcon = (ImageView)rootView.findViewById(R.id.loginIcon);
        nightModeCheckBox = (CheckBox)rootView.findViewById(R.id.right_theme_switch);
        // The listener is installed before the initial setChecked. If the current theme is night,
        // changing the switch from unchecked to checked notifies the listener at once.
        nightModeCheckBox.setOnCheckedChangeListener(new ThemeSwitchListener(RightFragment.this));
        if ("night_theme"
            .endsWith(HMApplication.getInstance().getmThemePackageName()))
        {
            nightModeCheckBox.setChecked(true);
        }
        else
        {
            nightModeCheckBox.setChecked(false);
        }
        loginText.setTypeface(fontTypeface);
        loginLayout.setOnTouchListener(this);
        loginLayout.setFocusable(true);
        loginLayout.setClickable(true);
        loginLayout.setLongClickable(true);
        
        //
        // 初始化下载布局
        //
        downloadLayout = (RelativeLayout)rootView.findViewById(R.id.downloadLayout);
        downloadLayout.setOnClickListener(this);
        downloadStatusText = (TextView)rootView.findViewById(R.id.downloadStatusText);
        downloadIcon = (ImageView)rootView.findViewById(R.id.downloadIcon);
        downloadProgressContainer = (FrameLayout)rootView.findViewById(R.id.downloadProgressContainer);
        downloadPercentText = (TextView)rootView.findViewById(R.id.downloadPercentText);
        downloadPercentText.setTypeface(fontTypeface);
        downloadSpeedText = (TextView)rootView.findViewById(R.id.downloadSpeedText);
        downloadSpeedText.setTypeface(fontTypeface);
        downloadProgressBar = (MyProgressBar)rootView.findViewById(R.id.downloadProgressBar);
        progressIcon = (ImageView)rootView.findViewById(R.id.progressIcon);
        // Sets the progress bar's range to 0..128.
        downloadProgressBar.setMax(128);
        downloadStatusText.setTypeface(fontTypeface);
        downloadLayout.setOnTouchListener(this);
        downloadLayout.setFocusable(true);
        downloadLayout.setClickable(true);
        downloadLayout.setLongClickable(true);
        
        //
        // 初始化反馈布局
        //
        feedbackLayout = (RelativeLayout)rootView.findViewById(R.id.feedbackLayout);
        feedbackLayout.setOnClickListener(this);
        feedbackText = (TextView)rootView.findViewById(R.id.feedbackText);
        feedbackIcon = (ImageView)rootView.findViewById(R.id.feedbackIcon);
        feedbackText.setTypeface(fontTypeface);
        feedbackLayout.setOnTouchListener(this);
        feedbackLayout.setFocusable(true);
        feedbackLayout.setClickable(true);
        feedbackLayout.setLongClickable(true);
        
        //
        // 收藏新闻
        //
        collectLayout = (RelativeLayout)rootView.findViewById(R.id.collectLayout);
        collectLayout.setOnClickListener(this);
        collectIcon = (ImageView)rootView.findViewById(R.id.collectIcon);
        collectText = (TextView)rootView.findViewById(R.id.collectText);
        collectText.setTypeface(fontTypeface);
        collectLayout.setOnTouchListener(this);
        collectLayout.setFocusable(true);
        collectLayout.setClickable(true);
        collectLayout.setLongClickable(true);
        
        //
        // 应用推荐布局
        //
        coolAppLayout = (RelativeLayout)rootView.findViewById(R.id.coolAppLayout);
        coolAppLayout.setOnClickListener(this);
        coolAppIcon = (ImageView)rootView.findViewById(R.id.coolAppIcon);
        coolAppText = (TextView)rootView.findViewById(R.id.coolAppText);
        coolAppLayout.setOnClickListener(this);
        coolAppText.setTypeface(fontTypeface);
        coolAppLayout.setOnTouchListener(this);
        coolAppLayout.setFocusable(true);
        coolAppLayout.setClickable(true);
        coolAppLayout.setLongClickable(true);
        
        //
        // 设置布局
        //
        settingLayout = (RelativeLayout)rootView.findViewById(R.id.settingLayout);
        settingText = (TextView)rootView.findViewById(R.id.settingText);
        settingIcon = (ImageView)rootView.findViewById(R.id.settingIcon);
        settingLayout.setOnClickListener(this);
        settingText.setTypeface(fontTypeface);
        settingLayout.setOnTouchListener(this);
        settingLayout.setFocusable(true);
        settingLayout.setClickable(true);
        settingLayout.setLongClickable(true);
        
        // Registers with the application, and onDestroy removes it again. Registration happens on
        // each view creation, while removal happens once, in onDestroy.
        HMApplication.getInstance().addFragment(this);
        sharedPref = new SharedPref();
        return rootView;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        HMApplication.getInstance().removeFragment(this);
    }
    
    /**
     * Returning false means GestureDetector.onTouchEvent reports the down event as unhandled, so
     * onTouch returns false and the row's own click handling still runs.
     */
    @Override
    public boolean onDown(MotionEvent arg0)
    {
        return false;
    }
    
    @Override
    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
    {
        return false;
    }
    
    @Override
    public void onLongPress(MotionEvent arg0)
    {
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("hello", "123");
    }
    
    /**
     * arg0 is the down event and arg1 the current move. Down at x=100 and a move to x=125 gives 25
     * > 20, so the host activity's sliding menu shows its content and the event is consumed. The
     * cast requires the host to be a LeftAndRightActivity.
     */
    @Override
    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3)
    {
        if (arg1.getX() - arg0.getX() > 20)
        {
            ((LeftAndRightActivity)getActivity()).getSlidingMenu().showContent();
            return true;
        }
        return false;
    }
    
    @Override
    public void onShowPress(MotionEvent arg0)
    {
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent arg0)
    {
        return false;
    }
    
    /**
     * Runs on each start, so returning from the login screen shows the new user. When logged in,
     * the avatar is fetched only for a non-empty faceIcon; otherwise the view keeps its current
     * image. The nickname and signature are set even if null.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        this.getLoginInfo();
        if (Global.UserHasLogin)
        {
            String faceIcon = userInfo.getFaceIcon();
            String nickName = userInfo.getUserNickName();
            String signature = userInfo.getSignature();
            if (faceIcon != null && !("").equalsIgnoreCase(faceIcon))
            {
                ((LeftAndRightActivity)getActivity()).mImageFetcherIcon.loadImage(faceIcon,
                    avatarView);
            }
            nicknameText.setText(nickName);
            signatureText.setText(signature);
        }
        else
        {
            ThemeSettingHelper.setImageViewSrc(getActivity(), avatarView,
                R.drawable.icon_default_newspic);
            nicknameText.setText("登录");
            signatureText.setText("和朋友们一起分享新闻");
        }
    }
    
    @Override
    public boolean onTouch(View arg0, MotionEvent arg1)
    {
        // When the detector reports the event handled, for example a qualifying rightward scroll,
        // the listener consumes it and the row's click handling is skipped.
        return mGestureDetector.onTouchEvent(arg1);
    }
    
    /**
     * The work runs on a new plain thread because it does network and database I/O. All UI
     * feedback has to go through uiHandler.
     */
    public void startDownLoad()
    {
        new Thread(new OfflineDownloadRunnable(this)).start();
    }
    
    /**
     * 下载头条新闻列表，写入数据库并缓存其内容
     */
    static void downloadTopNews(RightFragment fragment, long categoryId)
    {
        ArrayList topNewsList = IFUtils.getNewsListTOP(categoryId);
        NewsContentDao contentDao = NewsContentDao.getInstance();
        if (topNewsList != null && topNewsList.size() > 0)
        {
            try
            {
                fragment.database.beginTransaction();
                contentDao.deleteAll(fragment.database, categoryId, true);
                contentDao.addTopNewsListToDB(fragment.database, topNewsList);
                fragment.database.setTransactionSuccessful();
            }
            finally
            {
                if (fragment.database.inTransaction())
                {
                    fragment.database.endTransaction();
                }
            }
            ConcurrentHashMap newsMap = new ConcurrentHashMap();
            for (NewsDTO newsDto : (ArrayList<NewsDTO>)topNewsList)
            {
                newsMap.put(newsDto.categoryId, newsDto);
            }
            int size = topNewsList.size();
            // Top items are numbered after the category items: i=0 gives "21/23" for 时事 and
            // "21/21" otherwise, and i=2 gives "23/23". loadNewsContent gets itemFlag 1 for these
            // rows.
            for (int i = 0; i < size && Down_Flag; i++)
            {
                if ("时事".equalsIgnoreCase(fragment.categoryName))
                {
                    fragment.sendProgressMessage(fragment.categoryName,
                        String.valueOf(i + 20 + 1) + "/23", 1);
                }
                else
                {
                    fragment.sendProgressMessage(fragment.categoryName,
                        String.valueOf(i + 20 + 1) + "/21", 1);
                }
                fragment.loadNewsContent((NewsDTO)topNewsList.get(i), 1, categoryId);
            }
        }
    }
    
    /**
     * 下载分类新闻列表，写入数据库并缓存其内容
     */
    static void downloadCategoryNews(RightFragment fragment, NewsCategoryDTO categoryDto)
    {
        Long categoryId = categoryDto.getCategoryId();
        ArrayList newsList = IFUtils.getNewsListByCategoryAndPage(categoryId, 1, 1, 20L);
        if (newsList != null && newsList.size() > 0 && Down_Flag)
        {
            try
            {
                fragment.database.beginTransaction();
                NewsContentDao.getInstance().deleteAll(fragment.database, categoryId.longValue(), false);
                NewsContentDao.getInstance().addNewsListToDB(fragment.database, newsList);
                fragment.database.setTransactionSuccessful();
            }
            finally
            {
                if (fragment.database.inTransaction())
                {
                    fragment.database.endTransaction();
                }
            }
            // Stores the current time as this category's last refresh time in SharedPref.
            // getActivity() is read here, on the download thread.
            new SharedPref().setLastRefershTime(fragment.getActivity().getApplicationContext(),
                categoryId, System.currentTimeMillis());
            int size = newsList.size();
            // Items are counted from 1: i=0 reports "1/23" for 时事 and "1/21" otherwise. Before
            // each report a runnable is posted to uiHandler so the bar's total matches that
            // denominator.
            for (int i = 0; i < size && Down_Flag; i++)
            {
                if ("时事".equalsIgnoreCase(fragment.categoryName))
                {
                    fragment.uiHandler.post(new ProgressMax23Runnable(fragment));
                    fragment.sendProgressMessage(fragment.categoryName,
                        String.valueOf(i + 1) + "/23", 1);
                }
                else
                {
                    fragment.uiHandler.post(new ProgressMax21Runnable(fragment));
                    fragment.sendProgressMessage(fragment.categoryName,
                        String.valueOf(i + 1) + "/21", 1);
                }
                fragment.loadNewsContent((NewsDTO)newsList.get(i), 0, categoryId.longValue());
            }
        }
    }
    
    static void updateProgress(RightFragment fragment, String title, String progress)
    {
        // Sends the given text with a percent value of 0.
        fragment.sendProgressMessage(title, progress, 0);
    }
    
    /**
     * 切换夜间/默认主题
     */
    static void setNightTheme(boolean isNight)
    {
        if (isNight)
        {
            HMApplication.getInstance().setmThemePackageName("night_theme");
        }
        else
        {
            HMApplication.getInstance().setmThemePackageName("default_theme");
        }
    }
    
    /**
     * 下载新闻内容
     */
    
    private void loadNewsContent(NewsDTO newsDto, int itemFlag, long categoryId)
    {
        String contentStr = newsDto.getContent();
        String iconStr = newsDto.icon;
        loadImage(iconStr, false);
        if (contentStr == null || contentStr.trim().equals(""))
        {
            long newsId = newsDto.getNewsId();
            String newsIcon = newsDto.getIcon();
            NewsDTO newsDTO = IFUtils.getNewsContent(newsId);
            if (newsDTO != null && !StringUtils.isBlank(newsDTO.getContent()))
            {
                NewsContentDao.getInstance().updateSingle(database, newsDTO, itemFlag,
                    categoryId, newsIcon);
                contentStr = newsDTO.getContent();
            }
            else
            {
                contentStr = "";
            }
        }
        // Walks the HTML one <img ...> tag at a time. For "a<img src='x'>b<img src='y'>" the first
        // pass takes the tag up to its '>' and prefetches x, leaving "b<img src='y'>". The next
        // pass prefetches y, and the third finds no "<img" and stops. Each pass drops everything
        // up to the closing '>', so the loop always shrinks the string; a tag without '>' ends it.
        while (contentStr != null && !contentStr.trim().equals(""))
        {
            int position = contentStr.indexOf("<img");
            if (position < 0)
            {
                break;
            }
            String tempStr = contentStr.substring(position, contentStr.length());
            int end = tempStr.indexOf(">");
            if (end < 0)
            {
                break;
            }
            String subNewsContentStr = tempStr.substring(0, end + 1);
            if (subNewsContentStr != null)
            {
                // Only the first source that getHtmlImgSrc returns for the tag is prefetched.
                List subNewsContentList = StringUtils.getHtmlImgSrc(subNewsContentStr);
                if (subNewsContentList != null && subNewsContentList.size() > 0)
                {
                    loadImage(((String)subNewsContentList.get(0)).trim(), true);
                }
                contentStr = contentStr.substring(position + end + 1, contentStr.length());
            }
        }
    }
    
    /**
     * Does nothing if Down_Flag is false, the URL is null, the fragment has no activity, or there
     * is no network. This check is what lets a cancel take effect inside a single article. Images
     * inside the article go to mImageFetcherTop and list icons to mImageFetcherList.
     */
    private void loadImage(String iconStr, boolean isInnerContent)
    {
        LeftAndRightActivity activity = (LeftAndRightActivity)getActivity();
        if (Down_Flag && iconStr != null && activity != null
            && NetUtils.enableNetwork(activity.getApplicationContext()))
        {
            if (isInnerContent)
            {
                activity.mImageFetcherTop.processBitmap(iconStr);
            }
            else
            {
                activity.mImageFetcherList.processBitmap(iconStr);
            }
        }
    }

    /**
     * Packs title, progress text and percent into a Message with what 513 and sends it to
     * uiHandler. It is the only shown route from the download thread to the views.
     */
    private void sendProgressMessage(String title, String progress, int value)
    {
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.what = 513;
        bundle.putString("title", title);
        bundle.putString("progress", progress);
        bundle.putInt("percent", value);
        msg.setData(bundle);
        uiHandler.sendMessage(msg);
    }
    
    /**
     * Changes view visibility directly, so it must run on the UI thread, as it does from onClick.
     * The flag is cleared first so the loops stop; the empty message then blanks the progress
     * texts through uiHandler.
     */
    final void resetDownloadState()
    {
        Down_Flag = false;
        downloadProgress = 0;
        sendProgressMessage("", "", 0);
        downloadProgressContainer.setVisibility(View.GONE);
        downloadStatusText.setVisibility(View.VISIBLE);
    }
    
    /**
     * Built when the fragment is constructed. It receives the what-513 progress messages and the
     * ProgressMax runnables posted by the download helpers.
     */
    Handler uiHandler = new DownloadProgressHandler(RightFragment.this);
    
}
