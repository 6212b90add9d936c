/*
 * Drives the course and mindfulness player screens under Robolectric against the server that the
 * protocol calls reach, checking play and pause timing, seeking, lesson switching, the full-screen
 * layout, blocking of unbought lessons, timed uploads and the wake lock. Each test signs up its
 * own account. It then opens a player, either through openCourse, which fetches the course detail
 * and repeats the jump the course page makes, or from an intent captured on another screen. It
 * then advances the main looper's clock so the player's timers run. Private helpers read widgets
 * by id, read the player's URL from its fields by reflection, and wrap checks as Callable
 * conditions for waitUntil. ask and callback turn asynchronous protocol replies into values the
 * test can assert on.
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soltalin.palmheart.activity.ColumnVideoPlayActivity;
import com.soltalin.palmheart.activity.ZhengnianActivity;
import com.soltalin.palmheart.model.GetCourseDetailSC;
import com.soltalin.palmheart.model.GetFenzhiSC;
import com.soltalin.palmheart.model.GetFileSC;
import com.soltalin.palmheart.protocol.ProtocolCallback;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;
import com.soltalin.palmheart.utils.Setting;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PlayerTest extends AppTest {

    @Test
    public void lessonPlaysPausesSeeksGoesFullScreenAndSwitchesLessons() throws Exception {
        signUp("13900005101");
        // 免费课程 1：加入后播放第一讲
        ColumnVideoPlayActivity player = openCourse(1).get();
        waitUntil(text(player, R.id.danjieTitle, "第一讲 什么是心理学"));
        assertEquals("时长10:00", text(player, R.id.danjieTime));
        assertTrue(url(player).endsWith("/media/lesson101.mp4"));
        // Idling the main looper after the cover appears runs the work still posted to the main
        // thread, so the play button is checked in its settled state.
        waitUntil(coverLoaded(player));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.R.drawable.ic_media_pause, playIcon(player)); // 播放中显示暂停键

        // 播放一秒一格；暂停后不走，继续后再走
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The current-time label shows unpadded minutes and two-digit seconds, so three one-second
        // ticks read 0:03 against a total of 10:00.
        assertEquals("0:03", text(player, R.id.txtcurTime));
        assertEquals("10:00", text(player, R.id.txtAllTime));
        // A tap while playing pauses, and the 5 idle seconds that follow must leave the clock at
        // 0:03. The second tap resumes, so 2 more seconds give 0:05.
        tap(player, R.id.btnPlay);
        assertEquals(android.R.drawable.ic_media_play, playIcon(player));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0:03", text(player, R.id.txtcurTime));
        tap(player, R.id.btnPlay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0:05", text(player, R.id.txtcurTime));

        // 拖动进度条到 2 分钟
        SeekBar seekBar = (SeekBar) player.findViewById(R.id.seekBar);
        // setProgress alone does not seek. The test also calls the SeekBar's onStopTrackingTouch
        // by reflection, as releasing a drag would. Progress counts seconds, so 120 reads 2:00.
        seekBar.setProgress(120);
        ReflectionHelpers.callInstanceMethod(seekBar, "onStopTrackingTouch");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2:00", text(player, R.id.txtcurTime));

        // 换另一讲：免费课程里不免费的一讲也能看
        shadowOf((ListView) player.findViewById(R.id.listview)).performItemClick(1);
        waitUntil(text(player, R.id.danjieTitle, "第二讲 感觉与知觉"));
        assertTrue(url(player).endsWith("/media/lesson102.mp4"));

        // 全屏：横过来后播放区占满屏幕，再点回到竖屏的三分之一
        ActivityController<ColumnVideoPlayActivity> controller = openCourse(3);
        player = controller.get();
        waitUntil(text(player, R.id.danjieTitle, "睡眠卫生"));
        tap(player, R.id.fullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        // Robolectric does not rotate by itself. After the activity requests landscape, the test
        // switches the qualifiers and delivers the change. The identity check with
        // controller.get() then shows the activity handled the change in place and was not
        // rebuilt.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertTrue(player == controller.get() && player.findViewById(R.id.fullScreen).isSelected());
        int height = player.getWindowManager().getDefaultDisplay().getHeight();
        // In landscape the video area's height equals the whole display height.
        assertEquals(height, player.findViewById(R.id.rlVideoPlayer).getLayoutParams().height);
        tap(player, R.id.fullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        height = player.getWindowManager().getDefaultDisplay().getHeight();
        // In portrait the video area gets a third of the display height by integer division, e.g.
        // a height of 900 gives 300.
        assertEquals(height / 3, player.findViewById(R.id.rlVideoPlayer).getLayoutParams().height);
        assertFalse(player.findViewById(R.id.fullScreen).isSelected());

        // 收费课程 2：试听免费的第一课，没买的第二课不给看
        player = openCourse(2).get();
        waitUntil(text(player, R.id.danjieTitle, "第一课 焦虑从哪里来"));
        // Tapping the unbought second lesson only toasts, and the URL still ending in lesson201
        // shows the trial lesson stayed loaded.
        shadowOf((ListView) player.findViewById(R.id.listview)).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你还没购买该课程哦，请在购买后观看", ShadowToast.getTextOfLatestToast());
        assertTrue(url(player).endsWith("/media/lesson201.mp4"));
    }

    @Test
    public void mindfulnessCountsSecondsOnScreenOnceAndUploadsPastFifteenMinutes() throws Exception {
        signUp("13900005102");
        // 昨天记下的 1000 秒不算今天的
        RuntimeEnvironment.getApplication().getSharedPreferences("palmheart_setting", 0).edit().putInt("zhengnian_time", 1000)
                .putString("zhengnian_date", java.time.LocalDate.now().minusDays(1).toString()).commit();
        assertEquals(0, Setting.getInstance().getZhengnianTime(RuntimeEnvironment.getApplication()));
        // KEY_TID 41 selects the music list. The adapter must hold more than one row before the
        // first is clicked. The intent it starts is reused to build the player twice.
        ZhengnianActivity zhengnian = Robolectric.buildActivity(ZhengnianActivity.class,
                new Intent().putExtra(ZhengnianActivity.KEY_TID, 41)).setup().get();
        final ListView music = (ListView) zhengnian.findViewById(R.id.listview);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return music.getAdapter() != null && music.getAdapter().getCount() > 1;
            }
        });
        shadowOf(music).performItemClick(0);
        Intent intent = shadowOf(zhengnian).getNextStartedActivity();

        // 打开就上传 kind 5；看 30 秒，暂停 10 秒，再看 30 秒：记 60 秒
        ActivityController<ColumnVideoPlayActivity> controller = Robolectric.buildActivity(ColumnVideoPlayActivity.class, intent).setup();
        ColumnVideoPlayActivity player = controller.get();
        assertEquals("身体扫描", text(player, R.id.danjieTitle));
        assertTrue(url(player).endsWith("/media/bodyscan.mp3"));
        waitUntil(coverLoaded(player)); // 音频没有画面，封面一直在
        assertEquals(View.VISIBLE, player.findViewById(R.id.videoCover).getVisibility());
        // The first training is expected right after opening, before any watching, so it counts
        // the visit itself.
        trainsUploaded(1);
        watch(30);
        // The 10 seconds between pause and resume must not count, which is why 30 + 30 gives 60.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.resume();
        watch(30);
        controller.pause().stop().destroy();
        assertEquals(60, Setting.getInstance().getZhengnianTime(RuntimeEnvironment.getApplication()));

        // 满 15 分钟以上才上传 kind 10
        controller = Robolectric.buildActivity(ColumnVideoPlayActivity.class, intent).setup();
        // Opening the player again adds a second training.
        trainsUploaded(2);
        tap(controller.get(), R.id.btnPlay); // 计的是停在这页的时间；停了播放测试跑得快
        // 901 seconds here plus the earlier 60 makes 961 for the day. 901 is past 15 minutes (900
        // seconds), so a kind 10 score must now appear on the first page of scores.
        watch(901);
        controller.pause().stop().destroy();
        assertEquals(961, Setting.getInstance().getZhengnianTime(RuntimeEnvironment.getApplication()));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                GetFenzhiSC scores = ask("scores");
                return scores != null && scores.getBaby_score_list().size() == 1
                        && scores.getBaby_score_list().get(0).getKind() == 10;
            }
        });
    }

    @Test
    public void screenStaysOnOnlyWhileThePlayerIsShownAndALateLessonIsDropped() throws Exception {
        signUp("13900005103");
        ActivityController<ColumnVideoPlayActivity> controller = openCourse(1);
        waitUntil(text(controller.get(), R.id.danjieTitle, "第一讲 什么是心理学"));
        // Robolectric's latest wake lock is held while the player is resumed and released once it
        // pauses.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause(); // 按 Home 离开
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause().stop().destroy();

        // 课时还没回来就关掉了：回复到了也不再加载封面、不再播放
        Intent intent = controller.get().getIntent();
        // Only create() runs, so the activity is closed while its lesson reply is still pending. A
        // null URL afterward shows no lesson was handed to the player.
        controller = Robolectric.buildActivity(ColumnVideoPlayActivity.class, intent).create();
        closeBeforeReplyRuns(controller);
        assertEquals(null, url(controller.get()));
    }

    /** 看 seconds 秒（一秒一秒地走，Robolectric 一次走很久时计时会慢下来） */
    private static void watch(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The trailing half second moves the clock past the last whole-second boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** 等服务器记下的训练次数（kind 5）到 count；等回复时不让时钟走，计时才准 */
    private static void trainsUploaded(final int count) throws Exception {
        // ask blocks with Thread.sleep and never idles the looper, so the player's clock stands
        // still while the count is polled.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                GetFileSC files = ask("files");
                return files != null && files.getFile_info().getTrain_num() == count;
            }
        });
    }

    /** 取课程详情，按课程详情页的试听 / 加入那样（PageJumpUtils）打开播放页：从第一课开始 */
    private ActivityController<ColumnVideoPlayActivity> openCourse(long cid) throws Exception {
        // The detail is fetched first because gotoVideoPlay takes it as JSON, together with the
        // course id and the first lesson's id.
        final AtomicReference<GetCourseDetailSC> detail = new AtomicReference<>();
        ProtocolMananger.getCourseDetail(cid, callback(detail));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.get() != null;
            }
        });
        GetCourseDetailSC sc = detail.get();
        // A bare Activity stands in as the launching page. Its shadow records the intent
        // PageJumpUtils starts, and that intent then builds the player.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PageJumpUtils.gotoVideoPlay(from, sc.getCid(), sc.getLesson_list().get(0).getId(), new Gson().toJson(sc), null, null, null, 0, false);
        return Robolectric.buildActivity(ColumnVideoPlayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    /**
     * Calls getFileInfo for "files" and getFenzhi(null, null, 1) for anything else. It then sleeps
     * in 10 ms steps up to 200 times, about 2 seconds, and returns null if no reply came. The
     * unchecked cast leaves the right type to the caller.
     */
    @SuppressWarnings("unchecked")
    private static <T> T ask(String what) throws InterruptedException {
        final AtomicReference<Object> result = new AtomicReference<>();
        if (what.equals("files")) {
            ProtocolMananger.getFileInfo(callback(result));
        } else {
            ProtocolMananger.getFenzhi(null, null, 1, callback(result));
        }
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(10);
        }
        return (T) result.get();
    }

    /**
     * Stores a successful reply in the shared reference. Errors and login time-outs set nothing,
     * so the waiting side simply sees null.
     */
    private static <T> ProtocolCallback<T> callback(final AtomicReference<? super T> result) {
        return new ProtocolCallback<T>() {
            @Override
            public void onCallback(T model) {
                result.set(model);
            }

            @Override
            public void onError(int code) {
            }

            @Override
            public void onLoginOutTime() {
            }
        };
    }

    /**
     * True once the cover ImageView holds any drawable.
     */
    private static Callable<Boolean> coverLoaded(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) activity.findViewById(R.id.videoCover)).getDrawable() != null;
            }
        };
    }

    /**
     * Reads the private mPlayer field and then its mUrl field by reflection, giving the address
     * the player was last handed.
     */
    private static String url(ColumnVideoPlayActivity player) {
        TXLivePlayer txPlayer = ReflectionHelpers.getField(player, "mPlayer");
        return ReflectionHelpers.getField(txPlayer, "mUrl");
    }

    /** 播放键此刻显示的图标（选择器里当前那一项） */
    private static int playIcon(Activity activity) {
        // getCurrent picks the selector item in effect, and the resource id it was created from is
        // compared with the framework play and pause icons.
        return shadowOf(((ImageView) activity.findViewById(R.id.btnPlay)).getDrawable().getCurrent()).getCreatedFromResId();
    }

    /**
     * Idles the main looper after the click so handlers the click posted run before the caller's
     * assertions.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wraps a label check as a condition for waitUntil.
     */
    private static Callable<Boolean> text(final Activity activity, final int id, final String expected) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(activity, id));
            }
        };
    }
}
