/*
 * Drives the account screens end to end under Robolectric against the backend started by AppTest.
 * Each test opens real activities, taps views by id, types into fields, and asserts on toasts, on
 * whether screens finish, on LoginMananger's user and on the stored session id. Replies to network
 * calls come back off the main thread and are posted to the main looper, so tapAndWait and
 * waitFinished keep running the looper until the screen finishes or a new toast appears. A
 * follow-on screen is found by reading the intents an activity launched and starting one of them
 * through next(). Every screen started this way is recorded and torn down after the test.
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soltalin.palmheart.activity.AccountSafeActivity;
import com.soltalin.palmheart.activity.HomeActivity;
import com.soltalin.palmheart.activity.LoginActivity;
import com.soltalin.palmheart.activity.RegisterActivity;
import com.soltalin.palmheart.activity.SettingActivity;
import com.soltalin.palmheart.activity.YinsiActivity;
import com.soltalin.palmheart.activity.ZhucexieyiActivity;
import com.soltalin.palmheart.activity.ZhuxiaoActivity;
import com.soltalin.palmheart.activity.ZhuxiaoXieyiActivity;
import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.UserInfo;
import com.soltalin.palmheart.utils.Setting;
import com.soltalin.palmheart.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 账号：登录、微信登录、注册、找回/修改密码、绑定手机、设置、退出和注销、协议页 */
public class AccountTest extends AppTest {
    /**
     * Holds the controller of every screen opened through start(), in the order they were opened.
     * closeScreens destroys each of them after the test, so only screens built through start() are
     * cleaned up this way.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<ActivityController<?>>();

    /**
     * The login button checks its preconditions in a fixed order: agreement first, then account,
     * then password. Each tap only reveals the next missing item once the earlier one is
     * satisfied. The userName view is read before logging in and again afterwards, so the
     * already-open home screen must refresh it in place.
     */
    @Test
    public void loginChecksInputThenKeepsUserAndShowsItOnMineTab() throws Exception {
        register("13950050001", "pw1");
        // register() leaves the new user logged in, so the local state is cleared here to make the
        // home screen show the login prompt.
        logoutLocally();
        HomeActivity main = start(HomeActivity.class, null);
        TextView userName = (TextView) main.findViewById(R.id.userName);
        assertEquals("立即登录", userName.getText().toString());

        LoginActivity login = start(LoginActivity.class, null);
        // Nothing is filled in and the agreement is not ticked, so the agreement check is the
        // first to fail.
        tap(login, R.id.login);
        assertEquals("请阅读并同意用户协议及隐私政策才能登录成功", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.imgAgree);
        tap(login, R.id.login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.eidtAccount, "13950050001");
        tap(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editPassword, "wrong");
        // A wrong password is only rejected by the server, so this tap has to wait for a reply.
        // The earlier failures are detected on the device, and their toast already exists after a
        // plain tap.
        tapAndWait(login, R.id.login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(LoginMananger.getInstance().getUserInfo());

        type(login, R.id.editPassword, "pw1");
        tapAndWait(login, R.id.login);
        assertTrue(login.isFinishing());
        UserInfo user = LoginMananger.getInstance().getUserInfo();
        assertEquals("13950050001", user.getPhone());
        assertFalse(Setting.getInstance().getSid(login).isEmpty());
        // The push alias is expected to be the user's uid written as a decimal string.
        assertEquals(String.valueOf(user.getUid()), Setting.getInstance().getAlias(login));
        assertEquals(user.getNickname(), userName.getText().toString());
        // started() drains the queue of launched intents, so null here means no RegisterActivity
        // was opened at any point after the login screen.
        assertNull(started(login, RegisterActivity.class)); // 有手机号，不去绑定
    }

    /**
     * With no client installed the button only shows a toast. The test then plays the client's
     * side by opening WXEntryActivity with a prepared response. A cancel (-2) leaves nobody logged
     * in; a success code (0) logs in a user without a phone, who is sent on to the bind-phone
     * page.
     */
    @Test
    public void weixinLoginExchangesCodeAndSendsUserWithoutPhoneToBindPhone() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.weixin);
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());

        weixinAnswers("wx-cancel", -2); // 用户在微信里取消
        assertFalse(login.isFinishing());
        assertNull(LoginMananger.getInstance().getUserInfo());

        weixinAnswers("wx-code-1", 0);
        // There is no tap to wait on here, because WXEntryActivity starts the code exchange
        // itself. The login screen finishing is the only sign that the server reply has been
        // handled.
        waitFinished(login);
        UserInfo user = LoginMananger.getInstance().getUserInfo();
        assertEquals("微信用户", user.getNickname());
        assertNull(user.getPhone());
        assertFalse(Setting.getInstance().getSid(login).isEmpty());
        // The same RegisterActivity serves several purposes, and the launching intent decides
        // which one; its title reads 绑定手机 in this case.
        RegisterActivity bind = next(login, RegisterActivity.class);
        assertEquals("绑定手机", ((TextView) bind.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void registerGetsCodeWithCountdownThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // With the phone field still empty, the code request is refused locally.
        tap(reg, R.id.getCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        String code = sendCode(reg, "13950050002");
        assertEquals("验证码已发送到你的手机，请注意查收", ShadowToast.getTextOfLatestToast());
        TextView getCode = (TextView) reg.findViewById(R.id.getCode);
        // While the countdown runs, the button is not clickable. idleFor(61 s) moves the paused
        // main looper's clock past the 60-second countdown, so every pending tick runs and the
        // label switches to 重新获取.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        tap(reg, R.id.imgAgree);
        type(reg, R.id.password, "pw2");
        // Picks a code that is guaranteed to be wrong. If the real code is "000000" it types
        // "111111"; otherwise it types "000000".
        type(reg, R.id.editCode, code.equals("000000") ? "111111" : "000000");
        tapAndWait(reg, R.id.sureRegister);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.editCode, code);
        tapAndWait(reg, R.id.sureRegister);
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing()); // 登录页收到用户也关掉
        assertEquals("13950050002", LoginMananger.getInstance().getUserInfo().getPhone());
        assertFalse(Setting.getInstance().getSid(reg).isEmpty());
    }

    @Test
    public void forgotPasswordReplacesTheOldOne() throws Exception {
        register("13950050003", "old3");
        logoutLocally();
        LoginActivity login = start(LoginActivity.class, null);
        tap(login, R.id.forget);
        RegisterActivity forget = next(login, RegisterActivity.class);
        // In forgot-password mode the agreement row is hidden, so no imgAgree tap is needed before
        // submitting.
        assertEquals(View.GONE, forget.findViewById(R.id.sureXieyi).getVisibility());
        type(forget, R.id.editCode, sendCode(forget, "13950050003"));
        // An empty new password is rejected before any request is made, so a plain tap is enough
        // to see the toast.
        tap(forget, R.id.sureRegister);
        assertEquals("请输入新的密码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.password, "new3");
        tapAndWait(forget, R.id.sureRegister);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        next(forget, LoginActivity.class);
        // login() returns the login screen itself: a screen that is still open means the
        // credentials were refused, and one that is finishing means the login succeeded.
        assertFalse(login("13950050003", "old3").isFinishing());
        assertTrue(login("13950050003", "new3").isFinishing());
    }

    @Test
    public void bindPhoneStoresPhoneAndPasswordOnTheWeixinUser() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        weixinAnswers("wx-code-bind", 0);
        waitFinished(login);
        long uid = LoginMananger.getInstance().getUserInfo().getUid();
        RegisterActivity bind = next(login, RegisterActivity.class);
        tap(bind, R.id.imgAgree);
        sendCode(bind, "13950050004");
        type(bind, R.id.password, "pw4");
        tap(bind, R.id.sureRegister);
        // The password is filled in but the code field is empty, so the missing-code check fires
        // locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.editCode, server.smsCode("13950050004"));
        tapAndWait(bind, R.id.sureRegister);
        assertTrue(bind.isFinishing());
        assertEquals("13950050004", LoginMananger.getInstance().getUserInfo().getPhone());

        logoutLocally();
        // Logging in with the bound phone and password must land on the same uid as the earlier
        // WeChat login. That shows the phone was attached to that account rather than used to
        // create a new one.
        assertTrue(login("13950050004", "pw4").isFinishing());
        assertEquals(uid, LoginMananger.getInstance().getUserInfo().getUid());
    }

    @Test
    public void settingsClearCacheOpenSafetyAndLogOut() throws Exception {
        register("13950050005", "pw5");
        HomeActivity main = start(HomeActivity.class, null);
        TextView userName = (TextView) main.findViewById(R.id.userName);
        // The expected default nickname is 用户 followed by the phone's last four digits:
        // 13950050005 gives 用户0005.
        assertEquals("用户0005", userName.getText().toString());
        // The settings row lives on the mine tab, so that tab is opened first.
        tap(main, R.id.mine_layout);
        tap(main, R.id.rl_setting);
        SettingActivity setting = next(main, SettingActivity.class);

        tap(setting, R.id.rlHuancun);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", ((TextView) setting.findViewById(R.id.huancun)).getText().toString());
        tap(setting, R.id.rlSafe);
        // Only checks that the account-safety screen was launched; the screen itself is not
        // opened.
        next(setting, AccountSafeActivity.class);

        // Logout needs no server reply: a plain tap already clears the user and sets the session
        // id to an empty string. The home screen's name then falls back to 立即登录.
        tap(setting, R.id.logout);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        assertNull(LoginMananger.getInstance().getUserInfo());
        assertEquals("", Setting.getInstance().getSid(setting));
        assertEquals("立即登录", userName.getText().toString());
    }

    @Test
    public void changePasswordFromAccountSafetyNeedsTheCodeThenLoginAgain() throws Exception {
        register("13950050006", "old6");
        AccountSafeActivity safe = start(AccountSafeActivity.class, null);
        tap(safe, R.id.changePassowrd);
        RegisterActivity change = next(safe, RegisterActivity.class);
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.name)).getText().toString());
        String code = sendCode(change, "13950050006");
        type(change, R.id.password, "new6");
        type(change, R.id.editCode, code.equals("000000") ? "111111" : "000000");
        tapAndWait(change, R.id.sureRegister);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(change, R.id.editCode, code);
        tapAndWait(change, R.id.sureRegister);
        assertEquals("修改密码成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // A successful password change also finishes the account-safety screen that opened the
        // change page, and it logs the user out. The change page is the one that opens
        // LoginActivity.
        assertTrue(safe.isFinishing());
        assertNull(LoginMananger.getInstance().getUserInfo());
        next(change, LoginActivity.class);
        assertFalse(login("13950050006", "old6").isFinishing());
        assertTrue(login("13950050006", "new6").isFinishing());
    }

    @Test
    public void changePhoneTakesTheProgressDownOnFailureAndKeepsTheNewPhone() throws Exception {
        register("13950050008", "pw8");
        // Started directly with a title extra to put RegisterActivity into change-phone mode. The
        // current user stays the one registered just above.
        RegisterActivity change = start(RegisterActivity.class, new Intent().putExtra(RegisterActivity.KEY_TITLE_NAME, "修改手机号"));
        tap(change, R.id.imgAgree);
        String code = sendCode(change, "13950050009");
        type(change, R.id.editCode, code.equals("000000") ? "111111" : "000000");
        tapAndWait(change, R.id.sureRegister);
        assertEquals("修改手机号失败，请重试", ShadowToast.getTextOfLatestToast());
        // After a failed change, the latest dialog (the progress shown during the request) must
        // have been dismissed, not left on screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(change, R.id.editCode, code);
        tapAndWait(change, R.id.sureRegister);
        assertTrue(change.isFinishing());
        assertEquals("13950050009", LoginMananger.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void zhuxiaoNeedsAgreementThenDeletesTheAccount() throws Exception {
        register("13950050007", "pw7");
        AccountSafeActivity safe = start(AccountSafeActivity.class, null);
        tap(safe, R.id.zhuxiao);
        ZhuxiaoActivity zhuxiao = next(safe, ZhuxiaoActivity.class);
        tap(zhuxiao, R.id.sure);
        assertEquals("注销请同意用户注销协议", ShadowToast.getTextOfLatestToast());
        assertFalse(zhuxiao.isFinishing());
        // Ticks the deletion agreement; without it, the sure button only shows a toast and keeps
        // the screen open.
        tap(zhuxiao, R.id.agree);
        tapAndWait(zhuxiao, R.id.sure);
        assertEquals("您已成功注销账号", ShadowToast.getTextOfLatestToast());
        assertTrue(zhuxiao.isFinishing());
        // Deleting the account finishes both the deletion page and the account-safety page that
        // opened it.
        assertTrue(safe.isFinishing());
        assertNull(LoginMananger.getInstance().getUserInfo());
        assertEquals("", Setting.getInstance().getSid(safe));
        // The returned screen is not needed; the server's rejection toast shows that the deleted
        // account can no longer log in.
        login("13950050007", "pw7");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPagesOpenFromLoginRegisterAndZhuxiaoWithTheirText() throws Exception {
        // Both screens are opened with no intent, so they are in their default modes. Each has the
        // same two links to the registration and privacy texts.
        Activity[] from = {start(LoginActivity.class, null), start(RegisterActivity.class, null)};
        for (Activity a : from) {
            tap(a, R.id.agreeContent);
            assertShows(next(a, ZhucexieyiActivity.class), R.string.account_zhuce_xieyi_content);
            tap(a, R.id.yinsicontent);
            assertShows(next(a, YinsiActivity.class), R.string.ui_yinsi_content);
        }
        ZhuxiaoActivity zhuxiao = start(ZhuxiaoActivity.class, null);
        tap(zhuxiao, R.id.agreeTxt2);
        assertShows(next(zhuxiao, ZhuxiaoXieyiActivity.class), R.string.account_zhuxiao_xieyi_content);
    }

    @After
    public void closeScreens() {
        // 页面关掉后才从 EventBus 注销，免得下一个测试的事件发到这里
        for (ActivityController<?> c : mStarted) {
            // Finishing only marks a screen; its controller still has to drive it through pause,
            // stop and destroy. This runs for every recorded screen, including those that already
            // finished.
            c.pause().stop().destroy();
        }
    }

    // ---------- 辅助 ----------

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the new activity through create, start and resume, and makes it visible,
        // before it is recorded.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mStarted.add(c);
        return c.get();
    }

    /** from 之后打开的 cls 页面的 intent（跳过别的页面，比如权限页），没有则 null */
    private static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        // Each getNextStartedActivity call removes one intent from the queue. Intents for other
        // classes are thrown away on the way, and a later call cannot see them again. The loop
        // ends with null once the queue is empty.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // The page is built from the very intent that was launched, so the extras choosing its
        // mode or title take effect.
        Intent intent = started(from, cls);
        assertNotNull("not started: " + cls.getSimpleName(), intent);
        return start(cls, intent);
    }

    private static void tap(Activity a, int id) {
        // Work posted during the click, such as toasts and started intents, runs right away with
        // idle(). Replies from the network thread may not have arrived yet.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 点一下，等服务器回复：页面关掉或出了新的提示 */
    private static void tapAndWait(final Activity a, int id) throws Exception {
        // The toast count is taken before the tap, so even a toast with the same text as the
        // previous one counts as new. Comparing texts would miss that case.
        final int toasts = ShadowToast.shownToastCount();
        tap(a, id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing() || ShadowToast.shownToastCount() > toasts;
            }
        });
    }

    private static void waitFinished(final Activity a) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** 在注册页填手机号、点获取验证码，返回替身打印的验证码 */
    private static String sendCode(RegisterActivity a, String phone) throws Exception {
        // tapAndWait returns once the "code sent" toast, or some other toast, has appeared. The
        // code is then read back from the backend for this phone.
        type(a, R.id.editAccount, phone);
        tapAndWait(a, R.id.getCode);
        return server.smsCode(phone);
    }

    /**
     * A completed registration also logs the new user in, as
     * registerGetsCodeWithCountdownThenLogsIn shows. Tests call logoutLocally when they need a
     * logged-out start.
     */
    private void register(String phone, String password) throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, null);
        tap(reg, R.id.imgAgree);
        type(reg, R.id.editCode, sendCode(reg, phone));
        type(reg, R.id.password, password);
        tapAndWait(reg, R.id.sureRegister);
        assertTrue(reg.isFinishing());
    }

    private LoginActivity login(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Each call opens a fresh login screen, so a single tap on imgAgree ticks the agreement.
        tap(login, R.id.imgAgree);
        type(login, R.id.eidtAccount, phone);
        type(login, R.id.editPassword, password);
        tapAndWait(login, R.id.login);
        return login;
    }

    /**
     * Clears only the device side: the in-memory user and the stored session id. The account stays
     * on the server, so later tests can log in to it again.
     */
    private static void logoutLocally() {
        LoginMananger.getInstance().setLoginUser(null);
        Setting.getInstance().setSid(RuntimeEnvironment.getApplication(), "");
    }

    /** 微信的一方：带着 SendAuth.Resp 打开 WXEntryActivity，和微信客户端发的 intent 一样 */
    private void weixinAnswers(String code, int errCode) {
        // Builds the response the SDK would deliver, saved into the intent's extras with toBundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        int sdk = 638058496;
        // content, sdk and the package name go into the intent and are also passed to the call
        // whose result fills the last extra, so the two have to match.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"));
        // WXEntryActivity is expected to handle the response and finish straight away.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    private static void assertShows(Activity page, int text) {
        // Every text in the window's view tree is joined together and searched for the whole
        // resource string.
        assertTrue(texts(page.getWindow().getDecorView()).contains(page.getString(text)));
    }

    private static String texts(View v) {
        // A TextView, or a subclass such as a button, ends the descent and contributes its text
        // plus a newline. Any other view that is not a ViewGroup contributes an empty string,
        // because the loop condition also tests instanceof.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
