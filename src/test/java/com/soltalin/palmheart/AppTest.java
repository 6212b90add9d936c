package com.soltalin.palmheart;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltalin.palmheart.manager.LoginMananger;
import com.soltalin.palmheart.model.GetCodeSC;
import com.soltalin.palmheart.model.LoginSC;
import com.soltalin.palmheart.network.ThreadPoolService;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.MD5Utils;
import com.soltalin.palmheart.utils.Setting;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Base of the app's tests: the backend stand-in on a free loopback port, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @Before
    public void pointAppAtBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("palmheart.host", server.url());
        // The sandbox outlives a test: screens left open by an earlier test stay on the old bus, and
        // a tap the earlier test did not let settle must not keep ButterKnife's click guard shut.
        reset(EventBus.class, "defaultInstance", null);
        reset(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void reset(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (network replies arrive from the pool thread). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits until the stand-in has answered every request and the replies are posted to the main looper, without running them. */
    protected static void repliesPosted() throws Exception {
        Field field = ThreadPoolService.class.getDeclaredField("mExecutor");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(ThreadPoolService.getInstance());
        long end = System.currentTimeMillis() + 10000;
        while (pool.getActiveCount() > 0) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Closes a created screen once a reply is queued for it, then lets that reply run (the user left before it came). */
    protected static void closeBeforeReplyRuns(ActivityController<?> screen) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply");
            }
            Thread.sleep(10);
        }
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a user with the code the stand-in sends and keeps the login as LoginActivity does. */
    protected static void signUp(String phone) throws Exception {
        Reply<GetCodeSC> code = new Reply<>();
        ProtocolMananger.getCode(phone, code);
        waitUntil(() -> code.get() != null);
        Reply<LoginSC> reply = new Reply<>();
        ProtocolMananger.register(phone, MD5Utils.getMD5String("123456"), server.smsCode(phone), reply);
        waitUntil(() -> reply.get() != null);
        LoginSC sc = (LoginSC) reply.get();
        LoginMananger.getInstance().setLoginUser(sc.getUser_info());
        Setting.getInstance().setSid(RuntimeEnvironment.getApplication(), sc.getSession());
    }

    /** Keeps a reply (a word on failure). */
    protected static class Reply<T> extends AtomicReference<Object> implements ProtocolCallback<T> {
        @Override
        public void onCallback(T sc) {
            set(sc);
        }

        @Override
        public void onError(int errorCode) {
            set("error " + errorCode);
        }

        @Override
        public void onLoginOutTime() {
            set("expired");
        }
    }
}
