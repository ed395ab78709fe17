/*
 * Wraps one private SharedPreferences file in a singleton that is created on first use. It offers
 * typed getters and setters and named accessors for user profile, payment and reader settings.
 * Writes use apply, so they show in memory at once and reach disk in the background. A missing
 * string reads as an empty string; missing ints and booleans fall back to fixed defaults.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息与设置，保存在 SharedPreferences
 */
public class UserManager {

    private static UserManager instance;
    private final SharedPreferences sp;

    private UserManager(Context context) {
        // Taking the application context means the singleton does not hold on to the activity that
        // first asked for it.
        sp = context.getApplicationContext().getSharedPreferences("dz_user", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both create an instance; any context passed after the
     * first call is ignored.
     */
    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public void setString(String key, String value) {
        // apply returns before the disk write, so a later read in this process already sees the
        // new value.
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public boolean containsKey(String key) {
        return sp.contains(key);
    }

    public void clearKey(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * 书城频道请求参数：渠道号
     */
    public String getChannelRequestParam() {
        return getString("dz.app.channel");
    }

    public String getUserId() {
        return getString("dz.sp.user.id");
    }

    public String getUserIcon() {
        return getString("dz.sp.user.icon");
    }

    public String getPhotoUrl() {
        return getUserIcon();
    }

    public int getUserRemainPrice() {
        return sp.getInt("dz.sp.user.remain", 0);
    }

    public String getUserName() {
        return getString("dz.sp.user.name");
    }

    public String getUserLevelName() {
        return getString("dz.sp.user.level.name");
    }

    public String getUserLevelNo() {
        return getString("dz.sp.user.level.no");
    }

    public String getLevel() {
        return getUserLevelNo();
    }

    public int getVipState(String uid) {
        // The key carries the uid as a suffix, so each user has a separate VIP state, defaulting
        // to 0.
        return sp.getInt("dz.sp.user.vip" + uid, 0);
    }

    public int getPayWay() {
        return sp.getInt("dz.sp.payway", 2);
    }

    public boolean isLogin() {
        return sp.getBoolean("dz.sp.is.login", false);
    }

    public String getAmountUnit() {
        return getString("dz.sp.amount.unit");
    }

    public int getReaderNightMode() {
        return sp.getInt("dz.reader.night.mode", 0);
    }

    public void setStartupFlag(boolean flag) {
        setBoolean("dz.sp.startup", flag);
    }

    public void setInitFlag(boolean flag) {
        setBoolean("dz.sp.init", flag);
    }

    public void setInitMarker(String marker) {
        setString("dz.sp.init.marker", marker);
    }

    public int getReadPref() {
        return sp.getInt("dz.sp.read.pref", 1);
    }

    public void setReadPref(int readPref) {
        sp.edit().putInt("dz.sp.read.pref", readPref).apply();
    }

    /**
     * Kept as its own flag because getReadPref cannot tell a stored 1 from its default of 1.
     */
    public boolean isReadPrefSet() {
        return getBoolean("dz.sp.read.pref.set", false);
    }

    public void setReadPrefSet(boolean set) {
        setBoolean("dz.sp.read.pref.set", set);
    }
}
