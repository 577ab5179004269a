/*
 * Keeps the app's shared state and constants in public static fields: the default news category
 * list built at class load, login and SNS bind flags, image-download flags, server paths, status
 * codes and intent actions. No locks guard these fields, and any class reads and writes them
 * directly. setUpgradeDTO stores an upgrade result and reports through Global$upGradeListener
 * whether one arrived. initProperties refreshes SOFT and queues AppInitTask on a background
 * executor. initUserInfo restores USER and the bind flags from the database that HMApplication
 * opens in onCreate, so it relies on that database having been opened first.
 */
package com.lordarel;

import android.app.Activity;

import com.lordarel.bean.DeviceInfo;
import com.lordarel.bean.NewsCategoryDTO;
import com.lordarel.bean.SoftInfo;
import com.lordarel.bean.UpgradeDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.AppUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Global {

    /**
     * Stores the result even when it is null, then logs it. A non-null listener gets setUpgradeOK
     * for a non-null DTO and setUpgradeFail for null. With a null listener the value is still
     * stored but nobody is told, so callers must then poll getUpgradeDTO.
     */
    public static void setUpgradeDTO(UpgradeDTO upgradeDTO, Global$upGradeListener upGradeListener) {
        Global.upgradeDTO = upgradeDTO;
        Logger.d(logTag, "Global.upgradeDTO = " + Global.upgradeDTO);
        if (upGradeListener != null) {
            if (Global.upgradeDTO != null) {
                upGradeListener.setUpgradeOK();
            } else {
                upGradeListener.setUpgradeFail();
            }
        }

    }

    /**
     * Returns whatever setUpgradeDTO last stored, or null if it has never been called or was last
     * given null.
     */
    public static UpgradeDTO getUpgradeDTO() {
        return upgradeDTO;
    }

    public static final String FIRST_LOGIN_STR = "first_login";

    public static boolean FIRST_LOGIN = false;

    static String logTag = Global.class.getSimpleName();
    /**
     * Resolves to "com.lordarel" at class init. ACTION_UPGRADE and INTENT_EXIT are built from it
     * and are not compile-time constants. They must stay declared after this field, because static
     * initializers run in textual order and would otherwise see null.
     */
    private static final String packageName = Global.class.getPackage().getName();
    public static boolean isDownLoadApp = false;
    public static boolean isFromGuider = false;

    public static final String APP_NAME = "每日青年";
    public static final String APP_PACKAGE = "com.lordarel";
    public static final String APP_APK_NAME = "lordarel.apk";
    /**
     * initUserInfo sets this to true when the stored user has a nonzero id, and to false when the
     * id is zero. USER, declared below, starts as an empty UserInfo and is replaced in the same
     * step.
     */
    public static boolean UserHasLogin = false;

    public static String appKey;
    public static final String CONSUMER_KEY = "YOUR_SINA_CONSUMER_KEY";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String Weibo_Sina_App_Name = "新闻资讯客户端";
    public static final String Weibo_Sina_App_Url = "http://weibo.com/example";

    public static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";

    public static final boolean DEBUG_CATCH = false;
    public static final boolean DEBUG_DB = false;
    public static final boolean DEBUG_IF = false;
    public static final boolean DEBUG_LOG = true;
    public static final boolean DEBUG_LOGIN = true;


    /**
     * Filled by initProperties from an installed-package check on each call; false until then.
     */
    public static  boolean IS_WEICHAT_INSTALL = false;
    public static  boolean IS_FROM_PICTURE_NEWS = false;
    public static int refresh_total_number = 0;

    public static boolean IS_EARLIER_DOWN_OK = false;

    /**
     * The default 1 matches onTimeNewsId and the first entry the static block puts into
     * listCategoryDto.
     */
    public static long currentCategoryId = 1;
    public static String currentCategoryName = "时事";


    public static boolean LeftAndRightExist=false;

    /**
     * Raw list of NewsCategoryDTO, filled once by the static block below. It is public and
     * mutable, so any caller's changes to order or content are seen app-wide.
     */
    public static ArrayList listCategoryDto = new ArrayList();

    static {

        // Six categories are added in the order listed further down, not in variable-name order.
        // The first constructor argument of each equals one of the xxxNewsId constants below: 1,
        // 1003, 2, 5, 3 and 14. pictureNewsId (10) has no entry here.
        NewsCategoryDTO newsCategoryDTO1 = new NewsCategoryDTO(1, "时事", 2, 1, 1, "", "", 1, 0);
        NewsCategoryDTO newsCategoryDTO6 = new NewsCategoryDTO(1003, "健康", 4, 1, 1, "", "", 1, 0);
        NewsCategoryDTO newsCategoryDTO2 = new NewsCategoryDTO(2, "娱乐", 9, 1, 1, "", "", 1, 0);
        NewsCategoryDTO newsCategoryDTO4 = new NewsCategoryDTO(5, "财经", 5, 1, 1, "", "", 1, 0);
        NewsCategoryDTO newsCategoryDTO3 = new NewsCategoryDTO(3, "体育", 6, 1, 1, "", "", 1, 0);
        NewsCategoryDTO newsCategoryDTO8 = new NewsCategoryDTO(14, "科技", 8, 1, 1, "", "", 1, 0);



        if (listCategoryDto == null) {
            listCategoryDto = new ArrayList();
        }
        listCategoryDto.add(newsCategoryDTO1);
        listCategoryDto.add(newsCategoryDTO6);
        listCategoryDto.add(newsCategoryDTO2);
        listCategoryDto.add(newsCategoryDTO4);
        listCategoryDto.add(newsCategoryDTO3);
        listCategoryDto.add(newsCategoryDTO8);
    }


    public static HashMap idMap = new HashMap();

    public static boolean SETTING_NEWS_AUTO_UPDATE = true;

    public final static String PREF_FILE_NAME = "pref_bqhm";
    public final static String FOLDER_BASE = "lordarel";
    public final static String FOLDER_CONFIG = "/conf";
    public final static String FOLDER_DATA = "/data";
    public final static String FOLDER_CACHE = "/.cache";

    public final static String FOLDER_SDCARD_BJQN = "bjqn";
    public final static String FOLDER_SDCARD_IMAGE = "/image";

    public final static float NORMAL_SIZE = 18.5F;
    public final static float BIG_SIZE = 23.2F;
    public final static float SMALL_SIZE = 16.5F;
    /**
     * Evaluates to 30000.
     */
    public final static long REFLESH_PERIOD = 30 * 1000;


    public static File newsTopfile;

    /**
     * 新闻图片下载策略
     **/
    public static final int AUTO_REFRESH = 21;
    public static final int MANUAL_REFRESH = 23;
    public static final int WiFi_REFRESH = 22;
    /**
     * HMApplication.onCreate compares the stored strategy against these three values and turns the
     * match into the four boolean flags below.
     */
    public static final int ALWAYS_DOWNLOAD = 11;
    public static final int WiFi_DOWNLOAD = 12;
    public static final int NEVER_DOWNLOAD = 13;

    public static final int WUCHUA = 10;

    /**
     * Only HMApplication.onCreate sets these, and it sets at most one of the four to true. A
     * stored strategy other than ALWAYS_DOWNLOAD, WiFi_DOWNLOAD or NEVER_DOWNLOAD changes none of
     * them, so all four stay false.
     */
    public static boolean always_download;
    public static boolean wifi_download;
    public static boolean wifi_download_but_notwifi;
    public static boolean never_download;


    public static long refershTimeId;
    public static long currentRefreshId;


    public static float text_size;

    public static final int OPEN_PAPER_NEWS = 1;
    public static final int OPEN_STORED_NEWS = 2;
    public static final int OPEN_IM = 3;

    public static final int CHANGE_PAGE = 25;

    public static final String BQ_URL_ROOT = "http://203.0.113.10:9080/ipad";
    public static final String BQ_URL_TEST = "http://203.0.113.10:9080/";
    /**
     * Built by appending the cover-thumbs index path to BQ_URL_ROOT at class init.
     */
    public static final String BQ_PAPER_TYPE = BQ_URL_ROOT + "/coverthumbs/index.xml";

    public final static String PAPER_ALL_XML = "index.xml";
    public final static String PAPER_7_XML = "default.xml";
    public final static String PAPER_7_THUMB_DIR = "default";

    /**
     * PARSE_EPAPER_OK shares the value 200 with HTTP_STATUS_RESP_OK and several user codes below.
     * A handler switching on the value alone cannot tell these apart.
     */
    public static final int PARSE_EPAPER_OK = 200;
    public static final int PARSE_EPAPER_FAIL = 500;
    public static final int PARSE_EPAGE_OK = 201;
    public static final int PARSE_EPAGE_FAIL = 501;

    public static final int HTTP_STATUS_RESP_OK = 200;
    public final static int HTTP_STATUS_NOT_FOUND = 404;

    public static final int FIRSTTIME_COMING_MAIN = 2448;

    public static final String FIRSTTIME_COMING_MAIN_STR = "firsttime_coming_main_str";

    public static final int FIRSTTIME_COMING_NEWS_CONTENT = 2449;
    public static final String FIRSTTIME_COMING_NEWS_CONTENT_STR = "firsttime_coming_news_content_str";

    public static final int FIRSTTIME_COMING_ORIGINAL_NEWS = 2450;
    public static final String FIRSTTIME_COMING_ORIGINAL_NEWS_STR = "firsttime_coming_original_news_str";







    /**
     * These ids match the first constructor argument of the entries in listCategoryDto.
     * pictureNewsId is the exception, with no category entry.
     */
    public static final long sportNewsId = 3;
    public static final long healthNewsId = 1003;
    public static final long amuseNewsId = 2;
    public static final long economicNewsId = 5;
    public static final long onTimeNewsId = 1;
    public static final long pictureNewsId = 10;
    public static final long technologyNewsId = 14;


    public static int headHeight;


    public static int friendSize;
    public static final String WHOLESALE_CONV = ".jpg";

    public final static int SINA_SNS = 1;
    public final static int TENCENT_QQ = 2;
    public final static int TENCENT_WEIBO = 3;


    public static boolean TENCENT_BIND = false;
    public static boolean SINA_BIND = false;


    public static final String ACTION_CHANGE = "change_view_state";

    public static Boolean TOPIC_SWITCHER = false;
    public static final String TOPIC_SWITCHER_STR = "topic_switcher";

    public static Boolean NEW_TOPIC_SWITHER = false;
    public static final String NEW_TOPIC_SWITCHER_STR = "new_topic_swither";

    public static HashMap map = new HashMap();
    public static List TOP_NEWS_IDS = new ArrayList();

    private static UpgradeDTO upgradeDTO;

    public static boolean APP_MODE = true;

    public static HashMap newsCommentRefreshTimes = new HashMap();


    //save instance
    public static UserInfo USER = new UserInfo();
    public static DeviceInfo DEVICE = new DeviceInfo();
    public static SoftInfo SOFT = new SoftInfo();
    public static SharedPref SharedPref = new SharedPref();
    public static boolean isProxy = false;
    public static boolean NetWorkState = false;
    public static boolean NetPingOkFlag = false;
    public static boolean SDCardState = false;
    public static String PATH_APP_ROOT = "";
    public static String PATH_APPS = "/sdcard/lordarel/apps/";

    /**
     * EDIT_USER_INFO_OK, GET_USER_INFO, USER_REGISTER_SUCCESS and USER_LOGIN_SUCCESS are all 200.
     * The fail codes are all 400, and GET_USER_COMMENT_COUNT reuses 201. Message handlers must
     * separate them by context, not by value.
     */
    public static final int EDIT_USER_INFO_OK = 200;
    public static final int EDIT_USER_INFO_FAIL = 400;
    public static final int GET_USER_INFO = 200;
    public static final int GET_USER_COMMENT_COUNT = 201;

    public static final int USER_REGISTER_SUCCESS = 200;
    public static final int USER_REGISTER_FAIL = 400;
    public static final int USER_LOGIN_SUCCESS = 200;
    public static final int USER_LOGIN_FAIL = 400;
    //登陆失败
    public final static int USER_NAME_WRONG = 406;//用户不存在
    public final static int USER_PWD_WRONG = 407;//密码不正确

    /**
     * With packageName "com.lordarel" this is "com.lordarel.action.upgrade".
     */
    public static final String ACTION_UPGRADE = packageName + ".action.upgrade";
    /**
     * With packageName "com.lordarel" this is "com.lordarel.intent.exit".
     */
    public static final String INTENT_EXIT = packageName + ".intent.exit";


    public static boolean isStoredChanged = true;

    public final static String EXIT_APP = "exit";

    public static final int[] VIEW_IDS = new int[]{1, 2, 3,
            4, 5, 6, 7};

    public final static String HTTP_METHOD_GET = "GET";
    public final static String HTTP_METHOD_POST = "POST";


    public static final int ADD_PLAY_PNG = 100;

    public static String MEDIA_TYPE1 = "mutil_pic";
    public static String MEDIA_TYPE2 = "video";
    public static String MEDIA_TYPE3 = "link";


    public static final String NET_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";


    public static final String[] more_texts = {"我的评论", "我的收藏", "要闻推送设置", "频道设置", "本地新闻设置", "新手指导", "意见反馈", "检查更新", "关于", "二维码", "推送开关", "2G/3G下载图片", "离线下载", "清除缓存", "账号绑定"};
    public static final String[] shareTexts = {"分享到搜狐微博", "分享到腾讯微博", "分享到新浪微博", "分享到人人网"};


    /**
     * Evaluate to 5000 and 900000 respectively. Both are mutable, so they can be changed at run
     * time.
     */
    public static long TIME_INTERVAL_TALK =  5000;
    public static long TIME_INTERVAL_SYS =  15 * 60 * 1000;


    public static void recyleGlobal() {
    }

    /**
     * Runs the quick steps on the calling thread: updating SOFT, then checking for one installed
     * package. The rest of the setup goes into AppInitTask on SoftUtils' executor. That task runs
     * asynchronously, so whatever it sets may not be ready when this method returns.
     */
    public static void initProperties(Activity context) {
        SOFT.updateProperties(context);
        IS_WEICHAT_INSTALL = AppUtils.isAppInstalled(context, "com.tencent.mm");
        SoftUtils.getExecutor().execute(new AppInitTask(context));
    }

    /**
     * Reads both bind flags from a fresh SharedPref, overwriting whatever initUserInfo or earlier
     * code had set in memory.
     */
    protected static void initUserBindState(Activity context) {
        SharedPref pref = new SharedPref();
        SINA_BIND = pref.isSinaBind(context);
        TENCENT_BIND = pref.isTencentBind(context);
    }

    /**
     * Loads the stored user from the database and restores the login and SNS bind state.
     */
    static void initUserInfo(Activity context) {
        Logger.d(logTag, "USER=" + USER);
        SharedPref pref = new SharedPref();
        // Requires the context's application to be an HMApplication, or the cast throws. It reads
        // from the database that HMApplication.initDB opened.
        UserInfo userInfo = NewsContentDao.getInstance()
                .getUserInfo(((HMApplication) context.getApplicationContext()).getDatabase());
        // A null result changes nothing: UserHasLogin, USER and both bind flags keep their
        // previous values.
        if (userInfo != null) {
            if (userInfo != null && userInfo.getId() != 0L) {
                UserHasLogin = true;
                USER = userInfo;
                String boundSNSTag = userInfo.getBoundSNSTag();
                if (boundSNSTag != null && !"".equalsIgnoreCase(boundSNSTag)) {
                    // Substring tests against the SINA_SNS (1) and TENCENT_WEIBO (3) codes. A tag
                    // "1,3" sets both flags and saves both to preferences. A tag "3" sets only
                    // TENCENT_BIND and leaves SINA_BIND as it was.
                    if (boundSNSTag.contains("1")) {
                        pref.setSinaBindState(context, true);
                        SINA_BIND = true;
                    }
                    if (boundSNSTag.contains("3")) {
                        pref.setTencentBindState(context, true);
                        TENCENT_BIND = true;
                    }
                } else {
                    // A null or empty tag clears both flags in memory only; the preference values
                    // saved earlier are left untouched.
                    SINA_BIND = false;
                    TENCENT_BIND = false;
                }
            } else {
                // Reached for a stored user with id 0. USER is not replaced in that case.
                UserHasLogin = false;
            }
        }
    }

}
