/*
 * Shows the settings screen and turns each row tap into a stored preference or an action. onCreate
 * finds the views and registers this activity as the click, check-box and radio listener. onStart
 * then fills the labels and the text-size highlight from SharedPref, and starts a CacheSizeThread.
 * Taps reach onClick, which does one of several things: it writes a preference, opens an MMAlert
 * list whose listener object is given this activity, starts an upgrade check or dialog, or opens
 * another screen. onActivityResult and the push switch both go through messageHandler; the switch
 * is applied two seconds after each change through pushToggleRunnable.
 */
package com.lordarel.app.setting.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.news.activity.RightFragment;
import com.lordarel.app.news.activity.UserGuiderActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyToast;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.FileUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.MMAlert;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

/**
 * <p>
 * 概述:系统设置
 * </p>
 */
public class SystemSettingActivity extends BasicActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener, ThemeCallback {
    /** 清除成功标识 */
    protected static final int DELETE_SUCESS = 1;
    /** 获取缓存大小标识 */
    protected static final int SUCCESS_GET_SIZE = 2;

    /** 日志输出标志 */
    static final String TAG = SystemSettingActivity.class.getSimpleName();
    /** 刷新策略 */
    TextView refreshStrategyText;
    /** 图片策略 */
    TextView imageStrategyText;
    /** 更新版本 */
    private RelativeLayout updateRow;
    /** 关于软件 */
    private RelativeLayout aboutRow;
    /** 新手指南 */
    private RelativeLayout userGuideRow;
    /** 应用评分 */
    private RelativeLayout rateAppRow;
    /** 大字体 */
    private ImageButton largeTextButton;
    /** 中字体 */
    private ImageButton mediumTextButton;
    /** 小字体 */
    private ImageButton smallTextButton;
    private ImageView backButton;

    ImageView leftIcon;
    ImageView rightIcon;
    /** 应用评分 */
    private Intent marketIntent;
    UserInfo currentUser;
    SQLiteDatabase database;
    private LinearLayout rootLayout;
    private RelativeLayout headerLayout;
    private TextView headerTitle;
    private ImageView accountIcon;
    private ImageView cacheIcon;
    private ImageView wifiIcon;
    private ImageView imageIcon;
    private ImageView refreshIcon;
    private ImageView aboutIcon;
    private ImageView feedbackIcon;
    private ImageView shareIcon;
    private ImageView rowArrowIcon;
    private ImageView rowArrowIconTwo;
    private ImageView updateIcon;
    private ImageView guideIcon;
    private TextView accountLabel;
    private TextView cacheLabel;
    private TextView wifiLabel;
    private TextView imageLabel;
    private TextView refreshLabel;
    private TextView versionHintLabel;
    private TextView guideLabel;
    private TextView feedbackLabel;
    private TextView rateLabel;
    private ImageView divider1;
    private ImageView divider2;
    private ImageView divider3;
    private ImageView divider4;
    private ImageView divider5;
    private ImageView divider6;
    private ImageView divider7;
    private RelativeLayout sectionTopRow;
    private RelativeLayout sectionBottomRow;
    private ImageView updateBadge;
    private TextView versionText;
    NewsContentDao newsDao;
    private CheckBox pushCheckBox;
    boolean pushChecked;
    SharedPref prefs;
    double cacheSizeValue;
    /**
     * The unit text begins with a space; that space is part of the value.
     */
    String sizeUnit = " M";
    TextView cacheSizeText;
    private RelativeLayout refreshRow;
    private RelativeLayout imageRow;
    private RelativeLayout cacheRow;
    /**
     * Null until onClick first builds the cache-clear confirmation; after that it holds the latest
     * such dialog.
     */
    AlertDialog dialog = null;
    /**
     * Placeholder that onCreate puts in cacheSizeText before any cache size is known.
     */
    String loadingText = "loading";
    /**
     * Posted with a two-second delay by the push check-box listener. The new checked state is not
     * handed to this object; it is kept only in the pushChecked field.
     */
    private Runnable pushToggleRunnable = new SettingUpdateRunnable(this);

    /**
     * 字体大小设置
     * 
     * @param size
     */
    private void selectTextSizeButton(int size) {
        // Index 0, 1 and 2 stand for small, medium and large. Each case sets the backgrounds of
        // all three buttons through ThemeSettingHelper, so no button keeps an older look. Any
        // other index leaves all three as they are. resetTextSizeState picks the index from the
        // stored size, and onClick passes the index of the tapped button.
        switch (size) {
        case 0:
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), smallTextButton, R.drawable.word_tab_on);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), mediumTextButton, R.drawable.word_tab_off);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), largeTextButton, R.drawable.word_tab_bg);
            break;
        case 1:
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), smallTextButton, R.drawable.word_tab_on1);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), mediumTextButton, R.drawable.word_tab_off1);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), largeTextButton, R.drawable.word_tab_bg);
            break;
        case 2:
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), smallTextButton, R.drawable.word_tab_on1);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), mediumTextButton, R.drawable.word_tab_off);
            ThemeSettingHelper.setViewBackgroud(getApplicationContext(), largeTextButton, R.drawable.word_tab_bg_on);
            break;
        default:
            break;
        }

    }

    /**
     * Built in a field initializer, so it exists before onCreate. It carries both the delayed push
     * toggle and the result messages sent from onActivityResult.
     */
    Handler messageHandler = new SystemSettingHandler(this);

    /**
     * 打开或关闭推送服务
     * 
     * @param open
     */
    void openOrClosePushServer(boolean open) {
        // The argument is saved first, and the push state is then decided by reading the
        // preference back. So JPush is resumed or stopped according to what SharedPref reports,
        // not directly by the argument.
        prefs.setPushServerOpenOrClose(this, open);
        if (prefs.needPushServer(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
        Logger.d(TAG, "openOrClosePushServer is " + open);
    }

    /**
     * 升级提示
     */
    final void showUpgradeDialog() {
        // This local builder is also called dialog; it hides the dialog field, which this method
        // never changes. Callers must make sure Global.getUpgradeDTO() is non-null, because every
        // line below reads it again. onClick only calls this after that check and after finding a
        // non-zero update status.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.icon);
        // A blank soft name falls back to the general upgrade title resource.
        if (StringUtils.isNotBlank(Global.getUpgradeDTO().getSoftName())) {
            dialog.setTitle(Global.getUpgradeDTO().getSoftName());
        } else {
            dialog.setTitle(R.string.soft_upgrade_tips);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("当前版本：" + Global.SOFT.getVersionName() + "\n");
        sb.append("最新版本：" + StringUtils.trim(Global.getUpgradeDTO().getVersionName()) + "\n");
        sb.append("重要级别：" + StringUtils.trim(Global.getUpgradeDTO().getUpdateLevelName()) + "\n");
        sb.append("文件大小：" + FileUtils.formatSize(Global.getUpgradeDTO().getFileSize()) + "\n");
        sb.append("更新日期：" + Global.getUpgradeDTO().getUpdateDate() + "\n");
        String versionContent = Global.getUpgradeDTO().getVersionContent();
        // Carriage-return line breaks become plain newlines before display. A null description
        // leaves out the description section entirely.
        if (versionContent != null) {
            versionContent = versionContent.replaceAll("\r\n", "\n");
            sb.append("版本描述：\n" + versionContent);
        }
        dialog.setMessage(sb.toString());
        dialog.setPositiveButton("更新", new DownloadAppListener(this));
        // The negative button has no listener, so tapping it only closes the dialog.
        dialog.setNegativeButton("下次再说", null);

        dialog.create().show();
    }

    /**
     * 异步更新用户已绑定的社交平台标识
     * 
     * @param tag
     */
    private void updateBoundSns(String tag) {
        // Hands the work, with this activity and the tag, to the executor from SoftUtils instead
        // of running it on the calling thread.
        SoftUtils.getExecutor().execute(new ChangeUserInfoRunnable(this, tag));
    }

    /**
     * 根据新浪、腾讯的绑定状态更新用户已绑定的社交平台标识
     */
    protected void ChangeUserInfo() {
        // The tag lists bound platforms in a fixed order. SINA_BIND adds 1 and TENCENT_BIND adds
        // 3, joined by a comma: both give "1,3", only the second gives "3", and neither gives an
        // empty string. The global user gets the tag at once, then the same tag is sent on
        // asynchronously.
        if (Global.SINA_BIND) {
            if (Global.TENCENT_BIND) {
                Global.USER.setBoundSNSTag("1,3");
                updateBoundSns("1,3");
            } else {
                Global.USER.setBoundSNSTag("1");
                updateBoundSns("1");
            }
        } else {
            if (Global.TENCENT_BIND) {
                Global.USER.setBoundSNSTag("3");
                updateBoundSns("3");
            } else {
                Global.USER.setBoundSNSTag("");
                updateBoundSns("");
            }
        }

    }

    @Override
    public void applyTheme() {
        // Every view passed to ThemeSettingHelper here is found in onCreate, so this must run
        // after those lookups. A new themed view needs both a lookup there and a line here.
        ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(), rootLayout, R.color.cmn_group_list_view_bg);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), headerLayout, R.drawable.head_bg);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), headerTitle, R.color.cmn_head_text_color);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), accountIcon, R.drawable.acc_account);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), cacheIcon, R.drawable.baglist_manage);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), wifiIcon, R.drawable.auto_update);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), imageIcon, R.drawable.auto_load);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), refreshIcon, R.drawable.channelmanage_drag_select);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), aboutIcon, R.drawable.acc_about_yishi);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), feedbackIcon, R.drawable.feedback_icon);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), shareIcon, R.drawable.auto_star);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), rowArrowIcon, R.drawable.account_nickname_cell_arrow_pressed);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), rowArrowIconTwo, R.drawable.account_nickname_cell_arrow_pressed);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), updateBadge, R.drawable.account_maindot_small);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), updateIcon, R.drawable.acc_aboutus_updata);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), guideIcon, R.drawable.account_nickname_cell_arrow_pressed);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), accountLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), cacheLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), wifiLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), imageLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), refreshLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), versionHintLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), guideLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), feedbackLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), rateLabel, R.color.cmn_text_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), versionText, R.color.cmn_text_secondary_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), refreshStrategyText, R.color.cmn_text_secondary_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), imageStrategyText, R.color.cmn_text_secondary_color);
        ThemeSettingHelper.setTextViewColor(getApplicationContext(), cacheSizeText, R.color.cmn_text_secondary_color);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider1, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider2, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider3, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider4, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider5, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider6, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), divider7, R.drawable.cmn_divider);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), pushCheckBox, R.drawable.checkbox_switch);
        ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton, R.drawable.title_back_bg);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), sectionTopRow, R.drawable.cmn_group_list_selector_top);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), sectionBottomRow, R.drawable.cmn_group_list_selector_top);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), refreshRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), imageRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), cacheRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), updateRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), rateAppRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), userGuideRow, R.drawable.cmn_group_list_selector_center);
        ThemeSettingHelper.setViewBackgroud(getApplicationContext(), aboutRow, R.drawable.cmn_group_list_selector_center);
    }

    /**
     * 设置图片加载策略
     * 
     * @param i
     */
    protected void imageDownLoadStrategySet(int i) {
        // Stores the code chosen from the image strategy list. onStart turns 11, 12 and 13 into
        // labels and leaves the label unchanged for any other code.
        prefs.setImageLoadStrategy(this, i);
        Logger.d(TAG, "imagedownload is " + i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the only result handled, and it expects a non-null Intent with
        // extras. Both outcomes send a message with snsTag 3. Success uses what 21 and also
        // carries bindTag; failure uses what 20 without bindTag.
        if (requestCode == 200) {
            Bundle b = data.getExtras();
            boolean bindOrLoginOK = b.getBoolean("bindOrLoginOk");
            int bindTag = b.getInt("bindTag");
            // Message.obtain takes a message from the platform pool instead of allocating a new
            // one.
            Message message = Message.obtain();
            Bundle bundle = new Bundle();
            if (bindOrLoginOK) {
                bundle.putInt("snsTag", 3);
                bundle.putInt("bindTag", bindTag);
                message.what = 21;
                message.setData(bundle);
                messageHandler.sendMessage(message);
            } else {
                bundle.putInt("snsTag", 3);
                message.what = 20;
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new state is recorded only in the field. The runnable is posted to messageHandler
        // and runs about 2000 ms later on that handler's thread.
        pushChecked = isChecked;
        messageHandler.postDelayed(pushToggleRunnable, 2000L);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the three size-button ids to 16.5, 18.5 and 23.2. Any other id leaves textSize at 0
        // and stores nothing. Unlike onClick, this path only saves the size and does not change
        // the button backgrounds.
        float textSize = 0;
        switch (checkedId) {
        case R.id.TextSizeSmall:
            textSize = 16.5F;
            textSizeSet(textSize);
            break;
        case R.id.TextSizeMiddle:
            textSize = 18.5F;
            textSizeSet(textSize);
            break;
        case R.id.TextSizeLarge:
            textSize = 23.2F;
            textSizeSet(textSize);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Each size button highlights itself through selectTextSizeButton and then stores its
        // size. These are the same three values that resetTextSizeState compares exactly, so a new
        // size must be added in both places.
        case R.id.TextSizeSmall:
            selectTextSizeButton(0);
            textSizeSet(16.5F);
            break;
        case R.id.TextSizeMiddle:
            selectTextSizeButton(1);
            textSizeSet(18.5F);
            break;
        case R.id.TextSizeLarge:
            selectTextSizeButton(2);
            textSizeSet(23.2F);
            break;
        case R.id.textSizeRow:
            // These three rows open an MMAlert chooser. The chosen item goes to the listener
            // object created with this activity, not back to this method.
            MMAlert.showAlert(SystemSettingActivity.this, getString(R.string.setting_choose_title), getResources().getStringArray(R.array.text_size_items), null, new TextSizeOptionListener(this));
            break;
        case R.id.refreshRow:
            MMAlert.showAlert(SystemSettingActivity.this, getString(R.string.setting_choose_title), getResources().getStringArray(R.array.refresh_strategy_items), null, new RefreshStrategyListener(this));
            break;
        case R.id.imageRow:
            MMAlert.showAlert(SystemSettingActivity.this, getString(R.string.setting_choose_title), getResources().getStringArray(R.array.image_download_strategy_items), null, new ImageStrategyListener(this));
            break;
        case R.id.cacheRow:
            // Clearing needs mounted external storage; without it, only a warning toast is shown
            // and no dialog opens.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                MyToast.showMessage(getApplicationContext(), "SD卡未挂载", R.drawable.warn2);
            } else {
                // While RightFragment.Down_Flag is set, clearing is refused with a wait message.
                // Otherwise the confirmation dialog is kept in the dialog field, and its confirm
                // button goes to ClearCacheConfirmListener.
                if (!RightFragment.Down_Flag) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(SystemSettingActivity.this);
                    alertDialog.setTitle("缓存管理").setMessage("你确定要清除缓存吗").setPositiveButton("确定", new ClearCacheConfirmListener(this))
                            .setNegativeButton("取消", null);
                    dialog = alertDialog.create();
                    dialog.show();
                } else {
                    MyToast.showMessage(getApplicationContext(), "正在离线，请稍后...", R.drawable.note);
                }
            }
            break;
        case R.id.updateRow:
            // The checks run in order: a running app download, then network availability, then the
            // upgrade info. With no info yet, CheckUpgradeTask is started. A status of 0 only
            // shows an up-to-date toast, and any other status opens showUpgradeDialog.
            if (Global.isDownLoadApp) {
                MyToast.showMessage(getApplicationContext(), "正在下载中...", R.drawable.note);
            } else {
                if (!NetUtils.enableNetwork(this)) {
                    MyToast.showMessage(getApplicationContext(), R.string.net_unable_error, R.drawable.warn2);
                } else {
                    if (Global.getUpgradeDTO() == null) {
                        new CheckUpgradeTask(this).execute();
                    } else if (Global.getUpgradeDTO().getUpdateStatus() == 0) {
                        MyToast.showMessage(getApplicationContext(), "已是最新版本，无需升级", R.drawable.note);
                    } else {
                        showUpgradeDialog();
                    }
                }
            }
            break;
        case R.id.rating_app_marcket:
            if (!NetUtils.enableNetwork(getApplicationContext())) {
                MyToast.showMessage(getApplicationContext(), R.string.net_unable_error, R.drawable.warn2);
            } else {
                // The market URI is built from this app's package name. If no installed app
                // handles it, startActivity throws ActivityNotFoundException, which is caught and
                // shown as a toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    MyToast.showMessage(getApplicationContext(), "Couldn't launch the market !", R.drawable.warn2);
                }
            }
            break;
        case R.id.userGuideRow:
            // Forward navigation slides the new screen in from the right. The back button and the
            // back key use the mirrored animation.
            startActivity(new Intent(this, UserGuiderActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case R.id.aboutRow:
            startActivity(new Intent(this, AboutActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            break;
        case R.id.back_button:
            // The slide animation is set after finish so that this exit looks the same as the
            // back-key handling in onKeyDown.
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later findViewById depends on this layout being set first.
        setContentView(R.layout.system_setting_layout);
        rootLayout = (LinearLayout) findViewById(R.id.root_container);
        headerLayout = (RelativeLayout) findViewById(R.id.dial_title);
        headerTitle = (TextView) findViewById(R.id.header_title_text);
        accountIcon = (ImageView) findViewById(R.id.account_icon);
        cacheIcon = (ImageView) findViewById(R.id.cache_icon);
        wifiIcon = (ImageView) findViewById(R.id.wifi_icon);
        imageIcon = (ImageView) findViewById(R.id.image_icon);
        refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
        aboutIcon = (ImageView) findViewById(R.id.about_icon);
        feedbackIcon = (ImageView) findViewById(R.id.feedback_icon);
        shareIcon = (ImageView) findViewById(R.id.share_icon);
        rowArrowIcon = (ImageView) findViewById(R.id.go_icon);
        rowArrowIconTwo = (ImageView) findViewById(R.id.go_iconTwo);
        updateIcon = (ImageView) findViewById(R.id.update_icon);
        guideIcon = (ImageView) findViewById(R.id.guide_icon);
        accountLabel = (TextView) findViewById(R.id.account_label);
        cacheLabel = (TextView) findViewById(R.id.cache_label);
        wifiLabel = (TextView) findViewById(R.id.wifi_label);
        imageLabel = (TextView) findViewById(R.id.image_label);
        refreshLabel = (TextView) findViewById(R.id.refresh_label);
        versionHintLabel = (TextView) findViewById(R.id.version_label);
        guideLabel = (TextView) findViewById(R.id.guide_label);
        feedbackLabel = (TextView) findViewById(R.id.feedback_label);
        rateLabel = (TextView) findViewById(R.id.rate_label);
        divider1 = (ImageView) findViewById(R.id.line1);
        divider2 = (ImageView) findViewById(R.id.line2);
        divider3 = (ImageView) findViewById(R.id.line3);
        divider4 = (ImageView) findViewById(R.id.line4);
        divider5 = (ImageView) findViewById(R.id.line5);
        divider6 = (ImageView) findViewById(R.id.line6);
        divider7 = (ImageView) findViewById(R.id.line7);
        sectionTopRow = (RelativeLayout) findViewById(R.id.section_top_row);
        sectionBottomRow = (RelativeLayout) findViewById(R.id.section_bottom_row);
        backButton = (ImageView) findViewById(R.id.back_button);
        // Listeners are set as each view is found. All clicks go through onClick's id switch, so a
        // new row needs both a listener here and a case there.
        backButton.setOnClickListener(this);
        pushCheckBox = (CheckBox) findViewById(R.id.checkBox);
        pushCheckBox.setOnCheckedChangeListener(this);
        largeTextButton = (ImageButton) findViewById(R.id.TextSizeLarge);
        mediumTextButton = (ImageButton) findViewById(R.id.TextSizeMiddle);
        smallTextButton = (ImageButton) findViewById(R.id.TextSizeSmall);
        smallTextButton.setOnClickListener(this);
        mediumTextButton.setOnClickListener(this);
        largeTextButton.setOnClickListener(this);
        refreshRow = (RelativeLayout) findViewById(R.id.refreshRow);
        refreshStrategyText = (TextView) findViewById(R.id.refreshStrategyText);
        refreshRow.setOnClickListener(this);
        imageRow = (RelativeLayout) findViewById(R.id.imageRow);
        imageStrategyText = (TextView) findViewById(R.id.imageStrategyText);
        imageRow.setOnClickListener(this);
        cacheRow = (RelativeLayout) findViewById(R.id.cacheRow);
        cacheSizeText = (TextView) findViewById(R.id.cacheSizeText);
        cacheRow.setOnClickListener(this);
        cacheSizeText.setText(loadingText);
        findViewById(R.id.textSizeRow).setOnClickListener(this);
        updateRow = (RelativeLayout) findViewById(R.id.updateRow);
        updateBadge = (ImageView) findViewById(R.id.updateDot);
        versionText = (TextView) findViewById(R.id.versionText);
        String versionName = SoftUtils.getVersionName(this);
        versionText.setText(versionName);
        // The update dot replaces the version text only when upgrade info exists and its status is
        // non-zero. With no info yet, or status 0, the version name is shown.
        if (Global.getUpgradeDTO() != null && Global.getUpgradeDTO().getUpdateStatus() != 0) {
            updateBadge.setVisibility(View.VISIBLE);
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setVisibility(View.VISIBLE);
            updateBadge.setVisibility(View.GONE);
        }
        updateRow.setOnClickListener(this);
        rateAppRow = (RelativeLayout) findViewById(R.id.rating_app_marcket);
        rateAppRow.setOnClickListener(this);
        userGuideRow = (RelativeLayout) findViewById(R.id.userGuideRow);
        userGuideRow.setOnClickListener(this);
        aboutRow = (RelativeLayout) findViewById(R.id.aboutRow);
        aboutRow.setOnClickListener(this);
        // prefs must be set before the check-box state below is read and before onStart runs,
        // because both read it.
        prefs = new SharedPref();
        database = ((HMApplication) getApplication()).getDatabase();
        currentUser = Global.USER;
        newsDao = NewsContentDao.getInstance();
        // Adds this activity to the application's activity list; onDestroy removes it again, so
        // the two calls must stay paired.
        HMApplication.getInstance().addActivity(this);
        // If this call changes the box's state, the listener registered above fires and posts
        // pushToggleRunnable, exactly as a user tap would.
        if (prefs.needPushServer(getApplicationContext())) {
            pushCheckBox.setChecked(true);
        } else {
            pushCheckBox.setChecked(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HMApplication.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and unknown key codes close the screen with the back button's exit animation, and
        // returning true consumes them. Every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen returns, so the size highlight and the strategy labels show
        // any change saved while it was hidden.
        resetTextSizeState();
        int imageLoadStrategy = prefs.getImageDownloadStrategy(this);
        // Image codes 11 to 13 and refresh codes 21 to 23 each map to one label. Any other stored
        // code leaves that label's text as it was.
        switch (imageLoadStrategy) {
        case 11:
            imageStrategyText.setText("始终加载");
            break;
        case 12:
            imageStrategyText.setText("仅Wi-Fi下加载");
            break;
        case 13:
            imageStrategyText.setText("不加载");

        }
        int refreshStrategy = prefs.getRefreshStrategy(this);
        switch (refreshStrategy) {
        case 21:
            refreshStrategyText.setText("自动加载");
            break;
        case 22:
            refreshStrategyText.setText("仅Wi-Fi下自动加载");
            break;
        case 23:
            refreshStrategyText.setText("手动加载");
        }
        // Each onStart starts a new CacheSizeThread with this activity, so the cache size is
        // measured again on every visit.
        CacheSizeThread thread = new CacheSizeThread(this);
        thread.start();
    }

    /**
     * 设刷新策略
     * 
     * @param i
     */
    protected void refreshStateSet(int i) {
        prefs.setRefreshStrategy(this, i);
        Logger.d(TAG, "refresh is " + i);
    }

    /**
     * 字体大小设置
     */
    public void resetTextSizeState() {
        // The comparison is exact float equality against the values that the click and radio
        // handlers store. Any other stored value, such as 20.0, falls through to index 2 and
        // highlights the large button.
        float currentTextSize = prefs.getTextSize(this);
        if (currentTextSize == 16.5F) {
            selectTextSizeButton(0);
        } else if (currentTextSize == 18.5F) {
            selectTextSizeButton(1);
        } else {
            selectTextSizeButton(2);
        }

    }

    /**
     * 字体大小设置
     * 
     * @param i
     */
    protected void textSizeSet(float i) {
        // Only stores the size. Callers that need the buttons highlighted call
        // selectTextSizeButton themselves.
        prefs.setTextSize(this, i);
        Logger.d(TAG, "textsize is " + i);

    }

}
