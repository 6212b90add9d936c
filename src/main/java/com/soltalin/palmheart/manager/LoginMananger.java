/*
 * Stores the logged-in user as Gson JSON in a private SharedPreferences file and parses it again
 * on every getUserInfo call. It reaches the preferences through MyApplication, so it works only
 * after the application's onCreate has run.
 */
package com.soltalin.palmheart.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.MyApplication;
import com.google.gson.Gson;
import com.soltalin.palmheart.model.UserInfo;

/**
 * 当前登录用户；用Gson存进SharedPreferences，重启后还在
 */
public class LoginMananger {

    private static final String PREF_NAME = "palmheart_login";
    private static final String KEY_USER = "user_info";

    private static LoginMananger mInstance;

    public static synchronized LoginMananger getInstance() {
        if (mInstance == null)
            mInstance = new LoginMananger();
        return mInstance;
    }

    private SharedPreferences getPref() {
        return MyApplication.getMyApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 未登录返回null
     */
    public UserInfo getUserInfo() {
        String json = getPref().getString(KEY_USER, null);
        // A missing or empty entry and unparsable JSON all read as not logged in.
        if (TextUtils.isEmpty(json))
            return null;
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 传null即退出登录
     */
    public void setLoginUser(UserInfo userInfo) {
        if (userInfo == null) {
            // apply updates memory at once and writes to disk in the background, so a following
            // getUserInfo already sees the change.
            getPref().edit().remove(KEY_USER).apply();
        } else {
            getPref().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
        }
    }
}
