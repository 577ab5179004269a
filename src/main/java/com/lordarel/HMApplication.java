/*
 * Application subclass that, in onCreate, restores the saved theme, opens the SQLite database,
 * maps the stored image-download strategy onto Global's download flags and starts JPush.
 * Activities and fragments register through addActivity and addFragment. These static lists let
 * setmThemePackageName reapply a new theme to each of them and let exitAllActivity finish them
 * all. Low-memory listeners are kept as weak references and pruned whenever onLowMemory or
 * unregisterOnLowMemoryListener meets a cleared one. getExecutor and getImageCache create their
 * shared objects lazily on first call.
 */
package com.lordarel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.lordarel.core.db.DBOpenHelper;
import com.lordarel.utils.ImageMemoryCache;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HMApplication extends Application {
    public static String TAG = HMApplication.class.getSimpleName();

    //maintain the activities belong to the application.
    private static ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * Created by getExecutor on first use and reused afterwards.
     */
    private static ExecutorService executor;

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static HMApplication instance;

    /**
     * Raw list of Fragment objects; exitAllActivity and setmThemePackageName cast each entry back
     * to Fragment.
     */
    private static ArrayList fragments = new ArrayList();

    private static ImageMemoryCache imageCache;
    private SQLiteDatabase database;
    private DBOpenHelper dbOpenHelper;
    private String themePackageName;
    /**
     * Holds WeakReference wrappers, so registering does not keep a listener alive. Cleared
     * references are dropped lazily by onLowMemory and unregisterOnLowMemoryListener.
     */
    private ArrayList lowMemoryListeners = new ArrayList();

    private static final ThreadFactory threadFactory = new NumberedThreadFactory();

    /**
     * First call builds a pool of three threads named through NumberedThreadFactory; later calls
     * return that same pool.
     */
    public static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3, threadFactory);
        }
        return executor;
    }

    /**
     * Built on first call and shared afterwards.
     */
    public static ImageMemoryCache getImageCache() {
        if (imageCache == null) {
            imageCache = ImageMemoryCache.newInstance();
        }
        return imageCache;
    }

    public static HMApplication getInstance() {
        return instance;
    }

    /**
     * add the activity to the list.
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // The activity must implement ThemeSettingHelper.ThemeCallback or the cast throws. The
        // theme is reapplied even when the activity is already tracked.
        ThemeSettingHelper.changeTheme((ThemeSettingHelper.ThemeCallback) activity, themePackageName);
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Same contract as addActivity: the fragment must implement ThemeSettingHelper.ThemeCallback
     * or the cast throws. The theme is applied before the duplicate check, so re-adding a fragment
     * reapplies it.
     */
    public void addFragment(Fragment fragment) {
        ThemeSettingHelper.changeTheme((ThemeSettingHelper.ThemeCallback) fragment, themePackageName);
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
        }
    }

    /**
     * Lays a full-screen, translucent, non-focusable view with the given background over the
     * activity's window. PopupDismissListener handles a click on it. The view is attached only
     * while the activity is not finishing.
     */
    public void addTutorials(Activity activity, int resId) {
        WindowManager mgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        View view = new View(getApplicationContext());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        view.setBackgroundResource(resId);
        view.setClickable(true);
        view.setOnClickListener(new PopupDismissListener(this, activity, mgr));
        if (activity != null && !activity.isFinishing())
            mgr.addView(view, lp);
    }

    /**
     * Closes the database before its helper and nulls both. A second call does nothing, and
     * getDatabase returns null until initDB runs again.
     */
    public void closeDB() {
        if (database != null) {
            database.close();
            database = null;
        }
        if (dbOpenHelper != null) {
            dbOpenHelper.close();
            dbOpenHelper = null;
        }
    }

    /**
     * finish all activities.
     */
    public void exitAllActivity() {
        // The current theme is saved first, so it survives the shutdown that follows.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("theme", this.themePackageName).commit();
        // Walks from the most recently added entry back to the first. Fragments get onDestroy
        // called directly rather than through their host. Both lists are emptied only after every
        // entry has been handled.
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            ((Fragment) fragments.get(i)).onDestroy();
        }
        activities.clear();
        fragments.clear();
    }

    /**
     * Null before initDB or after closeDB. Global.initUserInfo hands this value to NewsContentDao.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public String getmThemePackageName() {
        return themePackageName;
    }

    /**
     * Opens a writable database through a new DBOpenHelper; onCreate calls this once at startup.
     */
    public void initDB() {
        Logger.d(TAG, "intDB");
        dbOpenHelper = new DBOpenHelper(getApplicationContext());
        database = dbOpenHelper.getWritableDatabase();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "HMApplication onCreate");
        instance = this;

        // Falls back to "default_theme" when no theme was saved. exitAllActivity and
        // setmThemePackageName write the value back under the same key.
        this.themePackageName = PreferenceManager.getDefaultSharedPreferences(this).getString("theme",
                "default_theme");

        initDB();


        // Network type is checked once, here. The chosen download flags reflect the connection at
        // launch, not later changes.
        boolean wifi = NetUtils.isWifi(getApplicationContext());
        int download_setting = new SharedPref().getImageDownloadStrategy(getApplicationContext());

        if (download_setting == Global.ALWAYS_DOWNLOAD) {
            Global.always_download = true;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = false;
        } else if (download_setting == Global.WiFi_DOWNLOAD && wifi) {
            Global.always_download = false;
            Global.wifi_download = true;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = false;
        } else if (download_setting == Global.WiFi_DOWNLOAD && !wifi) {
            Global.always_download = false;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = true;
            Global.never_download = false;
        } else if (download_setting == Global.NEVER_DOWNLOAD) {
            Global.always_download = false;
            Global.wifi_download = false;
            Global.wifi_download_but_notwifi = false;
            Global.never_download = true;
        }
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);     		// 初始化 JPush
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The index advances only when an entry is kept, because a removal shifts the next entry
        // into slot i. For [A, cleared, B]: A is notified, i becomes 1, the cleared entry is
        // removed, and B, now at 1, is notified.
        for (int i = 0; i < this.lowMemoryListeners.size(); ) {
            WeakReference<HMApplication$OnLowMemoryListener> pointer = (WeakReference<HMApplication$OnLowMemoryListener>) this.lowMemoryListeners.get(i);
            HMApplication$OnLowMemoryListener listener = pointer.get();
            if (listener == null) {
                this.lowMemoryListeners.remove(i);
            } else {
                listener.onLowMemoryReceived();
                i++;
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.d(TAG, "HMApplication onTerminate");
        closeDB();
    }

    /**
     * Null is ignored. Duplicates are not checked, so a listener registered twice is notified
     * twice per low-memory event.
     */
    public void registerOnLowMemoryListener(HMApplication$OnLowMemoryListener listener) {
        if (listener != null) {
            this.lowMemoryListeners.add(new WeakReference<HMApplication$OnLowMemoryListener>(listener));
        }
    }


    /**
     * remove the Activity from the Activities
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        // Requests a garbage collection on every call, even when the activity was not tracked.
        if (!activities.isEmpty() && activities.contains(activity)) {
            activities.remove(activity);
        }
        System.gc();
    }


    public void removeFragment(Fragment fragment) {
        if (!fragments.isEmpty() && fragments.contains(fragment)) {
            fragments.remove(fragment);
        }
        System.gc();
    }

    /**
     * Persists the new theme, then reapplies it to every tracked fragment and activity. A failure
     * for one entry, such as one that is not a ThemeCallback, is caught and printed so the loop
     * continues with the rest.
     */
    public void setmThemePackageName(String packageName) {
        this.themePackageName = packageName;
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("theme", packageName).commit();
        for (Iterator iterator = fragments.iterator(); iterator.hasNext(); ) {
            Fragment fragment = null;
            try {
                fragment = (Fragment) iterator.next();
                ThemeSettingHelper.changeTheme((ThemeSettingHelper.ThemeCallback) fragment, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        for (Iterator iterator = activities.iterator(); iterator.hasNext(); ) {
            Activity activity = null;
            try {
                activity = (Activity) iterator.next();
                ThemeSettingHelper.changeTheme((ThemeSettingHelper.ThemeCallback) activity, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every entry that refers to this listener by identity, so a listener registered twice
     * is fully removed. Cleared references met along the way are dropped too.
     */
    public void unregisterOnLowMemoryListener(HMApplication$OnLowMemoryListener listener) {
        if (listener != null) {
            int i = 0;
            while (i < this.lowMemoryListeners.size()) {
                WeakReference<HMApplication$OnLowMemoryListener> pointer = (WeakReference<HMApplication$OnLowMemoryListener>) this.lowMemoryListeners.get(i);
                HMApplication$OnLowMemoryListener tmp = pointer.get();
                if ((tmp == null) || (tmp == listener)) {
                    this.lowMemoryListeners.remove(i);
                } else {
                    i++;
                }
            }
        }
    }

    /**
     * The data manager bean
     */
    public static class DataManager {
        /**
         * Shared static collections. newsMap and topNewsMap are ConcurrentHashMaps, while
         * currentList and subjectList are plain ArrayLists without synchronization.
         */
        public static ArrayList currentList = new ArrayList();
        public static ConcurrentHashMap newsMap = new ConcurrentHashMap();
        public static ConcurrentHashMap topNewsMap = new ConcurrentHashMap();
        /**
         * The columns of the topic on show, each a Subject with its news.
         */
        public static ArrayList subjectList = new ArrayList();
    }
}
