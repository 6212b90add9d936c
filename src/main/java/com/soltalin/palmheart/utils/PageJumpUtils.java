/*
 * Opens the app's screens with explicit Intents: each method builds one Intent for a fixed
 * activity class and calls startActivity on the given Context. Data passes only as extras under
 * string keys such as "kind", "key_cid" or "is_zhnegnian". The target must read each key with the
 * same spelling and type, because reading a long extra with getIntExtra returns the default. No
 * flags are added, so the Context should be an Activity; Android generally rejects starting an
 * activity from another Context without FLAG_ACTIVITY_NEW_TASK. The class holds no state.
 */
package com.soltalin.palmheart.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soltalin.palmheart.activity.AccountSafeActivity;
import com.soltalin.palmheart.activity.ArticleDetailActivity;
import com.soltalin.palmheart.activity.BaobeiDetailActivity;
import com.soltalin.palmheart.activity.CepingDetailActivity;
import com.soltalin.palmheart.activity.ChangeNameActivity;
import com.soltalin.palmheart.activity.ColumnVideoPlayActivity;
import com.soltalin.palmheart.activity.CourseDetailActivity;
import com.soltalin.palmheart.activity.FenzhiActivity;
import com.soltalin.palmheart.activity.GuizeActivity;
import com.soltalin.palmheart.activity.HeartMapActivity;
import com.soltalin.palmheart.activity.HeartTestActivity;
import com.soltalin.palmheart.activity.LoginActivity;
import com.soltalin.palmheart.activity.HomeActivity;
import com.soltalin.palmheart.activity.MyDanganActivity;
import com.soltalin.palmheart.activity.MyWangkeActivity;
import com.soltalin.palmheart.activity.NahanActivity;
import com.soltalin.palmheart.activity.RegisterActivity;
import com.soltalin.palmheart.activity.SettingActivity;
import com.soltalin.palmheart.activity.ShoucangActivity;
import com.soltalin.palmheart.activity.TabActivity;
import com.soltalin.palmheart.activity.UserBaogaoActivity;
import com.soltalin.palmheart.activity.UserCenterActivity;
import com.soltalin.palmheart.activity.WebActivity;
import com.soltalin.palmheart.activity.YinsiActivity;
import com.soltalin.palmheart.activity.ZadongxiActivity;
import com.soltalin.palmheart.activity.ZhengnianActivity;
import com.soltalin.palmheart.activity.ZhengnianHomeActivity;
import com.soltalin.palmheart.activity.ZhengnianshuomingActivity;
import com.soltalin.palmheart.activity.ZhongshuActivity;
import com.soltalin.palmheart.activity.ZhucexieyiActivity;
import com.soltalin.palmheart.activity.ZhuxiaoActivity;
import com.soltalin.palmheart.activity.ZhuxiaoXieyiActivity;

/**
 * 页面跳转工具类
 */
public class PageJumpUtils {
    public static void gotoRegisterActivity(Context context, String phoneNum) {
        Intent registerIntent = new Intent(context, RegisterActivity.class);
        // isEmpty already covers null, so a null or empty phoneNum leaves the extra out and the
        // register screen opens without it.
        if (phoneNum != null && !TextUtils.isEmpty(phoneNum)) {
            registerIntent.putExtra("key_title_name", phoneNum);
        }
        context.startActivity(registerIntent);
    }

    /**
     * 前往classify章节列表
     *
     * @param context
     * @param classify
     */
    public static void gotoArticleActivity(Context context, int classify) {
        // Passes only the classify value, as an int under "kind". The overload below adds the
        // parent id and name for a second-level list.
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra("kind", classify);
        context.startActivity(intent);
    }

    /**
     * 前往classify二级章节列表
     *
     * @param context
     * @param classify
     */
    public static void gotoArticleActivity(Context context, int classify, int parentId, String parentName) {
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra("kind", classify);
        intent.putExtra("parent_id", parentId);
        // parentName is stored even when null.
        intent.putExtra("parent_name", parentName);
        context.startActivity(intent);
    }

    public static void gotoLoginActivity(Context context) {
        // Launches the screen with no extras, so it opens in its default state.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void gotoSettingActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    public static void gotoAccountSafeActivity(Context context) {
        context.startActivity(new Intent(context, AccountSafeActivity.class));
    }

    public static void gotoZhuxiaoActivity(Context context) {
        context.startActivity(new Intent(context, ZhuxiaoActivity.class));
    }

    public static void gotoUserCenterActivity(Context context) {
        context.startActivity(new Intent(context, UserCenterActivity.class));
    }

    public static void gotoArticleDetail(Context context, long aid) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // aid is a long, so the reader must use getLongExtra.
        intent.putExtra("key_aid", aid);
        context.startActivity(intent);
    }

    public static void gotoVideoPlay(Context context, long cid, long vid, String cassify, String vodUrl,
                                     String video_title, String cover_url, int kind, boolean isZhengnian) {
        Intent intent = new Intent(context, ColumnVideoPlayActivity.class);
        // cid and vid are longs, kind is an int and isZhengnian a boolean, and all are always set.
        // cassify goes under "extra_data" even when null.
        intent.putExtra("cid", cid);
        intent.putExtra("vid", vid);
        intent.putExtra("extra_data", cassify);
        intent.putExtra("key_kind", kind);
        // The three strings are added only when non-null. getStringExtra returns null for a
        // missing key anyway, so the reader sees the same value either way.
        if (vodUrl != null) intent.putExtra("vodUrl", vodUrl);
        if (video_title != null) intent.putExtra("video_title", video_title);
        if (cover_url != null) intent.putExtra("cover_url", cover_url);
        intent.putExtra("is_zhnegnian", isZhengnian);
        context.startActivity(intent);
    }

    public static void gotoCourseDetail(Context context, long cid) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // The course id goes in as a long under "key_cid".
        intent.putExtra("key_cid", cid);
        context.startActivity(intent);
    }

    /**
     * 前往测评详情
     *
     * @param context
     * @param cid
     */
    public static void gotoCepingDetail(Context context, long cid) {
        Intent intent = new Intent(context, CepingDetailActivity.class);
        // The assessment id goes in as a long under "key_ceping_id".
        intent.putExtra("key_ceping_id", cid);
        context.startActivity(intent);
    }


    /**
     * 网页跳转
     *
     * @param context
     * @param webUrl
     */
    public static void gotoWebActivity(Context context, String webUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        // The address is passed exactly as given, with no null or scheme check.
        intent.putExtra("webUrl", webUrl);
        context.startActivity(intent);
    }

    public static void gotoBaobeiDetailActivity(Context context) {
        context.startActivity(new Intent(context, BaobeiDetailActivity.class));
    }

    /**
     * 带着课程id 跳转
     *
     * @param context
     * @param tid
     */
    public static void gotoZhengnianActivity(Context context, int tid) {
        Intent intent = new Intent(context, ZhengnianActivity.class);
        // tid is an int, unlike the long ids used by the other detail screens.
        intent.putExtra("key_tid", tid);
        context.startActivity(intent);
    }

    public static void gotoZhengnianHomeActivity(Context context) {
        context.startActivity(new Intent(context, ZhengnianHomeActivity.class));
    }

    public static void gotoMyCollect(Context context) {
        context.startActivity(new Intent(context, ShoucangActivity.class));
    }

    public static void gotoMyWangke(Context context) {
        context.startActivity(new Intent(context, MyWangkeActivity.class));
    }

    public static void gotoChangeName(Context context) {
        context.startActivity(new Intent(context, ChangeNameActivity.class));
    }


    public static void gotoHeartMap(Context context) {
        context.startActivity(new Intent(context, HeartMapActivity.class));
    }

    public static void gotoMyDangan(Context context) {
        context.startActivity(new Intent(context, MyDanganActivity.class));
    }

    public static void gotoZhongshu(Context context) {
        context.startActivity(new Intent(context, ZhongshuActivity.class));
    }

    public static void gotoMain(Context context) {
        // With no flags, this puts a new home screen on top of the current task unless the
        // manifest's launch mode says otherwise.
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void gotoNahan(Context context) {
        context.startActivity(new Intent(context, NahanActivity.class));
    }

    public static void gotoGuizeActivity(Context context, int kind) {
        Intent intent = new Intent(context, GuizeActivity.class);
        // kind goes in as an int under "key_guize_kind".
        intent.putExtra("key_guize_kind", kind);
        context.startActivity(intent);
    }

    public static void gotoZadongxi(Context context) {
        context.startActivity(new Intent(context, ZadongxiActivity.class));
    }

    public static void gotoFenzhi(Context context) {
        context.startActivity(new Intent(context, FenzhiActivity.class));

    }

    public static void gotoZhucexieyi(Context context) {
        context.startActivity(new Intent(context, ZhucexieyiActivity.class));
    }

    public static void gotoYinsixieyi(Context context) {
        context.startActivity(new Intent(context, YinsiActivity.class));
    }

    public static void gotoZhuxiaoxieyi(Context context) {
        context.startActivity(new Intent(context, ZhuxiaoXieyiActivity.class));
    }

    public static void gotoUserbaogao(Context context, String content) {
        Intent intent = new Intent(context, UserBaogaoActivity.class);
        // The whole text travels inside the Intent, and Intent extras pass through the binder,
        // whose transaction size limit caps how large content can be.
        intent.putExtra("dangan_content", content);
        context.startActivity(intent);
    }


    public static void gotoHeartTest(Context context) {
        // Opens with no extras, like the other plain launchers.
        context.startActivity(new Intent(context, HeartTestActivity.class));
    }

    public static void gotoZhengnianshuoming(Context context) {
        context.startActivity(new Intent(context, ZhengnianshuomingActivity.class));
    }
}
