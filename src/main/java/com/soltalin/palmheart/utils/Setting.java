/*
 * A singleton over one private SharedPreferences file holding the session id, daily mindfulness
 * time, a sleep flag and a push alias; every accessor takes a Context and looks the file up again,
 * and writes use apply, so they reach disk asynchronously.
 */
package com.soltalin.palmheart.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置，保存在SharedPreferences里
 */
public class Setting {

    private static final String PREF_NAME = "palmheart_setting";
    private static final String KEY_SID = "sid";
    private static final String KEY_ZHENGNIAN_TIME = "zhengnian_time";
    private static final String KEY_ZHENGNIAN_DATE = "zhengnian_date";
    private static final String KEY_SLEEP = "sleep";
    private static final String KEY_ALIAS = "alias";

    private static Setting mInstance;

    public static synchronized Setting getInstance() {
        if (mInstance == null)
            mInstance = new Setting();
        return mInstance;
    }

    private SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //session，请求头里带上
    public String getSid(Context context) {
        // Returns an empty string, not null, when no session is stored.
        return getPref(context).getString(KEY_SID, "");
    }

    public void setSid(Context context, String sid) {
        getPref(context).edit().putString(KEY_SID, sid).apply();
    }

    //今天的正念累计时长（秒），存的是别的日子的就算0
    public int getZhengnianTime(Context context) {
        // For example, 600 stored with yesterday's date returns 0 today, while the same value
        // stored today returns 600.
        if (!TimeUtil.getCurrentDate().equals(getPref(context).getString(KEY_ZHENGNIAN_DATE, ""))) {
            return 0;
        }
        return getPref(context).getInt(KEY_ZHENGNIAN_TIME, 0);
    }

    public void setZhengnianTime(Context context, int time) {
        // Writes the time and the date in one edit so they cannot disagree; every save is stamped
        // with today.
        getPref(context).edit().putInt(KEY_ZHENGNIAN_TIME, time)
                .putString(KEY_ZHENGNIAN_DATE, TimeUtil.getCurrentDate()).apply();
    }

    //睡眠是否完成
    public boolean getSleep(Context context) {
        // This class has no setter for it; an unset key reads false.
        return getPref(context).getBoolean(KEY_SLEEP, false);
    }

    //推送别名
    public String getAlias(Context context) {
        return getPref(context).getString(KEY_ALIAS, "");
    }

    public void setAlias(Context context, String alias) {
        getPref(context).edit().putString(KEY_ALIAS, alias).apply();
    }
}
