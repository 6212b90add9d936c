/*
 * Keeps the running Application in a static field set in onCreate, so code without a Context can
 * reach it (null before then); addAlias stores a user id through Setting.
 */
package com;

import android.app.Application;

import com.soltalin.palmheart.utils.Setting;

public class MyApplication extends Application {

    private static MyApplication mApplication;

    public static MyApplication getMyApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }

    /**
     * 登录后记下用户的推送别名（没有推送SDK，只保存在Setting里）
     */
    public void addAlias(String uid) {
        Setting.getInstance().setAlias(this, uid);
    }
}
