/*
 * Static helpers for app and device identity, permission checks, background work and downloading
 * an app update, plus two instance methods for tutorial overlays and process exit. Identity values
 * come from manifest meta-data, assets/license.key, the telephony service and Wi-Fi, and some are
 * cached in Global. getAppKey caches in Global.appKey. getChannel reads meta-data only while
 * Global.SOFT's product id is blank, while initLicenseKey always overwrites that id. getIMEI falls
 * back to the Wi-Fi MAC through getMacAddress2, and getMD5DeviceId hashes that result. addIntegral
 * and getExecutor share one lazily created single-thread executor, and through reads refresh times
 * kept by SharedPref.
 */
package com.lordarel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.common.OnUninstallListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SoftUtils {
    private static final String TAG = SoftUtils.class.getSimpleName();
    static boolean                    debugEnabled       = false;
    /**
     * Set to true by listenLog before its watcher thread starts.
     */
    static boolean                    logListening       = false;

    /**
     * 获取手机MAC地址
     * 
     * @param context
     * @return
     */
    private static String getMacAddress2(Context context) {
        // Returns null when ACCESS_WIFI_STATE is not granted or when reading the Wi-Fi info
        // throws; otherwise it returns whatever WifiInfo reports.
        String mac = null;
        if (!SoftUtils.checkPermission(context,
                "android.permission.ACCESS_WIFI_STATE")) {
            Logger.i(TAG,
                    "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?");
            return null;
        }
        try {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception e) {
            Logger.i(TAG,
                    "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?",
                    e);
            return null;
        }
        return mac;
    }

    /**
     * 如果s为null则返回空字符串""。
     */
    static String emptyIfNull(String s) {
        return (s == null) ? "" : s;
    }

    /**
     * Single-thread executor shared by addIntegral and getExecutor; created under the class lock,
     * so concurrent first calls create only one.
     */
    private static Executor executor;

    /**
     * 添加积分
     * 
     * @param uid
     *            用户ID
     * @param type
     *            积分
     */
    public static void addIntegral(Long uid, String type) {
        // Only creation is synchronized; once set, the executor runs the queued tasks one at a
        // time in submission order.
        synchronized (SoftUtils.class) {
            if (SoftUtils.executor == null) {
                SoftUtils.executor = Executors.newSingleThreadExecutor();
            }
        }
        SoftUtils.executor.execute(new AddIntegralTask(uid, type));
    }

    /**
     * 用检查权限
     * 
     * @param paramContext
     * @param permissionName
     *            Manifest.permission.XXX , 如:Manifest.permission.INTERNET
     * @return exist is true,else false
     */
    public static boolean checkPermission(Context paramContext,
            String permissionName) {
        // Returns false for a null or blank permission name, a null context or a null
        // PackageManager.
        boolean bool = false;
        if ((permissionName != null) && (permissionName.trim().length() > 0)) {
            if (paramContext != null) {
                String str = paramContext.getPackageName();
                PackageManager localPackageManager = paramContext
                        .getPackageManager();
                if (localPackageManager != null) {
                    int i = localPackageManager.checkPermission(permissionName,
                            str);
                    // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as not
                    // granted.
                    if (i == 0) {
                        bool = true;
                    } else {
                        bool = false;
                    }
                }
            }
        }
        return bool;
    }

    /**
     * Same check with the arguments in reverse order.
     */
    public static boolean checkPermission(String paramString,
            Context paramContext) {
        return checkPermission(paramContext, paramString);
    }

    /**
     * 读取保存在AndroidManifest.xml中应用的appKey.
     * 
     * @param context
     * @return
     */
    public static String getAppKey(Context context) {
        String appKey = null;
        // Once cached in Global.appKey, the manifest is never read again.
        if (Global.appKey != null) {
            appKey = Global.appKey;
            return appKey;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    // If the application has no meta-data bundle, this throws
                    // NullPointerException, which the generic catch below logs; the method then
                    // returns null.
                    appKey = appInfo.metaData.getString("LORDAREL_APPKEY");
                    if (appKey != null) {
                        // The key is trimmed before it is cached and returned, so surrounding
                        // whitespace in the manifest value is dropped.
                        Global.appKey = appKey.trim();
                        appKey = appKey.trim();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Logger.e(TAG,
                        "Could not read LORDAREL_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();

            } catch (Exception e) {
                Logger.e(TAG,
                        "Could not read LORDAREL_APPKEY meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
            return appKey;
        }
    }

    /**
     * 读取保存在meta data中的渠道信息
     * 
     * @param context
     * @return
     */
    public static String getChannel(Context context) {
        String channel = null;
        // A non-blank product id already in Global.SOFT, whether from initLicenseKey or an earlier
        // call, wins over the manifest.
        if (StringUtils.isNotBlank(Global.SOFT.getProductId())) {
            return Global.SOFT.getProductId();
        } else {
            // Fallback channel when the meta-data is absent or cannot be read; it is still cached
            // below.
            channel = "0000000";
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    Object meta = appInfo.metaData.get("LORDAREL_CHANNEL");
                    if (meta != null) {
                        String value = meta.toString();
                        Logger.d(TAG, "LORDAREL_CHANNEL=" + value);
                        if (value != null) {
                            // Strips every "C" from the meta-data value, for example "C1001"
                            // becomes "1001".
                            channel = value.replace("C", "");// 这样无论C后面跟几位数字都能处理
                        } else {
                            Logger.i(TAG,
                                    "Could not read LORDAREL_CHANNEL meta-data from AndroidManifest.xml.");
                        }
                        Logger.d(TAG, "LORDAREL_CHANNEL=" + value);
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG,
                        "Could not read LORDAREL_CHANNEL meta-data from AndroidManifest.xml.");
                e.printStackTrace();
            }
            // Caches the result, so later calls take the early return while it is not blank.
            Global.SOFT.setProductId(channel);
        }
        return channel;
    }

    /**
     * Same lazy creation as addIntegral, but under the lock for the whole call; callers share
     * addIntegral's queue.
     */
    public static Executor getExecutor() {
        synchronized (SoftUtils.class) {
            if (SoftUtils.executor == null) {
                SoftUtils.executor = Executors.newSingleThreadExecutor();
            }
            return SoftUtils.executor;
        }

    }

    /**
     * 获取IMEI, 如果没有权限读取IMEI则返回mac,如果两者都没有则返回null
     * 
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // A null TelephonyManager is only logged; when READ_PHONE_STATE is held, the getDeviceId
        // call below then throws inside the try, and the code falls back to the MAC.
        if (tm == null) {
            Logger.w(TAG, "No IMEI.");
        }
        String imei = "";
        try {
            // Without READ_PHONE_STATE, the IMEI is "" and the MAC fallback is used.
            imei = (checkPermission(context,
                    "android.permission.READ_PHONE_STATE") ? tm.getDeviceId()
                    : "");
        } catch (Exception e) {
            Logger.w(TAG, "No IMEI.");
            e.printStackTrace();
        }
        // Empty or null device ID triggers the MAC fallback; null is returned only when both fail.
        if (TextUtils.isEmpty(imei)) {
            Logger.w(TAG, "No IMEI.");
            imei = getMacAddress2(context);
            if (imei == null) {
                Logger.w("MobclickAgent",
                        "Failed to take mac as IMEI.");
                return null;
            }
        }
        return imei;

    }

    /**
     * 获得MD5串
     * 
     * @param s
     * @param paramBoolean
     * @return
     */
    public static String getMD5(String s, boolean paramBoolean) {
        // Hex-encodes the MD5 of s.getBytes() in the platform default charset; any exception,
        // including a null s, is caught and yields "".
        String str;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] digesta = md.digest();
            StringBuffer hexString = new StringBuffer();
            int i = 0;
            for (; i < digesta.length; i++) {
                int j = digesta[i] & 0xFF;
                // With paramBoolean false, each byte is padded to two hex digits (0x0a becomes
                // "0a"); with true, the pad is skipped ("a"), so the result can be shorter than 32
                // characters.
                if ((j < 16) && (!paramBoolean))
                    hexString.append("0");
                hexString.append(Integer.toHexString(j));
            }
            str = hexString.toString();
        } catch (Exception localException) {
            Logger.i(TAG, "getMD5 error");
            localException.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * 获取MD5串的设备ID
     * 
     * @param paramContext
     * @return
     */
    public static String getMD5DeviceId(Context paramContext) {
        // Hashes the IMEI or MAC without padding; when getIMEI returns null, getMD5 catches the
        // resulting exception and this returns "".
        return getMD5(getIMEI(paramContext), true);
    }

    /**
     * 获取应用版本名称
     * 
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo e = pm.getPackageInfo(context.getPackageName(), 0);
            // Stays "" if the package lookup throws NameNotFoundException.
            versionName = e.versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
        return versionName;
    }

    /**
     * 从assets中的license.key读取产品ID和静态密钥
     * 
     * @param context
     */
    public static void initLicenseKey(Context context) {

        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open("license.key");
            if (inputStream != null) {
                // Reads the whole asset in one read into a buffer sized by available(), then
                // decodes it with the platform default charset.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String strLicense = SoftUtils.emptyIfNull(new String(buffer));
                Logger.d(TAG, TAG + " initLicenseKey() data.length=" + strLicense.length());
                if (strLicense != null) {
                    // Expects "name=value&name=value": for example "pid=A1&key=K9" sets the
                    // product id to "A1" and the static key to "K9". Only the first two pairs are
                    // used.
                    String[] tmp = strLicense.split("&");
                    Logger.d(TAG, TAG + " initLicenseKey() tmp[].length="
                            + tmp.length + ",tmp[0]=" + tmp[0]);
                    // Overwrites any product id that getChannel may have cached earlier.
                    Global.SOFT.setProductId(tmp[0].split("=")[1]);
                    Global.SOFT.setStaticKey(tmp[1].split("=")[1]);
                    Logger.d(TAG,
                            TAG + "ProductId:" + Global.SOFT.getProductId());
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "getProductId catch:" + e.getMessage(), e);
        }
    }

    /**
     * 监听卸载，注册到logCat
     * 
     * @param onUninstallListener
     */
    public static void listenLog(OnUninstallListener onUninstallListener) {
        Thread thread = new Thread(new UninstallLogWatcher(onUninstallListener));
        // The flag is set before start, so it is already true when the watcher thread begins.
        logListening = true;
        thread.start();
    }

    /**
     * 判断距上次刷新是否已超过3分钟
     * 
     * @param context
     * @param cateId
     * @return true 该刷新
     */
    public static boolean through(Context context, long cateId) {
        // A fresh SharedPref opens the same preferences file, so the value written by
        // setLastRefershTime is visible here.
        SharedPref sPref = new SharedPref();
        long lastrefersh = sPref.getLastRefershTime(context, cateId);
        long currentTime = System.currentTimeMillis();
        // 180000 ms is 3 minutes: with no recorded time (0), the gap is huge and this returns
        // true; a refresh 100000 ms ago gives false.
        if (currentTime - lastrefersh > 180000L // 不在刷新时间内
        ) {// 请求数据
            return true;
        } else {
            return false;

        }
    }

    private static UpdateAppNotification updateNotification;

    /**
     * 下载文件
     * 
     * @param context
     */
    public static void updateAppNotification(Context context) {

        String url = Global.getUpgradeDTO().getUpdateUrl();

        // The APK is saved as a hidden file in the folder returned by FileUtils.getAppFolder().
        String savePath = FileUtils.getAppFolder() + "/.cachenewsmobi.apk";
        File saveFile = new File(savePath);
        String sdcardState = Environment.getExternalStorageState();
        // Downloads only when external storage is mounted; otherwise it just clears
        // Global.isDownLoadApp.
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            // Deletes any earlier download before starting, so the new download writes a fresh
            // file.
            saveFile.delete();
            updateNotification = new UpdateAppNotification(context);
            updateNotification.initNotification();
            try {
                DownloadUtils.download(url, saveFile, true, updateNotification);
            } catch (Exception e) {
                MyToast.showMessage(context, R.string.app_network_error,
                        R.drawable.icon);
                Global.isDownLoadApp = false;
                updateNotification.removeNotification();
                e.printStackTrace();
            }
        } else {
            Global.isDownLoadApp = false;
        }
    }

    public void addTutorials(Activity window, int resid) {
        // Uses the activity's class name as the description.
        addTutorials(window, window.getClass().getName(), resid);
    }

    public void addTutorials(Activity hostWindow, String desc,
            int resId) {
        WindowManager wm = (WindowManager) hostWindow.getSystemService("window");
        View tmpView = new View(hostWindow);
        // Wrap-content width and height, an application-level window that does not take focus, so
        // key input still goes to the host activity.
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams(
                -2, -2, WindowManager.LayoutParams.TYPE_APPLICATION,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                -3);
        tmpView.setBackgroundResource(resId);
        tmpView.setClickable(true);
        // The click listener gets this SoftUtils instance and the WindowManager that added the
        // view.
        tmpView.setOnClickListener(new WindowViewRemover(this, wm));
        wm.addView(tmpView, lParams);
    }

    /**
     * 退出应用程序
     */
    public final void exit() {
        // Kills the current process by its own PID, ending every component running in it.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
