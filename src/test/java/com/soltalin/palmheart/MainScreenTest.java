/*
 * Checks the app's opening flow and home tab under Robolectric by driving real activities and the
 * main looper's clock. The first test times the splash hand-off and maps each bottom tab to a
 * pager page. The second test waits for the home list to fill from the test server, clicks every
 * row and banner, swipes the banner and pulls to refresh. The third test detaches the home tab and
 * the TiaojieFragment tab while their requests are held back. The fourth test lays out the header
 * text with native graphics. The swipe and frames helpers stand in for a finger and for screen
 * redraws, so scroll animations advance.
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltalin.palmheart.activity.ArticleDetailActivity;
import com.soltalin.palmheart.activity.CepingDetailActivity;
import com.soltalin.palmheart.activity.CourseDetailActivity;
import com.soltalin.palmheart.activity.HomeActivity;
import com.soltalin.palmheart.activity.SplashActivity;
import com.soltalin.palmheart.activity.WebActivity;
import com.soltalin.palmheart.adapter.HomeAdapter;
import com.soltalin.palmheart.fragment.HomeFragment;
import com.soltalin.palmheart.fragment.TiaojieFragment;
import com.soltalin.palmheart.model.HomeData;
import com.soltalin.palmheart.widget.Banner;
import com.soltalin.palmheart.widget.PointIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensMainScreenAfterThreeSecondsAndTabsSwitchPages() throws Exception {
        // 动画从 onCreate 起算；setup 画帧时时钟已经走了一点，所以等到起点后 2900 毫秒
        long created = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idles until exactly 2900 ms after created. For example, with created at 1000 and setup
        // ending at 1050, this idles 1000 + 2900 - 1050 = 1850 ms, so the following 100 ms step
        // reaches the 3000 ms point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
        // 100 ms before the three-second mark, no activity may have been started yet.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Feeds the splash's own intent to HomeActivity, so the main screen starts the way the
        // splash launched it.
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // tabs and pages are parallel arrays: ganyu_layout goes to page 1, mine_layout to 2,
        // dingwei_layout to 3. home_layout comes last, so the loop also checks the return to page
        // 0 after leaving it.
        int[] tabs = {R.id.ganyu_layout, R.id.mine_layout, R.id.dingwei_layout, R.id.home_layout};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The tab click may post the page change, so the looper is drained before the current
            // item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void homeTabShowsBackendContentAndEachRowAndBannerOpensItsScreen() throws Exception {
        final HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View home = null;
        // Takes the view of the HomeFragment found last. If no HomeFragment exists, home stays
        // null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.getView();
        }
        final ListView list = (ListView) home.findViewById(R.id.listview);
        // The list counts its header and footer views, so it only holds content once the count
        // exceeds those two together.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());

        // rows: articles, tests and course pairs, each opening its own screen
        int headers = list.getHeaderViewsCount();
        Class<?>[] screens = {null, ArticleDetailActivity.class, CepingDetailActivity.class, CourseDetailActivity.class};
        int[] clickIds = {0, R.id.articleInfo, R.id.rl_ceping, R.id.course1};
        String[] keys = {null, "key_aid", "key_ceping_id", "key_cid"};
        boolean[] seen = new boolean[4];
        // Starts after the headers and stops before the footers, so only data rows from the
        // adapter are clicked.
        for (int i = headers; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            HomeData row = (HomeData) list.getAdapter().getItem(i);
            // Builds each cell fresh with no convertView, so rows the ListView never laid out can
            // still be clicked.
            View cell = list.getAdapter().getView(i, null, list);
            cell.findViewById(clickIds[row.getType()]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[row.getType()].getName(), next.getComponent().getClassName());
            // The detail screen must receive a positive id under the key for its type. An extra
            // that is missing reads as 0 and fails.
            assertTrue(next.getLongExtra(keys[row.getType()], 0) > 0);
            seen[row.getType()] = true;
        }
        assertTrue(seen[1] && seen[2] && seen[3]);

        // banners: four types, the dot under the shown one highlighted
        Banner banner = (Banner) home.findViewById(R.id.banner);
        PointIndicator dots = (PointIndicator) home.findViewById(R.id.indicator);
        // The adapter has six pages for four banners. The loop below treats pages 1 to 4 as the
        // real ones, and index 0 and index 5 lie outside that range.
        assertEquals(6, banner.getAdapter().getCount());
        Class<?>[] bannerScreens = {ArticleDetailActivity.class, CepingDetailActivity.class, CourseDetailActivity.class, WebActivity.class};
        // Reads the private mViewList by reflection so each page's view can be clicked directly.
        // Positions in this list match adapter positions.
        Field viewList = Banner.class.getDeclaredField("mViewList");
        viewList.setAccessible(true);
        java.util.List<View> pages = (java.util.List<View>) viewList.get(banner);
        for (int p = 1; p <= 4; p++) {
            banner.setCurrentItem(p, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int d = 0; d < dots.getChildCount(); d++) {
                int res = shadowOf(((ImageView) dots.getChildAt(d)).getDrawable()).getCreatedFromResId();
                // Page p should have dot p-1 highlighted and every other dot plain. For example,
                // on page 3 only the third dot, at index 2, uses point_focus.
                assertEquals(d == p - 1 ? R.drawable.point_focus : R.drawable.point, res);
            }
            pages.get(p).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(bannerScreens[p - 1].getName(), next.getComponent().getClassName());
        }
        // a swipe back from the last banner; after the finger lifts the banner moves on from the
        // swiped-to one, and past the last it goes on with the first
        View frame = (View) banner.getParent();
        // Dragging from 10% to 80% of the width moves right, back from banner 4 toward banner 3.
        swipe(banner, 0.1f, 0.8f);
        // Trace: one second after release the banner rests on 3. After a further 4.5 s it has
        // auto-advanced to 4. After 4 s more it passes the last banner and lands on 1, not on the
        // extra page 5.
        frames(frame, 1000);
        assertEquals(3, banner.getCurrentItem());
        frames(frame, 4500);
        assertEquals(4, banner.getCurrentItem());
        frames(frame, 4000);
        assertEquals(1, banner.getCurrentItem());

        // pull to refresh loads the page again
        HomeAdapter adapter = (HomeAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        adapter.setData(new ArrayList<HomeData>());
        // Calls the SwipeRefreshLayout's private listener directly, which triggers the refresh
        // without any pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipRefresh))).onRefresh();
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // the reloaded banners replace the old pages instead of lying over them
        shadowOf(Looper.getMainLooper()).idle();
        // pages is the list object read by reflection earlier. Every child the banner now holds
        // must be in that list, so any old view left behind outside it fails the check.
        for (int c = 0; c < banner.getChildCount(); c++) {
            assertTrue(pages.contains(banner.getChildAt(c)));
        }
    }

    /**
     * Sends a horizontal drag across the middle of view: one DOWN, ten evenly spaced MOVEs with 48
     * ms of drawn frames before each, and one UP. That gives about 480 ms in total. All events
     * share downTime t, so the view sees them as one gesture.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            frames((View) view.getParent(), 48);
            view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, w * (fromX + (toX - fromX) * i / 10), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, w * toX, y, 0));
    }

    /** Runs ms of frames, drawing root in each as the screen would, so scrolls animate. */
    private static void frames(View root, int ms) {
        // Each call allocates a bitmap the size of root. A root with zero width or height makes
        // createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps in 16 ms slices and rounds up. For example, ms = 1000 runs 63 slices, which is
        // 1008 ms, and ms = 48 runs 3 slices.
        for (int t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    @Test
    public void homeAndGanyuTabsTakenDownWhileLoadingDropTheReplyAndHomeComesBack() throws Exception {
        ActivityController<HomeActivity> controller;
        HomeFragment home = null;
        TiaojieFragment ganyu = null;
        synchronized (server) { // 回复等两页的界面拆掉后才到
            controller = Robolectric.buildActivity(HomeActivity.class).setup();
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment) home = (HomeFragment) f;
                if (f instanceof TiaojieFragment) ganyu = (TiaojieFragment) f;
            }
            // setrefresh is called before the detach, so the TiaojieFragment tab also has a
            // request outstanding when its view is taken down.
            ganyu.setrefresh();
            // commitNow detaches both fragments synchronously, so their views are gone before the
            // synchronized block ends.
            controller.get().getSupportFragmentManager().beginTransaction().detach(home).detach(ganyu).commitNow();
        }
        repliesPosted();
        // Runs whatever the replies posted to the main looper while both fragments are detached.
        // Any touch on a destroyed view would surface here.
        shadowOf(Looper.getMainLooper()).idle();

        // 首页的界面重建（Fragment 还是那个）：照样加载
        controller.get().getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // home is the same fragment instance as before, so a successful load proves the dropped
        // reply left it able to load again.
        final ListView list = (ListView) home.getView().findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 真实的文字排版，消息才会折成两行
    public void homeHeaderShowsATwoLineMessageUnderItsTitle() throws Exception {
        HomeActivity main = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView title = (TextView) main.findViewById(R.id.xindongtxt);
        TextView message = (TextView) main.findViewById(R.id.heart_content);
        View row = main.findViewById(R.id.rl_heart);
        // The message is set after layout. The looper is idled so the new text is measured before
        // the line count and bounds are read.
        message.setText("到傍晚了，晚饭后多走走有利于身体健康哦～");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, message.getLineCount());
        assertTrue(message.getTop() >= title.getBottom());
        // getBottom is relative to the parent view, so this check assumes heart_content sits
        // directly inside rl_heart.
        assertTrue(message.getBottom() <= row.getHeight());
    }
}
