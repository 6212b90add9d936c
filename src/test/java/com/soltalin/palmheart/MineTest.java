/*
 * Tests the "mine" area as a user would reach it: the mine tab, user info, nickname, favourites,
 * my courses, the health file, the heart baby screen and energy values. Each test first registers
 * a fresh phone number through the real RegisterActivity. It then seeds or checks backend state
 * with api, which sends the session that Setting holds. Screens are driven through click, which
 * idles the main looper after each tap. Started activities are read with next from the application
 * shadow. Asynchronous results are awaited by passing the Callable builders rows, shows, toast and
 * finished to waitUntil. Every account uses one shared password, so serverUser can log in again to
 * read what the backend stored.
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.Unicorn;
import com.soltalin.palmheart.activity.ArticleDetailActivity;
import com.soltalin.palmheart.activity.BaobeiDetailActivity;
import com.soltalin.palmheart.activity.ChangeNameActivity;
import com.soltalin.palmheart.activity.CourseDetailActivity;
import com.soltalin.palmheart.activity.FenzhiActivity;
import com.soltalin.palmheart.activity.HomeActivity;
import com.soltalin.palmheart.activity.LoginActivity;
import com.soltalin.palmheart.activity.MyDanganActivity;
import com.soltalin.palmheart.activity.MyWangkeActivity;
import com.soltalin.palmheart.activity.RegisterActivity;
import com.soltalin.palmheart.activity.SettingActivity;
import com.soltalin.palmheart.activity.ShoucangActivity;
import com.soltalin.palmheart.activity.UserBaogaoActivity;
import com.soltalin.palmheart.activity.UserCenterActivity;
import com.soltalin.palmheart.activity.WebActivity;
import com.soltalin.palmheart.fragment.MineFragment;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.utils.MD5Utils;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的：我的页、个人信息、昵称、收藏、我的课堂、健康档案、心动宝贝、能量值 */
public class MineTest extends AppTest {

    /**
     * Used to register, to log in again, and in MD5 form for serverUser. The same value serves
     * every test account.
     */
    private static final String PASSWORD = "mine123";

    @Test
    public void mineTabOpensLoginWhenLoggedOutAndEachEntryWhenLoggedIn() throws Exception {
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("立即登录", text(mine, R.id.userName));
        assertEquals(R.mipmap.head_default, shadowOf(((ImageView) mine.findViewById(R.id.userHead)).getDrawable()).getCreatedFromResId());
        // While logged out, each of these nine rows must send the user to LoginActivity.
        int[] entries = {R.id.msg, R.id.rlUserInfo, R.id.rl_guwen, R.id.rl_shoucang, R.id.rl_ceshi, R.id.rl_wangke, R.id.rl_dangan, R.id.rl_zixun, R.id.rl_setting};
        for (int id : entries) {
            click(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        }

        register("13900006001");
        assertEquals("用户6001", text(mine, R.id.userName));
        // The name and masked phone follow from the number. For 13900006001, the name ends in 6001
        // and the phone shows 139****6001, with four middle digits hidden.
        assertEquals("139****6001", text(mine, R.id.userPhone));
        // screens and rows are parallel. rl_guwen, rl_zixun and msg are left out: rl_guwen is
        // checked on its own below, and the other two are only checked while logged out.
        Class<?>[] screens = {UserCenterActivity.class, ShoucangActivity.class, WebActivity.class, MyWangkeActivity.class, MyDanganActivity.class, SettingActivity.class};
        int[] rows = {R.id.rlUserInfo, R.id.rl_shoucang, R.id.rl_ceshi, R.id.rl_wangke, R.id.rl_dangan, R.id.rl_setting};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (rows[i] == R.id.rl_ceshi) {
                assertEquals(server.url() + "/web_api.php?job=login_app&account=13900006001&passwd=PASSWORD_PLACEHOLDER&type=report", intent.getStringExtra("webUrl"));
            }
        }
        click(mine.findViewById(R.id.rl_guwen));
        assertEquals("专属顾问", Unicorn.lastTitle);
        // The rl_guwen row opens its chat title without starting any activity, so next() stays
        // null.
        assertNull(next());
    }

    @Test
    public void avatarFromGalleryAndCameraIsUploadedSavedAndShownOnMineTab() throws Exception {
        register("13900006002");
        View mine = mineTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("用户6002", text(center, R.id.name));
        assertEquals("13900006002", text(center, R.id.phone));

        // 相册：取消了就只提示
        Intent pick = chooseInDialog(center, R.id.one_item);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(center).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        pick = chooseInDialog(center, R.id.one_item);
        // Seed 1 gives a 9 by 8 pixel PNG, which differs from the camera shot below.
        File picked = picture(new File(center.getCacheDir(), "picked.png"), 1);
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitUntil(toast("头像修改成功"));
        String fromGallery = LoginMananger.getInstance().getUserInfo().getPortrait();
        assertTrue(fromGallery.startsWith(server.url() + "/pics/"));
        assertEquals(fromGallery, serverUser("13900006002").get("portrait").getAsString());
        // The stored file must be the same length as the uploaded file, so the bytes reach the
        // server at full size.
        assertEquals(picked.length(), new URL(fromGallery).openConnection().getContentLength());

        // 相机：拍到 temphead.png
        cameraApp();
        Intent shot = chooseInDialog(center, R.id.two_item);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "temphead.png").getPath(), output.getPath());
        // Writes the shot to the path given in EXTRA_OUTPUT. The result below carries null data,
        // so this file is the only picture the screen can use.
        picture(new File(output.getPath()), 2);
        shadowOf(center).receiveResult(shot, Activity.RESULT_OK, null);
        // The success toast text is the same as after the gallery upload, so waiting for the toast
        // would return at once. The wait watches for the portrait URL to change instead.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !fromGallery.equals(LoginMananger.getInstance().getUserInfo().getPortrait());
            }
        });
        String fromCamera = LoginMananger.getInstance().getUserInfo().getPortrait();
        assertEquals(fromCamera, serverUser("13900006002").get("portrait").getAsString());
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // 我的页收到新头像：圆形头像从默认图换成了下载的图
        final ImageView head = (ImageView) mine.findViewById(R.id.userHead);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(head.getDrawable()).getCreatedFromResId() != R.mipmap.head_default;
            }
        });
    }

    @Test
    public void cameraShotIsUploadedWhenTheScreenWasRecreatedMeanwhile() throws Exception {
        register("13900006009");
        ActivityController<UserCenterActivity> controller = Robolectric.buildActivity(UserCenterActivity.class).setup();
        cameraApp();
        chooseInDialog(controller.get(), R.id.rl_head, R.id.two_item);
        IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();
        // Seed 3 gives an 11 by 8 pixel image at the camera's output path.
        picture(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 3);
        controller.recreate(); // 相机开着时系统回收了这一页
        // The result goes to the recreated instance with the request code the first instance used.
        // The upload must work without any state held in the old activity's fields.
        shadowOf(controller.get()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        waitUntil(toast("头像修改成功"));
        assertTrue(serverUser("13900006009").get("portrait").getAsString().startsWith(server.url() + "/pics/"));
    }

    @Test
    public void nicknameIsCheckedSavedAndShownOnUserInfoAndMineTab() throws Exception {
        register("13900006003");
        View mine = mineTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(center.findViewById(R.id.rl_nickname));
        ChangeNameActivity change = Robolectric.buildActivity(ChangeNameActivity.class, next()).setup().get();
        ((EditText) change.findViewById(R.id.edtname)).setText("   ");
        click(change.findViewById(R.id.save));
        assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.edtname)).setText(" 小林 ");
        click(change.findViewById(R.id.save));
        waitUntil(toast("修改成功"));
        assertTrue(change.isFinishing());
        assertEquals("小林", text(center, R.id.name));
        assertEquals("小林", text(mine, R.id.userName));
        assertEquals("小林", serverUser("13900006003").get("nickname").getAsString());
    }

    @Test
    public void favouritesListNewestFirstLoadsMoreOpensArticleAndDropsUncollected() throws Exception {
        register("13900006004");
        // Six favourites, one per article id from 1 to 6. With five rows on the first page,
        // load-more brings the sixth.
        for (int aid = 1; aid <= 6; aid++) {
            api("POST", "/v1/articles/" + aid + "/favorite");
        }
        final ShoucangActivity page = Robolectric.buildActivity(ShoucangActivity.class).setup().get();
        waitUntil(rows(page, 5));
        assertEquals("和同事沟通的三个技巧", text(row(page, 0), R.id.title));
        assertEquals("如何倾听孩子", text(row(page, 4), R.id.title));
        click(page.findViewById(R.id.footer_loading_more_layout));
        waitUntil(rows(page, 6));
        assertEquals("认识你的情绪", text(row(page, 5), R.id.title));

        click(row(page, 0).findViewById(R.id.articleInfo));
        Intent article = next();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // Row 0 is article 6, the newest favourite, which fits the newest-first order named in the
        // test.
        assertEquals(6L, article.getLongExtra("key_aid", 0));

        api("DELETE", "/v1/articles/4/favorite");
        // After article 4 is unfavourited, a refresh reloads from the first page. Only the five
        // remaining favourites should be listed, still in newest-first order.
        page.doRefresh();
        waitUntil(rows(page, 5));
        String[] titles = {"和同事沟通的三个技巧", "二胎家庭的相处之道", "加班后的自我调节", "如何倾听孩子", "认识你的情绪"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(row(page, i), R.id.title));
        }
    }

    @Test
    public void myCoursesShowJoinedCoursesInPairsEachOpeningItsCourse() throws Exception {
        register("13900006005");
        // Joins courses 1, 3 and 2 in that order. The assertions below fit the most recently
        // joined first: the first row holds course 2 and course 3, and course 1 sits alone in the
        // second row.
        api("PUT", "/v1/courses/1?lesson_id=101");
        api("PUT", "/v1/courses/3?lesson_id=301");
        api("PUT", "/v1/courses/2?lesson_id=201");
        MyWangkeActivity page = Robolectric.buildActivity(MyWangkeActivity.class).setup().get();
        waitUntil(rows(page, 2));
        View first = row(page, 0);
        assertEquals("走出焦虑", text(first, R.id.courseTitle1));
        assertEquals("好好睡觉", text(first, R.id.courseTitle2));
        View second = row(page, 1);
        assertEquals("心理学入门十讲", text(second, R.id.courseTitle1));
        // With three courses the second row has one course, so its second cell must not be
        // visible.
        assertTrue(second.findViewById(R.id.course2).getVisibility() != View.VISIBLE);
        click(first.findViewById(R.id.course2));
        Intent course = next();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3L, course.getLongExtra("key_cid", 0));
    }

    @Test
    public void healthFileShowsCountsChangesStatusesAndOpensReport() throws Exception {
        register("13900006006");
        // 还没拿到报告（session 失效，档案取不到）时点我的报告
        String sid = Setting.getInstance().getSid(RuntimeEnvironment.getApplication());
        Setting.getInstance().setSid(RuntimeEnvironment.getApplication(), "expired");
        MyDanganActivity early = Robolectric.buildActivity(MyDanganActivity.class).setup().get();
        click(early.findViewById(R.id.rl_baogao));
        assertEquals("您还没有报告哦", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        Setting.getInstance().setSid(RuntimeEnvironment.getApplication(), sid);

        api("GET", "/v1/articles/1?");
        api("GET", "/v1/articles/2?");
        api("PUT", "/v1/courses/1?lesson_id=101");
        // Upload kinds map to the counts asserted below: two of kind 5 give 2 trainings, one of
        // kind 6 gives 1 tree, one of kind 7 gives 1 shout, and three of kind 8 give 3 smashes.
        int[] kinds = {5, 5, 6, 7, 8, 8, 8};
        for (int kind : kinds) {
            api("POST", "/v1/users/upload", "{\"kind\":" + kind + ",\"value\":1}");
        }
        MyDanganActivity file = Robolectric.buildActivity(MyDanganActivity.class).setup().get();
        waitUntil(shows(file, R.id.wenzhang, "您在app内阅读了2篇文章"));
        assertEquals("您在app内参与了1门课程", text(file, R.id.wangke));
        assertEquals("您在app内进行了2次训练", text(file, R.id.zhengnian));
        assertEquals("您在app内种了1棵树", text(file, R.id.zhongshu));
        assertEquals("您在app内呐喊释放1次", text(file, R.id.nahan));
        assertEquals("您在app内砸东西释放了3次", text(file, R.id.zadongxi));
        assertEquals("0>", text(file, R.id.genzhiTxt));

        chooseInDialog(file, R.id.rl_hunyin, R.id.three_item);
        waitUntil(toast("修改成功"));
        assertEquals("单向恋", text(file, R.id.hunyinTxt));
        chooseInDialog(file, R.id.rl_zhiye, R.id.item4);
        waitUntil(shows(file, R.id.jobTxt, "自由职业"));
        JsonObject user = serverUser("13900006006");
        assertEquals(3, user.get("marriage_status").getAsInt());
        assertEquals(4, user.get("job_status").getAsInt());
        // A fresh instance must read the saved statuses back from the backend, not from the
        // previous screen.
        MyDanganActivity again = Robolectric.buildActivity(MyDanganActivity.class).setup().get();
        waitUntil(shows(again, R.id.hunyinTxt, "单向恋"));
        assertEquals("自由职业", text(again, R.id.jobTxt));

        click(again.findViewById(R.id.rl_fenzhi));
        assertEquals(FenzhiActivity.class.getName(), next().getComponent().getClassName());
        click(again.findViewById(R.id.rl_baogao));
        UserBaogaoActivity report = Robolectric.buildActivity(UserBaogaoActivity.class, next()).setup().get();
        // The report is loaded through loadDataWithBaseURL. The HTML must carry the same counts
        // seeded above.
        String html = shadowOf((android.webkit.WebView) report.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("阅读文章 2 篇，参与课程 1 门") && html.contains("砸东西 3 次"));
    }

    @Test
    public void heartBabyPicksMoodsUploadsScoreAndShowsStatusAndTicks() throws Exception {
        register("13900006007");
        Application app = RuntimeEnvironment.getApplication();
        // Seeds today's step row in the step.db database and sets the zhengnian time. With these,
        // exercise and zhengnian read as done, while sleep stays not done.
        SQLiteDatabase steps = app.openOrCreateDatabase("step.db", 0, null);
        steps.execSQL("create table if not exists step (id integer primary key autoincrement, curDate text unique, steps text)");
        steps.execSQL("insert into step (curDate, steps) values (?, ?)", new Object[]{TimeUtil.getCurrentDate(), "2500"});
        steps.close();
        Setting.getInstance().setZhengnianTime(app, 901);

        PageJumpUtils.gotoBaobeiDetailActivity(Robolectric.buildActivity(HomeActivity.class).setup().get());
        Intent heart = next();
        BaobeiDetailActivity baby = Robolectric.buildActivity(BaobeiDetailActivity.class, heart).setup().get();
        assertEquals(View.VISIBLE, baby.findViewById(R.id.firstTime).getVisibility());
        assertEquals(View.GONE, baby.findViewById(R.id.xindongInfo).getVisibility());
        assertEquals("已完成", text(baby, R.id.yundongwancheng));
        assertEquals("已完成", text(baby, R.id.zhengnianwancheng));
        assertEquals("未完成", text(baby, R.id.shuimianwancheng));

        click(baby.findViewById(R.id.sure));
        assertEquals("请至少选择其中一种心态", ShadowToast.getTextOfLatestToast());
        int[] taps = {R.id.lengdan, R.id.xiukui, R.id.neijiu, R.id.neijiu};
        for (int id : taps) {
            click(baby.findViewById(id));
        }
        assertTrue(baby.findViewById(R.id.lengdan).isSelected());
        click(baby.findViewById(R.id.sure));
        waitUntil(toast("设置心态成功"));
        assertEquals(View.VISIBLE, baby.findViewById(R.id.xindongInfo).getVisibility());
        assertEquals(R.mipmap.zhuangtai2, statusPicture(baby));
        assertEquals(70, LoginMananger.getInstance().getUserInfo().getBaby_score());
        assertEquals(70, serverUser("13900006007").get("baby_score").getAsInt());

        // Reopening with the same intent must skip the first-time view once a mood is set.
        BaobeiDetailActivity again = Robolectric.buildActivity(BaobeiDetailActivity.class, heart).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.firstTime).getVisibility());
        assertEquals(R.mipmap.zhuangtai2, statusPicture(again));
        again.findViewById(R.id.top_right).performClick();
        assertEquals(FenzhiActivity.class.getName(), next().getComponent().getClassName());

        // 边界：75 起是状态三，200 起是状态一
        register("13900006017");
        BaobeiDetailActivity other = Robolectric.buildActivity(BaobeiDetailActivity.class, heart).setup().get();
        click(other.findViewById(R.id.beishang));
        click(other.findViewById(R.id.sure));
        waitUntil(toast("设置心态成功"));
        assertEquals(R.mipmap.zhuangtai3, statusPicture(other));
    }

    @Test
    public void energyValuesListKindsAndDaysAndLoadMoreContinuesFromLastPage() throws Exception {
        register("13900006008");
        // Each pair is {kind, value}. The six listed rows sum to 3 - 5 + 1 + 20 + 10 + 100 = 129,
        // which matches myScore. The kind 5 record with value 1 shows up in neither the list nor
        // the score.
        int[][] records = {{13, 100}, {9, 10}, {10, 20}, {5, 1}, {11, 1}, {9, -5}, {10, 3}};
        for (int[] r : records) {
            api("POST", "/v1/users/upload", "{\"kind\":" + r[0] + ",\"value\":" + r[1] + "}");
        }
        login("13900006008");
        FenzhiActivity page = Robolectric.buildActivity(FenzhiActivity.class).setup().get();
        // login runs first so the score shown comes from the backend's fresh total.
        assertEquals("129", text(page, R.id.myScore));
        waitUntil(rows(page, 5));
        String[][] shown = {{"训练", "+3"}, {"运动", "-5"}, {"睡眠", "+1"}, {"训练", "+20"}, {"运动", "+10"}, {"初始值", "+100"}};
        click(page.findViewById(R.id.footer_loading_more_layout));
        waitUntil(rows(page, 6));
        for (int i = 0; i < shown.length; i++) {
            View row = row(page, i);
            assertEquals(shown[i][0], text(row, R.id.fenzhiName));
            // Negative values are shown in fenzhiValueTwo and positive values in fenzhiValue.
            // Whichever view is used must be visible.
            int value = shown[i][1].startsWith("-") ? R.id.fenzhiValueTwo : R.id.fenzhiValue;
            assertEquals(View.VISIBLE, row.findViewById(value).getVisibility());
            assertEquals(shown[i][1], text(row, value));
            // Only the first row shows its time. Every record here is uploaded within the same
            // run.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.fenzhiTime).getVisibility());
        }
        // A refresh goes back to the first page of five rows.
        page.doRefresh();
        waitUntil(rows(page, 5));
    }

    // ---------- 工具 ----------

    /** 像用户那样在注册页注册（注册即登录） */
    private static void register(String phone) throws Exception {
        // Types the phone, asks for a code, and polls the server until it has issued one for this
        // number. It then fills the code and PASSWORD, ticks the agreement and submits.
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.editAccount)).setText(phone);
        click(reg.findViewById(R.id.getCode));
        final String number = phone;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.smsCode(number) != null;
            }
        });
        ((EditText) reg.findViewById(R.id.editCode)).setText(server.smsCode(phone));
        ((EditText) reg.findViewById(R.id.password)).setText(PASSWORD);
        click(reg.findViewById(R.id.imgAgree));
        click(reg.findViewById(R.id.sureRegister));
        waitUntil(finished(reg));
        // Drains every activity started during registration, so later next() calls only see what
        // the test itself triggers.
        while (next() != null) {
        }
    }

    /** 在登录页重新登录（取后台算好的能量值） */
    private static void login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.eidtAccount)).setText(phone);
        ((EditText) login.findViewById(R.id.editPassword)).setText(PASSWORD);
        click(login.findViewById(R.id.imgAgree));
        click(login.findViewById(R.id.login));
        waitUntil(finished(login));
    }

    /** 后台那边存的这个用户（用密码登录一次拿 user_info） */
    private static JsonObject serverUser(String phone) throws Exception {
        // Logs in with kind 1, the phone and the MD5 of PASSWORD, and returns the user_info the
        // backend sends back.
        return api("POST", "/v1/users/login", "{\"kind\":1,\"phone\":\"" + phone + "\",\"password\":\""
                + MD5Utils.getMD5String(PASSWORD) + "\"}").getAsJsonObject("user_info");
    }

    private static JsonObject api(String method, String path) throws Exception {
        return api(method, path, null);
    }

    /** 带着当前 session 直接问替身后台（准备数据、核对后台状态） */
    private static JsonObject api(String method, String path, String body) throws Exception {
        // Sends the current session in a "session" header. A body, when given, is written as
        // UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("session", Setting.getInstance().getSid(RuntimeEnvironment.getApplication()));
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
        // Any errcode other than 0 fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("errcode").getAsInt());
        return reply;
    }

    private static View mineTab(HomeActivity main) {
        // Clicks the mine tab first, so its fragment and view exist before they are looked up. If
        // there is no MineFragment, this throws an AssertionError.
        click(main.findViewById(R.id.mine_layout));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** 点一行打开底部选择框，再点其中一项 */
    private static void chooseInDialog(Activity activity, int row, int item) {
        click(activity.findViewById(row));
        // The picker is read from the latest dialog, so it must be the dialog that the row click
        // just opened.
        click(ShadowDialog.getLatestDialog().findViewById(item));
    }

    /** 换头像：打开底部选择框选一项，返回它启动的相册 / 相机 */
    private static Intent chooseInDialog(Activity center, int item) {
        chooseInDialog(center, R.id.rl_head, item);
        // Returns the intent of the activity most recently started for a result, which is the
        // gallery or camera launched by the chosen item.
        return shadowOf(center).getNextStartedActivityForResult().intent;
    }

    /** 有相机应用，也给了相机和存储权限 */
    private static void cameraApp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Shot";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    private static File picture(File file, int seed) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // The bitmap width is 8 + seed, so different seeds give images of different sizes and byte
        // lengths.
        android.graphics.Bitmap.createBitmap(8 + seed, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    private static int statusPicture(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.zhuangtai)).getDrawable()).getCreatedFromResId();
    }

    /** 列表（MessagePage）第 i 行的格子 */
    private static View row(Activity page, int i) {
        ListView list = (ListView) page.findViewById(R.id.listview);
        // Builds the cell at adapter position i with no convertView. Any header views count toward
        // i.
        return list.getAdapter().getView(i, null, list);
    }

    private static Callable<Boolean> rows(final Activity page, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = (ListView) page.findViewById(R.id.listview);
                // Footer views are left out of the count and header views are not, so count means
                // data rows only when the list has no headers.
                return list.getAdapter().getCount() - list.getFooterViewsCount() == count;
            }
        };
    }

    private static Callable<Boolean> shows(final Activity activity, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        };
    }

    private static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    private static Callable<Boolean> finished(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        // Idles the main looper after the click, so work posted by the click handler has run
        // before the test checks anything.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Reads from the application shadow, so it sees starts made through any activity or
        // context, in the order they were made.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
