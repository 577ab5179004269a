/*
 * Wraps one private SharedPreferences file, "pref_bqhm", behind typed getters and setters for app
 * settings: news push times and switches, topic switches, refresh timestamps, text size, image and
 * refresh strategies, first-visit flags, tokens and bind states. Every accessor goes through
 * getSharedPref, which opens the file on first use and caches it in this instance, so only the
 * first call needs a non-null Context. Getters pass a default that is returned when the key is
 * absent. Editor-based setters put or remove keys and commit synchronously. A getter and its
 * setter must keep exactly the same key string, or each reads a key the other never writes.
 */
package com.lordarel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Date;

/**
 * 
 * @ClassName SharedPref
 * @Description SharedPreferences工具类
 */
public class SharedPref {
    /**
     * Cached preferences handle shared by every method; filled lazily by getSharedPref or replaced
     * through setSharedPreferences.
     */
    private SharedPreferences sharedPref;
    /**
     * Key read by getLocationForNews and written by setLocaationForNews.
     */
    private final String localNameKey = "S_LocalName";
    /**
     * Key for the last weather update time, stored as a long and defaulting to 0 when absent.
     */
    private final String weatherLastUpdateKey = "S_WeatherLastUpdateDT";
    /**
     * 天气部分变量的key
     */
    private final String weatherCityKey = "S_WeatherCity";
    private final String weatherTemperatureKey = "S_WeatherTtemperature";
    private final String weatherDateKey = "S_WeatherDate";
    private final String weatherStringKey = "S_WeatherString";
    private final String weatherWeekKey = "S_WeatherWeek";

    /**
     * 意见反馈变量的key
     */
    private final String messageTimeKey = "S_MessageTime";

    /**
     * 新浪认证码变量的key
     */
    private final String accessTokenKey = "accessToken";
    /**
     * This pair is read and written together by getAccessToken and setAccessToken, separately from
     * the Weibo pair below.
     */
    private final String tokenSecretKey = "tokenSecret";

    /**
     * 默认城市
     */
    private final String defaultCityName = "北京市";

    /**
     * 重大新闻
     */
    private final String importantNewsStateKey = "S_ImportantNewsState";

    /**
     * 新闻推送开始时间
     */
    private final String newsStartTimeKey = "S_NewsStartTime";

    /**
     * 新闻推送结束时间
     */
    private final String newsEndTimeKey = "S_NewsEndTime";

    /**
     * 好友请求发起时间
     */
    private final String friendTimeKey = "S_Friend_Time";

    /**
     * 最后谈论时间
     */
    private final String talkTimeKey = "S_Talk_Time";

    /**
     * 新浪微博认证码
     */
    private final String weiboSinaAccessTokenKey = "Weibo_Sina_AccessToken";
    /**
     * The Weibo pair is read by getWeiboSinaAccessToken and getWeiboSinaTokenSecret, both
     * defaulting to the empty string.
     */
    private final String weiboSinaTokenSecretKey = "Weibo_Sina_TokenSecret";

    /**
     * Returns the stored talk time, which setUserTaklTime saves as a string, parsed back into a
     * Long.
     */
    public Long geUserTaklTime(Context ctx) {

        // Date(year - 1900, month, day), so this is January 1, 2000 at local midnight, in
        // milliseconds; it is used when no talk time has been saved.
        long t = new Date(100, 0, 1).getTime();

        // The default is formatted as a string so that it can pass through the same parse; a saved
        // value that is not a decimal long makes Long.valueOf throw NumberFormatException.
        Long sTime = Long.valueOf(this.getSharedPref(ctx).getString(
                this.talkTimeKey, String.valueOf(t)));
        return sTime;
    }

    /**
     * Reads the "ad_update_time" key written by setADupdateTime; 0 means that no time has been
     * saved.
     */
    public long getADupdateTime(Context context) {
        long last = getSharedPref(context)
                .getLong("ad_update_time", 0);
        return last;
    }

    /**
     * Returns a two-element array {accessToken, tokenSecret}.
     */
    public String[] getAccessToken(Context context) {

        String accessToken = "";
        String tokenSecret = "";

        SharedPreferences s = this.getSharedPref(context);

        // The default is null, so either element is null until setAccessToken has stored it; the
        // empty strings above are always overwritten.
        accessToken = s.getString(this.accessTokenKey, null);
        tokenSecret = s.getString(this.tokenSecretKey, null);

        return new String[] { accessToken, tokenSecret };

    }

    /**
     * 返回重大新闻推送结束时间
     * 
     * @param context
     * @return
     */
    public String getEndTime(Context context) {
        // Both the start and end time default to the string "00:00"; the format of saved values is
        // whatever the caller passes to setEndTime.
        return getSharedPref(context).getString(newsEndTimeKey, "00:00");
    }

    /**
     * @description 获取是否是第一次登陆
     * @param context
     * @return
     */
    public boolean getFirstLogin(Context context) {
        return getSharedPref(context).getBoolean("first_login", true);
    }

    public int getImageDownloadStrategy(Context context) {

        // Falls back to 11 when unset; setImageLoadStrategy writes this same key despite its
        // different method name.
        return getSharedPref(context).getInt("image_download_strategy", 11);
    }

    /**
     * 第一次获取不到重大新闻设置的时候为true （开 ）
     * 
     * @param context
     * @return
     */
    public boolean getImportantNewsState(Context context) {

        // A missing key reads as true, so important-news push counts as on until
        // setImportantNewsState stores false.
        return getSharedPref(context).getBoolean(importantNewsStateKey, true);
    }

    /**
     * The key is just the decimal id (for example, cateId 7 uses key "7"), the same scheme
     * getLastRefershTime uses, so both methods read the same value for the same id.
     */
    public long getLastPullRefresh(Context context, long cateId) {
        long last = getSharedPref(context).getLong(
                String.valueOf(cateId), 0);
        return last;
    }

    /**
     * 获取上次刷新新闻的时间 0 说明之前没用记录，默认刷新新闻后记录刷新时间
     * 
     * @param context
     * @param id
     * @return
     */
    public long getLastRefershTime(Context context, long id) {

        // 0 means that no refresh has been recorded for this id; SoftUtils.through treats that as
        // "long ago" and allows a refresh.
        long last = getSharedPref(context).getLong(String.valueOf(id), 0);

        return last;
    }

    /**
     * 获取新闻页面位置
     * 
     * @param context
     * @return
     */
    public String getLocationForNews(Context context) {
        if (this.getSharedPref(context) == null) {
            return "北京";
        } else {
            // Falls back to defaultCityName when no location has been saved.
            return this.getSharedPref(context).getString(this.localNameKey,
                    this.defaultCityName);
        }
    }

    /**
     * 获取上次请求的意见反馈最新的消息回复时间
     * 
     * @param context
     * @return
     */
    public Long getNewsMessageTime(Context context) {
        // getLong returns a primitive that is boxed into the Long return value; 0 means that no
        // reply time has been saved.
        return this.getSharedPref(context).getLong(this.messageTimeKey, 0);
    }

    /**
     * 命名主题 默认 false
     * 
     * @param context
     * @return true 开 false 关
     */
    public boolean getNewsTopicSwitcher(Context context) {
        // The getter and setNewTopicSwitcher must both use the literal "new_topic_swither" exactly
        // as spelled.
        return getSharedPref(context).getBoolean("new_topic_swither", false);
    }

    public int getRefreshStrategy(Context context) {

        // Falls back to 22 when unset; setRefreshStrategy writes the same key.
        return getSharedPref(context).getInt("refresh_strategy", 22);
    }

    /**
     * Lazily opens the preferences file once per instance; later calls ignore ctx and return the
     * cached handle.
     */
    public SharedPreferences getSharedPref(Context ctx) {
        if (sharedPref == null) {
            // Only the first call, while nothing is cached, needs a Context; a null one then fails
            // with a RuntimeException instead of a NullPointerException.
            if (ctx == null) {
                throw new RuntimeException("sharePref初始化异常，context为null");
            }
            // MODE_PRIVATE limits the file to this application's user ID.
            sharedPref = ctx.getSharedPreferences("pref_bqhm",
                    Context.MODE_PRIVATE);
        }
        return sharedPref;
    }

    /**
     * 返回重大新闻开始时间
     * 
     * @param context
     * @return
     */
    public String getStartTime(Context context) {
        // Default "00:00", matching getEndTime.
        return getSharedPref(context).getString(newsStartTimeKey, "00:00");
    }

    /**
     * 好友请求时间
     * 
     * @param ctx
     * @return
     */
    public String getSystemMsgFriendTime(Context ctx) {

        // Uses the same January 1, 2000 default as geUserTaklTime, but returns it unparsed as a
        // string of milliseconds.
        String time = String
                .valueOf(new Date(100, 0, 1).getTime());
        return this.getSharedPref(ctx).getString(this.friendTimeKey, time);
    }

    public float getTextSize(Context context) {

        // Default font size 18.5 when setTextSize has not been called.
        return getSharedPref(context).getFloat("text_size", 18.5f);
    }

    /**
     * 话题切换标志 默认 false
     * 
     * @param context
     * @return true 开 false 关
     */
    public boolean getTopicSwitcher(Context context) {
        return getSharedPref(context).getBoolean("topic_switcher", false);
    }

    public String getVersionName(Context context) {
        // Returns the empty string when no version name has been saved with setVersionName.
        return getSharedPref(context).getString("VERSION_NAME", "");
    }

    public long getWeatherLastUpdateDT(Context context) {

        if (this.getSharedPref(context) != null) {
            // 0 means never updated, so any elapsed-time check against the current time sees a
            // very large gap.
            return this.getSharedPref(context).getLong(weatherLastUpdateKey, 0);
        } else {
            return 0;
        }
    }

    public String getWeiboSinaAccessToken(Context ctx) {
        if (this.getSharedPref(ctx) == null) {
            return "";
        } else {
            return this.getSharedPref(ctx).getString(this.weiboSinaAccessTokenKey, "");
        }
    }

    public String getWeiboSinaTokenSecret(Context ctx) {
        // Reads the secret written by setWeiboSinaTokenSecret; empty when unset.
        return this.getSharedPref(ctx).getString(weiboSinaTokenSecretKey, "");
    }

    /**
     * type:2448 先进页面 2449 动态内容页 2450源新闻页
     * 
     * @param context
     * @param type
     * @return
     */
    public boolean isFirstLoginPage(Context context, int type) {

        // Maps the page type to its key through getFirstLoginPageKey; a missing key reads as true,
        // meaning first visit. Only 2448, 2449 and 2450 map to a key.
        return this.getSharedPref(context).getBoolean(
                SharedPref.getFirstLoginPageKey(type), true);

    }

    public boolean isFromGuider(Context context) {

        return getSharedPref(context).getBoolean("is_from_guider", false);
    }

    public boolean isSinaBind(Context context) {
        return getSharedPref(context).getBoolean("sina_bind", false);
    }

    public boolean isTencentBind(Context context) {
        return getSharedPref(context).getBoolean("tencent_bind", false);
    }

    /**
     * 获取2G网络图片下载状态
     * 
     * @param context
     * @return
     */
    public boolean needPictureIn2G(Context context) {
        // Defaults to true, allowing pictures on 2G until setPictureIn2G stores false.
        return getSharedPref(context).getBoolean("picture_in2G", true);
    }

    /**
     * 是否开启推送服务
     */

    public boolean needPushServer(Context context) {
        // Push is treated as on until setPushServerOpenOrClose stores false; the key string is
        // spelled "push_server_swither" in both places.
        return getSharedPref(context).getBoolean("push_server_swither", true);
    }

    public void setADupdateTime(Context context, long time) {
        Editor editor = getSharedPref(context).edit();
        editor.putLong("ad_update_time", time);
        // commit writes synchronously and returns a success flag, which these setters ignore.
        editor.commit();
    }

    /**
     * Both token parts go into one Editor and one commit, so they are saved together.
     */
    public void setAccessToken(Context ctx, String accessToken,
            String tokenSecret) {
        SharedPreferences s = this.getSharedPref(ctx);
        Editor edit = s.edit();
        edit.putString(this.accessTokenKey, accessToken);
        edit.putString(this.tokenSecretKey, tokenSecret);
        edit.commit();
    }

    public void setEndTime(Context context, String time) {

        getSharedPref(context).edit().putString(newsEndTimeKey, time).commit();
    }

    /**
     * @description 设置为非第一次登陆,不是第一次进入某页面
     * @param context
     */
    public void setFirstLoginPage(Context context) {

        // Removes the first-visit keys of all three page types; with the keys gone,
        // isFirstLoginPage falls back to its default true for each page.
        Editor edit = this.getSharedPref(context).edit();
        edit.remove(SharedPref.getFirstLoginPageKey(2448));
        edit.remove(SharedPref.getFirstLoginPageKey(2449));
        edit.remove(SharedPref.getFirstLoginPageKey(2450));
        edit.commit();
    }

    /**
     * @description 设置为非第一次登陆,不是第一次进入某页面
     * @param context
     */
    public void setFirstLoginPage(Context context, int type) {
        SharedPreferences sharePref = this.getSharedPref(context);
        String key = SharedPref.getFirstLoginPageKey(type);
        Editor edit = sharePref.edit();
        // Stores false, so isFirstLoginPage returns false for this type from then on.
        edit.putBoolean(key, false);
        edit.commit();
    }

    public void setImageLoadStrategy(Context context, int size) {

        Editor editor = getSharedPref(context).edit();
        editor.putInt("image_download_strategy", size);
        editor.commit();
    }

    /**
     * 重大新闻开关
     * true 开
     * false 关
     * @param context
     * @param state
     */
    public void setImportantNewsState(Context context, boolean state) {

        // Pairs with getImportantNewsState; storing false is the only way that getter returns
        // false.
        getSharedPref(context).edit().putBoolean(importantNewsStateKey, state)
                .commit();
    }

    public void setIsFromGuider(Context context, boolean flag) {

        Editor edit = getSharedPref(context).edit();
        edit.putBoolean("is_from_guider", flag);
        edit.commit();
    }

    /**
     * Argument order is (time, cateId), unlike setLastRefershTime's (id, time); both write the key
     * String.valueOf(id).
     */
    public void setLastPullRefresh(Context context, long time, long cateId) {
        Editor editor = getSharedPref(context).edit();
        editor.putLong(String.valueOf(cateId), time);
        editor.commit();
    }

    /**
     * 记录当前的刷新时间
     * 
     * @param context
     * @param id
     *            主题id
     */
    public void setLastRefershTime(Context context, long id, long time) {
        // Saves the refresh time under the decimal id; SoftUtils.through compares it with the
        // current time.
        Editor editor = getSharedPref(context).edit();
        editor.putLong(String.valueOf(id), time);
        editor.commit();
    }

    /**
     * 保存新闻页面位置
     * 
     * @param context
     * @param localName
     */
    public void setLocaationForNews(Context context, String localName) {
        SharedPreferences sharePref = this.getSharedPref(context);
        Editor edit = sharePref.edit();
        if (edit != null) {
            // The name is stored as given and returned by getLocationForNews in place of the
            // default city.
            edit.putString(this.localNameKey, localName).commit();
        }
    }

    /**
     * 命名主题总开关 false 关 true 开
     * 
     * @param context
     * @param switcher
     */
    public void setNewTopicSwitcher(Context context, boolean switcher) {
        Editor editor = getSharedPref(context).edit();
        editor.putBoolean("new_topic_swither", switcher);
        editor.commit();
    }

    /**
     * 保存意见反馈上一次请求的消息
     * 
     * @param context
     * @param time
     */
    @SuppressWarnings("static-access")
    public void setNewsMessageTime(Context context, Long time) {
        SharedPreferences sharePref = this.getSharedPref(context);
        Editor edit = sharePref.edit();
        if (edit != null) {
            // The Long is unboxed by putLong, so a null time throws NullPointerException here.
            edit.putLong(this.messageTimeKey, time).commit();
        }
    }

    /**
     * 设置2G网络图片下载状态true 允许
     * 
     * @param context
     * @param state
     */
    public void setPictureIn2G(Context context, boolean state) {
        Editor editor = getSharedPref(context).edit();
        editor.putBoolean("picture_in2G", state);
        editor.commit();
    }

    public void setPushServerOpenOrClose(Context context, boolean b) {
        Editor editor = getSharedPref(context).edit();
        editor.putBoolean("push_server_swither", b);
        editor.commit();
    }

    public void setRefreshStrategy(Context context, int size) {

        Editor editor = getSharedPref(context).edit();
        editor.putInt("refresh_strategy", size);
        editor.commit();
    }

    /**
     * Replaces the cached handle, so later accessors use this instance and ignore their Context;
     * passing null makes the next getSharedPref call open the file again.
     */
    public void setSharedPreferences(SharedPreferences sharedPref) {
        this.sharedPref = sharedPref;
    }

    public void setSinaBindState(Context context, boolean flag) {
        Editor edit = this.getSharedPref(context).edit();
        edit.putBoolean("sina_bind", flag);
        edit.commit();
    }

    public void setStartTime(Context context, String time) {

        getSharedPref(context).edit().putString(newsStartTimeKey, time)
                .commit();
    }

    /**
     * 好友请求发起时间
     * 
     * @param context
     * @param time
     */
    @SuppressWarnings("static-access")
    public void setSystemMsgFriendTime(Context context, String time) {
        SharedPreferences sharePref = this.getSharedPref(context);
        Editor edit = sharePref.edit();
        if (edit != null) {
            // Stored as a string and returned unparsed by getSystemMsgFriendTime.
            edit.putString(this.friendTimeKey, time).commit();
        }
    }

    public void setTencentBindState(Context context, boolean flag) {
        Editor edit = this.getSharedPref(context).edit();
        edit.putBoolean("tencent_bind", flag);
        edit.commit();
    }

    /**
     * 
     * @param context
     * @param size
     */
    public void setTextSize(Context context, float size) {
        Editor editor = getSharedPref(context).edit();
        editor.putFloat("text_size", size);
        editor.commit();
    }

    public void setTopicSwitcher(Context context, boolean switcher) {

        Editor editor = getSharedPref(context).edit();
        editor.putBoolean("topic_switcher", switcher);
        editor.commit();
    }

    @SuppressWarnings("static-access")
    public void setUserTaklTime(Context ctx, String time) {

        SharedPreferences sharePref = this.getSharedPref(ctx);
        Editor edit = sharePref.edit();
        if (edit != null) {
            // Stored as a string; geUserTaklTime parses it with Long.valueOf, so it must hold
            // decimal digits.
            edit.putString(this.talkTimeKey, time).commit();
        }
    }

    public void setVersionName(Context context, String versionName) {
        Editor editor = getSharedPref(context).edit();
        editor.putString("VERSION_NAME", versionName);
        editor.commit();
    }

    public void setWeatherLastUpdateDT(Context context, long time) {
        // Read back by getWeatherLastUpdateDT, which defaults to 0.
        getSharedPref(context).edit().putLong(weatherLastUpdateKey, time)
                .commit();
    }

    public void setWeiboSinaAccessToken(Context ctx,
            String weiboSinaAccessToken) {

        this.getSharedPref(ctx).edit()
                .putString(this.weiboSinaAccessTokenKey, weiboSinaAccessToken)
                .commit();
    }

    public void setWeiboSinaTokenSecret(Context ctx, String weiboSinaTokenSerect) {

        this.getSharedPref(ctx).edit()
                .putString(weiboSinaTokenSecretKey, weiboSinaTokenSerect)
                .commit();
    }

    /**
     * 获得保存记录某页面是否是第一次登陆的字段key name
     * 
     * @param type
     * @return
     */
    private static String getFirstLoginPageKey(int type) {
        // Maps the three page types 2448, 2449 and 2450 to their key names; any other type leaves
        // key null and returns null.
        String key = null;
        switch (type) {
        case 2448:
            key = "firsttime_coming_main_str";
            break;
        case 2449:
            key = "firsttime_coming_news_content_str";
            break;
        case 2450:
            key = "firsttime_coming_original_news_str";
            break;
        default:
            break;
        }
        return key;
    }
}
