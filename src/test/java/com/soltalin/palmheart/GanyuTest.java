/*
 * Exercises the intervention tab and its stress-relief screens under Robolectric, with the shared
 * backend behind them. Location fixes are injected through the shadow LocationManager. Permission
 * prompts are answered by building AndPermission's PermissionActivity directly and calling its
 * result method. Dialogs, toasts, started intents, media players and drawables are read back
 * through shadows. Countdowns, animations and the location throttle are stepped with idleFor on
 * the paused main looper, while network replies are awaited with waitUntil. Counters the backend
 * keeps per user are read back at the end of the game tests through files().
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;
import com.soltalin.palmheart.activity.ColumnVideoPlayActivity;
import com.soltalin.palmheart.activity.GuizeActivity;
import com.soltalin.palmheart.activity.HeartMapActivity;
import com.soltalin.palmheart.activity.HomeActivity;
import com.soltalin.palmheart.activity.NahanActivity;
import com.soltalin.palmheart.activity.ZadongxiActivity;
import com.soltalin.palmheart.activity.ZhengnianActivity;
import com.soltalin.palmheart.activity.ZhengnianHomeActivity;
import com.soltalin.palmheart.activity.ZhengnianshuomingActivity;
import com.soltalin.palmheart.activity.ZhongshuActivity;
import com.soltalin.palmheart.adapter.GanyuAdapter;
import com.soltalin.palmheart.cell.UserFileInfo;
import com.soltalin.palmheart.fragment.TiaojieFragment;
import com.soltalin.palmheart.manager.LocationManager;
import com.soltalin.palmheart.model.GanyuData;
import com.soltalin.palmheart.model.GetFileSC;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.widget.Banner;
import com.yanzhenjie.permission.PermissionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** 干预页和几个解压小游戏：定位和附近商家、心地图、正念训练、菩提树、呐喊、砸东西和游戏规则 */
public class GanyuTest extends AppTest {

    /** 每个创建出来的 MediaPlayer（声音）：测试看放的是哪个 raw、是否在放 */
    private final List<ShadowMediaPlayer> mSounds = new ArrayList<>();

    /**
     * Runs before each test, and mSounds is a new list for each test instance.
     */
    @Before
    public void describeSounds() {
        // Every data source gets the same media info: 1000 ms long and prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Players are added in creation order, so the last element is always the most recent
        // sound; assertPlaying relies on this.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mSounds.add(shadow));
    }

    @Test
    public void ganyuTabLoadsMerchantsAtTheFixAndItsEntriesOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the home screen starts, so it begins locating
        // without opening a permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity main = controller.get();
        main.findViewById(R.id.ganyu_layout).performClick();
        idle();
        View tab = null;
        // The tab's view comes from whichever attached fragment is a TiaojieFragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TiaojieFragment) tab = f.getView();
        }
        final ListView list = (ListView) tab.findViewById(R.id.listview);

        // 系统给出定位 → LocatiionSuc → 按这个经纬度取商家，距离是替身按这里算的
        fix(39.91, 116.40);
        // The list grows past six rows only once merchant rows arrive. Row 0 comes before the four
        // fixed entries at rows 1–4, merchants start at row 5, and one more row follows them. Nine
        // rows therefore means three merchants.
        waitUntil(() -> list.getCount() > 1 + 4 + 1);
        assertEquals(1 + 4 + 3 + 1, list.getCount());
        assertEquals(6, ((Banner) tab.findViewById(R.id.banner)).getAdapter().getCount());
        View first = row(list, 5);
        assertEquals("心晴心理咨询中心", text(first, R.id.title));
        assertEquals("0.258Km", text(first, R.id.distance));
        // Only the first merchant row shows its rl_top header; the second (row 6) hides it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_top).getVisibility());
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.rl_top).getVisibility());

        // 四个固定入口各开自己的页面
        Class<?>[] games = {ZhengnianHomeActivity.class, ZhongshuActivity.class, NahanActivity.class, ZadongxiActivity.class};
        String[] titles = {"正念训练", "菩提树", "呐喊", "砸东西"};
        for (int i = 0; i < 4; i++) {
            View cell = row(list, 1 + i);
            assertEquals(titles[i], text(cell, R.id.title));
            cell.findViewById(R.id.rl_tiaojie).performClick();
            // Each click launches exactly one intent, and it is popped here, so the next loop pass
            // reads the next one.
            assertEquals(games[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // 查看更多 → 心地图
        first.findViewById(R.id.check_more).performClick();
        assertEquals(HeartMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 拨打：确认 → 先拒绝电话权限（提示）→ 再来一次并允许 → 拨出这个商家的号码
        first.findViewById(R.id.rl_map).performClick();
        confirmCall("01065550001");
        answerPermission(main, false, Manifest.permission.CALL_PHONE);
        assertEquals("请开启查找拨打电话权限", ShadowToast.getTextOfLatestToast());
        // The row is looked up again after the permission round trip because the list may have
        // rebound its child views.
        first = row(list, 5);
        first.findViewById(R.id.rl_map).performClick();
        confirmCall("01065550001");
        answerPermission(main, true, Manifest.permission.CALL_PHONE);
        idle();
        assertDialled(main, "01065550001");

        // 一分钟后人到了别处（定位最多一分钟报一次），列表按新位置重排
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        fix(39.908, 116.46);
        // The row is built fresh with getView instead of being read from the screen. The wait ends
        // once the merchant at row 5 is the one nearest the new fix.
        waitUntil(() -> "静心正念馆".equals(text(list.getAdapter().getView(5, null, list), R.id.title)));
        // This controller is not recorded anywhere else, so it is destroyed here.
        controller.pause().stop().destroy();
    }

    @Test
    public void heartMapShowsMerchantsAsMarkersAndListAndRuzhuCallsOrCopies() throws Exception {
        // HeartMapActivity is opened after locate() has started the app's LocationManager and
        // given it a fix; the screen gets no position of its own.
        locate(39.91, 116.40);
        ActivityController<HeartMapActivity> controller = Robolectric.buildActivity(HeartMapActivity.class).setup();
        HeartMapActivity map = controller.get();
        final ListView list = (ListView) map.findViewById(R.id.listview);
        // Four rows: the three merchants plus one more.
        waitUntil(() -> list.getCount() == 3 + 1);
        assertEquals("0.258Km", text(list.getAdapter().getView(0, null, list), R.id.distance));
        List<String> marked = new ArrayList<>();
        for (Marker m : ((MapView) map.findViewById(R.id.mapView)).getMap().getMapScreenMarkers()) {
            marked.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        // Markers are compared as "lat,lng" strings built from Java's double-to-string form. All
        // three merchants must be marked, including the one at 39.913,116.374.
        assertTrue(marked.toString(), marked.contains("39.913,116.374") && marked.size() == 3);

        // 列表里的商家也能打：拒绝权限只提示
        row(list, 1).findViewById(R.id.rl_map).performClick();
        confirmCall("01065550002");
        answerPermission(map, false, Manifest.permission.CALL_PHONE);
        assertEquals("请开启查找拨打电话权限", ShadowToast.getTextOfLatestToast());

        // 入驻 → 拨打电话 → 确认 → 允许 → 拨出
        map.findViewById(R.id.top_right).performClick();
        // one_item in the 入驻 dialog starts the call flow; two_item copies the WeChat ID.
        ShadowDialog.getLatestDialog().findViewById(R.id.one_item).performClick();
        confirmCall("4001234567");
        answerPermission(map, true, Manifest.permission.CALL_PHONE);
        idle();
        assertDialled(map, "4001234567");

        // 入驻 → 复制微信号
        map.findViewById(R.id.top_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.two_item).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds the copied text.
        assertEquals("13000000000", cm.getPrimaryClip().getItemAt(0).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void zhengnianListsTagsAndTrainsAndOpensThePlayerInMindfulnessMode() throws Exception {
        // 网断了：列表给出出错页；网好了点出错图重试
        System.setProperty("palmheart.host", "http://127.0.0.1:1");
        ZhengnianHomeActivity home = Robolectric.buildActivity(ZhengnianHomeActivity.class).setup().get();
        final View retry = home.findViewById(R.id.neterror_img);
        waitUntil(() -> retry.isShown());
        System.setProperty("palmheart.host", server.url());
        retry.performClick();
        final ListView tags = (ListView) home.findViewById(R.id.listview);
        // One row holds two tags, plus one more row.
        waitUntil(() -> tags.getCount() == 1 + 1);

        // 一行两个标签，各开自己的正念训练；说明图开说明页
        View row = tags.getAdapter().getView(0, null, tags);
        assertEquals("正念冥想", text(row, R.id.tagName1));
        int[] slots = {R.id.tag1, R.id.tag2};
        for (int i = 0; i < 2; i++) {
            row.findViewById(slots[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(ZhengnianActivity.class.getName(), next.getComponent().getClassName());
            // The two tags in the first row carry tids 41 and 42, which the screen passes on as
            // KEY_TID.
            assertEquals(41 + i, next.getIntExtra(ZhengnianActivity.KEY_TID, 0));
        }
        home.findViewById(R.id.zhengnianshuoming).performClick();
        Intent what = shadowOf(home).getNextStartedActivity();
        // The explanation page is built from the intent the home screen launched.
        ZhengnianshuomingActivity shuoming = Robolectric.buildActivity(ZhengnianshuomingActivity.class, what).setup().get();
        assertEquals("什么是正念训练？", text(shuoming, R.id.title));

        // 标签 41：音乐页列 kind 2，视频页列 kind 1；点表头或滑动换页
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZhengnianActivity.class).putExtra(ZhengnianActivity.KEY_TID, 41);
        ZhengnianActivity zn = Robolectric.buildActivity(ZhengnianActivity.class, open).setup().get();
        ViewPager pager = (ViewPager) zn.findViewById(R.id.viewpager);
        // Tapping the video header moves the pager to page 1, shows the videoed marker and hides
        // musiced. Setting page 0 reverses this.
        zn.findViewById(R.id.shipinArea).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, zn.findViewById(R.id.videoed).getVisibility());
        assertEquals(View.INVISIBLE, zn.findViewById(R.id.musiced).getVisibility());
        pager.setCurrentItem(0);
        idle();
        assertEquals(View.VISIBLE, zn.findViewById(R.id.musiced).getVisibility());
        assertEquals(View.INVISIBLE, zn.findViewById(R.id.videoLine).getVisibility());

        String[] names = {"身体扫描", "三分钟呼吸练习"};
        int[] kinds = {1, 2};
        for (int page = 0; page < 2; page++) {
            // Each page loads its own list, so each one is awaited separately.
            final ListView trains = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.listview);
            waitUntil(() -> trains.getCount() == 1 + 1);
            View cell = trains.getAdapter().getView(0, null, trains);
            // Rows on the first page show their name in R.id.name; rows on the second page use
            // R.id.shipinname.
            assertEquals(names[page], text(cell, page == 0 ? R.id.name : R.id.shipinname));
            trains.performItemClick(cell, 0, 0);
            Intent play = shadowOf(zn).getNextStartedActivity();
            assertEquals(ColumnVideoPlayActivity.class.getName(), play.getComponent().getClassName());
            // The player is opened in mindfulness mode. key_kind is 1 for the first page and 2 for
            // the second, and vodUrl has to end with that page's media path.
            assertTrue(play.getBooleanExtra("is_zhnegnian", false));
            assertEquals(kinds[page], play.getIntExtra("key_kind", 0));
            assertEquals(names[page], play.getStringExtra("video_title"));
            assertTrue(play.getStringExtra("vodUrl").endsWith(page == 0 ? "/media/bodyscan.mp3" : "/media/breath.mp4"));
        }
    }

    @Test
    public void zhengnianLeftWhileItsListsLoadDropsTheReplies() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZhengnianActivity.class).putExtra(ZhengnianActivity.KEY_TID, 41);
        ActivityController<ZhengnianActivity> zn;
        // The server's monitor is held only while the screen is set up.
        synchronized (server) { // 音乐和视频两页的回复等用户离开后才到
            zn = Robolectric.buildActivity(ZhengnianActivity.class, open).setup();
        }
        // repliesPosted waits until the pool thread has no active request, so both replies are
        // queued on the main looper but not yet run. The screen is destroyed first, and idle()
        // then runs them against it; the test passes if nothing throws.
        repliesPosted();
        zn.pause().stop().destroy();
        idle();
    }

    @Test
    public void aCourseRowInTheGanyuListShowsItsCourses() {
        // No screen is involved: Gson parses a type-3 row with a single course and no price field.
        GanyuData row = new Gson().fromJson("{\"type\":3,\"course\":{\"course1\":{\"cid\":1,\"title\":\"正念入门\"}}}", GanyuData.class);
        GanyuAdapter adapter = new GanyuAdapter(RuntimeEnvironment.getApplication());
        adapter.setData(Collections.singletonList(row));
        // getView is asked for position 4 with only that one data row set. The course title must
        // show, and the missing price must appear as 免费.
        View cell = adapter.getView(4, null, null);
        assertEquals("正念入门", text(cell, R.id.courseTitle1));
        assertEquals("免费", text(cell, R.id.coursePrice1));
    }

    @Test
    public void zhongshuGrowsTheTreeForThirtyMinutesAndWithersWhenLeft() throws Exception {
        // signUp logs in a new user so that the backend counts the plantings against this account.
        signUp("13900007001");
        ActivityController<ZhongshuActivity> controller = Robolectric.buildActivity(ZhongshuActivity.class).setup();
        ZhongshuActivity tree = controller.get();
        assertPlaying(R.raw.zhongshu);
        ImageView pic = (ImageView) tree.findViewById(R.id.zhongshuPic);
        pic.performClick();
        // Before planting starts, tapping the picture shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        View start = tree.findViewById(R.id.startZhongshu);
        start.performClick();
        // 倒计时的第一拍经消息队列送到，总要晚几毫秒（真机上也是）
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        idle();
        assertEquals(View.GONE, start.getVisibility());
        assertEquals("00:29:59", text(tree, R.id.zhongshuTime));
        pic.performClick();
        // While the tree is growing, tapping the picture shows a reminder toast.
        assertEquals("找点其他事情做吧，不要一直玩手机哦", ShadowToast.getTextOfLatestToast());

        // 返回要确认；取消就接着种
        tree.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认退出种树？", text(ask, R.id.tvTitle));
        ask.findViewById(R.id.btnOK).performClick();
        // Pressing btnOK closes the dialog, and the screen keeps running.
        assertFalse(ask.isShowing() || tree.isFinishing());

        int[] stages = {R.mipmap.zhongshu1, R.mipmap.zhongshu2, R.mipmap.zhongshu3, R.mipmap.zhongshu4, R.mipmap.zhongshu5, R.mipmap.zhongshu6};
        // Each stage lasts five minutes: six stages take 6 × 5 = 30 minutes. The stage image is
        // checked before each step, then the final zhongshu7 image and the success toast are
        // checked.
        for (int stage = 0; stage < 6; stage++) {
            assertEquals(stages[stage], shadowOf(pic.getDrawable()).getCreatedFromResId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        }
        assertEquals(R.mipmap.zhongshu7, shadowOf(pic.getDrawable()).getCreatedFromResId());
        assertEquals("恭喜您种树成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.getVisibility());

        // 种成了再离开页面：树不会枯萎；声音停下，屏幕不再常亮；回来又都接上
        controller.pause();
        assertEquals(R.mipmap.zhongshu7, shadowOf(pic.getDrawable()).getCreatedFromResId());
        // Pausing pauses the most recent player and releases the wake lock; resuming starts both
        // again.
        assertEquals(ShadowMediaPlayer.State.PAUSED, mSounds.get(mSounds.size() - 1).getState());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertPlaying(R.raw.zhongshu);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // 再种一棵，中途离开页面：树枯萎，这一次就结束了，过了30分钟也不会长回来、不报成功
        start.performClick();
        idle();
        controller.pause();
        assertEquals(View.VISIBLE, start.getVisibility());
        // 31 minutes is longer than the 30-minute run, so a tree still counting down would have
        // succeeded by now. Instead it shows the withered zhongshu8 drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(R.drawable.zhongshu8, shadowOf(pic.getDrawable()).getCreatedFromResId());
        assertEquals("您种的树已经枯萎", ShadowToast.getTextOfLatestToast());
        controller.stop().destroy();
        // Both trees started in this test, the grown one and the withered one, are expected in the
        // user's count.
        assertEquals(2, files().getPlant_tree_num());
    }

    /** 话筒听到的音量（样本幅度），由测试改 */
    private volatile short mLevel;

    @Test
    public void nahanBalloonFollowsTheMicrophoneAndBurstsAboveNinety() throws Exception {
        // The first screen is answered with a denial and only shows a toast.
        signUp("13900007002");
        // 没给话筒权限：说一声
        NahanActivity denied = Robolectric.buildActivity(NahanActivity.class).setup().get();
        answerPermission(denied, false, Manifest.permission.RECORD_AUDIO);
        assertEquals("请开启麦克风权限", ShadowToast.getTextOfLatestToast());

        // Every sample the recorder reads is mLevel, so the test sets the loudness by assigning
        // that field. The reads happen on the recorder's own thread.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
                for (int i = 0; i < size; i++) buffer[offset + i] = mLevel;
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<NahanActivity> controller = Robolectric.buildActivity(NahanActivity.class).setup();
        NahanActivity nahan = controller.get();
        final ImageView balloon = (ImageView) nahan.findViewById(R.id.qiqiu);
        View again = nahan.findViewById(R.id.startZhongshu);
        // 音量 = 20·log10(幅度)：100 → 40 分贝，1000 → 60，32000 → 90.1
        short[] levels = {100, 1000, 32000};
        int[] pictures = {R.mipmap.qiqiu6, R.mipmap.qiqiu8, R.mipmap.qiqiu13};
        for (int i = 0; i < levels.length; i++) {
            mLevel = levels[i];
            final int picture = pictures[i];
            // The balloon image is updated from the reading thread through the main looper, so
            // each level is awaited instead of checked once.
            waitUntil(() -> shadowOf(balloon.getDrawable()).getCreatedFromResId() == picture);
        }
        assertEquals(View.VISIBLE, again.getVisibility());
        assertPlaying(R.raw.qiqiu);
        // 炸了以后不再跟着音量变，直到点“再来一次”
        mLevel = 100;
        // Gives the reading thread time to post any updates, then idle() runs them; the burst
        // image must stay.
        Thread.sleep(300);
        idle();
        assertEquals(R.mipmap.qiqiu13, shadowOf(balloon.getDrawable()).getCreatedFromResId());
        again.performClick();
        assertEquals(View.GONE, again.getVisibility());
        // After 再来一次, the balloon follows the microphone again and shows the picture for level
        // 100.
        waitUntil(() -> shadowOf(balloon.getDrawable()).getCreatedFromResId() == R.mipmap.qiqiu6);
        controller.pause().stop().destroy();
        // The backend is expected to hold two shouts for this user.
        assertEquals(2, files().getShout_num());
    }

    /**
     * The BusyMicrophone shadow applies only to this test.
     */
    @Test
    @Config(shadows = BusyMicrophone.class)
    public void nahanWithTheMicrophoneBusyDoesNotCrash() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on any thread, including a recorder thread, are caught here. The old
        // handler is put back in finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ActivityController<NahanActivity> controller = Robolectric.buildActivity(NahanActivity.class).setup();
            Thread.sleep(300);
            idle();
            assertNull(crash.get());
            controller.pause().stop().destroy();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** 话筒被别的应用占着：录音器建不起来 */
    @Implements(AudioRecord.class)
    public static class BusyMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            // A positive minimum buffer size lets the AudioRecord constructor get as far as native
            // setup.
            return 640;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] sampleRate, int channelMask, int indexMask,
                int format, int size, int[] session, Parcel source, long nativeRecord, int history, int flags) {
            // A non-zero result from native setup leaves the AudioRecord uninitialized, like a
            // microphone held by another app.
            return -1;
        }
    }

    @Test
    public void zadongxiBreaksEachObjectWithItsSoundAndBringsItBack() throws Exception {
        signUp("13900007003");
        ZadongxiActivity room = Robolectric.buildActivity(ZadongxiActivity.class).setup().get();
        ImageView anim = (ImageView) room.findViewById(R.id.donghuaImg);
        int[] objects = {R.id.taideng, R.id.hua, R.id.shuibei, R.id.diqiu};
        int[][] frames = {{R.mipmap.taideng1, R.mipmap.taideng4}, {R.mipmap.hua1, R.mipmap.hua4},
                {R.mipmap.shuibei1, R.mipmap.shuibei4}, {R.mipmap.diqiu1, R.mipmap.diqiu4}};
        int[] sounds = {R.raw.taideng, R.raw.huapen, R.raw.shuibei, R.raw.diqiu};
        // Timeline per object from the tap: at 150 ms the object is hidden and the first frame
        // shows; at 600 ms the last frame shows and its sound plays. At 2450 ms the object is
        // still hidden, and by 2650 ms it is back and the animation view is hidden.
        for (int i = 0; i < 4; i++) {
            View object = room.findViewById(objects[i]);
            object.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            assertEquals(View.GONE, object.getVisibility());
            assertEquals(View.VISIBLE, anim.getVisibility());
            assertEquals(frames[i][0], shadowOf(anim.getDrawable()).getCreatedFromResId());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(450));
            assertEquals(frames[i][1], shadowOf(anim.getDrawable()).getCreatedFromResId());
            assertPlaying(sounds[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1850));
            assertEquals(View.GONE, object.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(View.VISIBLE, object.getVisibility());
            assertEquals(View.GONE, anim.getVisibility());
        }
        // 台灯的声音还没放完又砸了花盆：花盆照样碎、回来，声音只有台灯的
        room.findViewById(R.id.taideng).performClick();
        // The flower pot is tapped 100 ms after the lamp. 700 ms later its last frame is showing,
        // yet the most recently created player is still the lamp's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        room.findViewById(R.id.hua).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(R.mipmap.hua4, shadowOf(anim.getDrawable()).getCreatedFromResId());
        assertPlaying(R.raw.taideng);
        // 2100 ms more brings the total to 2800 ms after the pot's tap, by which time both objects
        // are visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(room.findViewById(R.id.taideng).isShown() && room.findViewById(R.id.hua).isShown());
        assertEquals(1, files().getBreak_num());
    }

    @Test
    public void eachGamesRulesButtonOpensItsRules() throws Exception {
        Class<?>[] games = {ZhongshuActivity.class, NahanActivity.class, ZadongxiActivity.class};
        // Zhongshu's first rules line comes from a string resource; the other two are literal
        // texts.
        String[] firstLines = {RuntimeEnvironment.getApplication().getString(R.string.guize_one), "1.对准手机话筒使用吹喊", "1.拖拽物品栏的物品"};
        for (int kind = 0; kind < 3; kind++) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) games[kind]).setup();
            // Intents launched while the game screen was being set up are dropped, so the next one
            // popped is the rules screen.
            shadowOf(c.get()).clearNextStartedActivities();
            c.get().findViewById(R.id.guize).performClick();
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            GuizeActivity rules = Robolectric.buildActivity(GuizeActivity.class, next).setup().get();
            assertEquals("游戏规则", text(rules, R.id.title));
            assertEquals(firstLines[kind], text(rules, R.id.content));
            c.pause().stop().destroy();
        }
    }

    // ---------- 帮手 ----------

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表滚到这一行，返回屏幕上的那个格子 */
    private static View row(ListView list, int position) {
        // setSelection scrolls the row into view and idle() lays it out. The child index is the
        // position minus the first visible position.
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(Object in, int id) {
        // Accepts an Activity, a Dialog or a View; anything else fails the cast to View.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id)
                : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** 系统定位给出一个位置 */
    private static void fix(double lat, double lon) {
        Location l = new Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // The fix is stamped with both the wall clock and the elapsed-realtime clock at the moment
        // it is made.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // The location listener's callback is posted to the main looper, so the fix only reaches
        // the app after idle().
        idle();
    }

    /** 像主界面那样（权限已给）开始定位，再给一个位置 */
    private static void locate(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Starts the app's own LocationManager singleton, not Android's, once permissions are
        // granted.
        LocationManager.getInstance().start(app);
        fix(lat, lon);
    }

    /** “确认拨打？”框写着这个号码，点确认 */
    private static void confirmCall(String phone) {
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打？", text(ask, R.id.tvTitle));
        assertEquals(phone, text(ask, R.id.tvContent));
        // After the title and number are checked, btnCancel is pressed. The tests then expect the
        // flow to go on to the permission screen.
        ask.findViewById(R.id.btnCancel).performClick();
    }

    /** AndPermission 打开的系统权限框：用户允许或拒绝 */
    private static void answerPermission(Activity from, boolean allow, String permission) {
        // The next launched intent must be AndPermission's screen.
        Intent ask = shadowOf(from).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        if (allow) {
            // When allowing, the permission is granted before the answer is delivered, so any
            // later permission check agrees with it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // The result is delivered directly with request code 1 for just this one permission.
        dialog.onRequestPermissionsResult(1, new String[]{permission},
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private static void assertDialled(Activity from, String phone) {
        Intent call = shadowOf(from).getNextStartedActivity();
        // The call goes out as ACTION_CALL with a tel: URI, not as a dial screen.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    /** 最近一次 MediaPlayer.create 的声音是这个 raw，且正在放 */
    private void assertPlaying(int raw) {
        // Only the latest player is checked: its raw resource and that it is in the STARTED state.
        ShadowMediaPlayer last = mSounds.get(mSounds.size() - 1);
        assertEquals(raw, last.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    /** 替身此刻记着的这个用户的档案（种树、呐喊、砸东西次数） */
    private static UserFileInfo files() throws Exception {
        Reply<GetFileSC> reply = new Reply<>();
        // Asks the backend for the logged-in user's counters. If the request fails, Reply holds a
        // string and the cast below throws ClassCastException.
        ProtocolMananger.getFileInfo(reply);
        waitUntil(() -> reply.get() != null);
        return ((GetFileSC) reply.get()).getFile_info();
    }
}
