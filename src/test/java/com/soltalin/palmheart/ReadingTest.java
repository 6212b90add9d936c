/*
 * Exercises the article, test, course and web screens by calling PageJumpUtils from a plain
 * launcher activity, taking the intent it records and building the target activity from it. A
 * fresh launcher is made before each test. Helpers such as start, article, test and course pair
 * each jump with the screen it must open and wait until its first server reply has filled the
 * page. List checks go through page, cell and rows, which reach the list behind a ViewPager tab,
 * render one row on demand and count rows without footers. Toasts are reset before actions so
 * waits see only the new toast, and guests and signed-up users are compared on the same screens.
 */
package com.soltalin.palmheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.soltalin.palmheart.activity.ArticleDetailActivity;
import com.soltalin.palmheart.activity.CepingDetailActivity;
import com.soltalin.palmheart.activity.ColumnVideoPlayActivity;
import com.soltalin.palmheart.activity.CourseDetailActivity;
import com.soltalin.palmheart.activity.HeartTestActivity;
import com.soltalin.palmheart.activity.LoginActivity;
import com.soltalin.palmheart.activity.TabActivity;
import com.soltalin.palmheart.activity.WebActivity;
import com.soltalin.palmheart.protocol.ProtocolMananger;
import com.soltalin.palmheart.utils.PageJumpUtils;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 心摆渡文章、心测评、心课堂和网页：从 PageJumpUtils 给的 intent 打开，对着后端替身跑 */
public class ReadingTest extends AppTest {

    private Activity app; // 打开页面的那一页

    @Before
    public void launcher() throws Exception {
        // Built fresh for each test, so getNextStartedActivity only sees jumps made in that test.
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void articleTabsListEachTagWithMoreAndRefreshAndOpenTheArticle() throws Exception {
        // Kind 1 opens the article tab screen, whose title and four tags are checked below.
        PageJumpUtils.gotoArticleActivity(app, 1);
        TabActivity screen = start(TabActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("心摆渡", text(screen, R.id.title));
        String[] names = {"最新", "情绪管理", "亲子沟通", "职场压力"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], text(tabs.getTabAt(i).getCustomView(), R.id.name));
        }
        ListView latest = page(screen, 0);
        // The first page shows 5 rows. Tapping the load-more footer appends up to 7 and switches
        // its label to the end message. A pull-down refresh reloads back to the first 5.
        waitUntil(() -> rows(latest) == 5);
        assertEquals("睡不着的夜晚", text(cell(latest, 0), R.id.title));
        assertEquals("点击加载更多", text(latest, R.id.loading_more_title));
        tap(latest.findViewById(R.id.footer_loading_more_layout));
        waitUntil(() -> rows(latest) == 7);
        assertEquals("没有更多数据了", text(latest, R.id.loading_more_title));
        // The list's parent is passed because that is the SwipeRefreshLayout.
        pullDown((View) latest.getParent());
        waitUntil(() -> rows(latest) == 5);

        tabs.getTabAt(1).select();
        idle();
        // Only the selected tab shows its nameSelect marker.
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.nameSelect).getVisibility());
        assertEquals(View.GONE, tabs.getTabAt(0).getCustomView().findViewById(R.id.nameSelect).getVisibility());
        ListView tag1 = page(screen, 1);
        waitUntil(() -> rows(tag1) == 3);
        // The second row of the second tag opens article 4, passed as key_aid.
        tap(cell(tag1, 1).findViewById(R.id.articleInfo));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(4, open.getLongExtra("key_aid", 0));
    }

    @Test
    public void articleLikeAndCollectAreKeptByTheServerAndAGuestIsSentToLogin() throws Exception {
        // Opened before any signUp in this test, so it runs as a guest.
        ArticleDetailActivity guest = article(4);
        assertEquals("焦虑来了怎么办", text(guest, R.id.top_title));
        assertTrue(webData(guest.findViewById(R.id.webView)).contains("深呼吸"));
        assertTrue(text(guest, R.id.readNum).endsWith("阅读"));
        // A guest's like tap opens the login screen instead of liking.
        tap(guest.findViewById(R.id.like));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signUp("13900004102");
        ArticleDetailActivity a = article(2);
        // The like count comes from the server, so the test only checks that it rises by one and
        // later falls back.
        int likes = Integer.parseInt(text(a, R.id.likeNum));
        tapAndToast(a, R.id.like, "点赞成功");
        assertEquals(String.valueOf(likes + 1), text(a, R.id.likeNum));
        tapAndToast(a, R.id.soucang, "收藏成功");
        assertIcons(a, R.mipmap.likeed, R.mipmap.cellected);

        // Reopening shows that the like and collect states come back from the server, not from the
        // old screen.
        a = article(2);
        assertIcons(a, R.mipmap.likeed, R.mipmap.cellected);
        assertEquals(String.valueOf(likes + 1), text(a, R.id.likeNum));
        // Tapping the count label also toggles the like, here cancelling it.
        tapAndToast(a, R.id.likeNum, "取消点赞成功");
        tapAndToast(a, R.id.soucang, "取消收藏成功");
        assertIcons(a, R.mipmap.like, R.mipmap.cellect);
        assertEquals(String.valueOf(likes), text(a, R.id.likeNum));
    }

    @Test
    public void heartTestsListTagsChildTabsAndExamsAndOpenTheTest() throws Exception {
        PageJumpUtils.gotoHeartTest(app);
        HeartTestActivity tests = start(HeartTestActivity.class);
        ListView tags = tests.findViewById(R.id.listview);
        // Two rows of tag cells are expected. The first tag of the first row opens its child tags
        // in a tab screen.
        waitUntil(() -> rows(tags) == 2);
        assertEquals("情感测评", text(cell(tags, 1), R.id.testname1));
        tap(cell(tags, 0).findViewById(R.id.ceping1));
        TabActivity screen = start(TabActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("性格测评", text(screen, R.id.title));
        assertEquals("气质特点", text(tabs.getTabAt(2).getCustomView(), R.id.name));
        ListView exams = page(screen, 0);
        waitUntil(() -> rows(exams) == 2);
        // The paid test shows its price. The free one hides the price and shows the fee view.
        assertEquals("¥19.9", text(cell(exams, 0), R.id.price));
        assertEquals(View.VISIBLE, cell(exams, 1).findViewById(R.id.fee).getVisibility());
        assertEquals(View.GONE, cell(exams, 1).findViewById(R.id.price).getVisibility());
        // Tab 1's page is loaded as well, so each tab fetches its own list.
        ListView tag21 = page(screen, 1);
        waitUntil(() -> rows(tag21) == 1);
        tap(cell(exams, 1).findViewById(R.id.rl_parent));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(CepingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getLongExtra("key_ceping_id", 0));

        // As a guest, the free test shows no buy button, and starting it leads to login.
        CepingDetailActivity free = test(1);
        assertEquals(View.GONE, free.findViewById(R.id.buyNow).getVisibility());
        tap(free.findViewById(R.id.ceshi));
        assertEquals(LoginActivity.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        signUp("13900004103");
        free = test(1);
        tap(free.findViewById(R.id.ceshi));
        Intent web = shadowOf(free).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Signed in, starting the test opens a web page. Its address carries the account, a
        // password parameter, type=test and the UTF-8 URL-encoded test name.
        assertEquals(server.url() + "/web_api.php?job=login_app&account=13900004103&passwd=PASSWORD_PLACEHOLDER&type=test&m_t="
                + URLEncoder.encode("九型人格测试", "UTF-8"), web.getStringExtra("webUrl"));
        // 测评服务给的是这个测评的页面
        String page = new Scanner(new URL(web.getStringExtra("webUrl")).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page, page.contains("<title>九型人格测试</title>") && page.contains("36道题"));
    }

    @Test
    public void aPaidTestOrCourseIsOrderedButThePaymentStandInLeavesItUnbought() throws Exception {
        signUp("13900004104");
        CepingDetailActivity paid = test(2);
        assertEquals("¥19.9", text(paid, R.id.cepingPrice));
        // An unbought paid test hides the start button.
        assertEquals(View.GONE, paid.findViewById(R.id.ceshi).getVisibility());
        // Payment fails, so the buy button stays on this screen and on a freshly opened one.
        payAndFail(paid, R.id.buyNow);
        assertEquals(View.VISIBLE, test(2).findViewById(R.id.buyNow).getVisibility());

        CourseDetailActivity course = course(2);
        payAndFail(course, R.id.buy);
        // After the failed payment, join stays hidden and a reopened course still offers buy.
        assertEquals(View.GONE, course.findViewById(R.id.join).getVisibility());
        assertEquals(View.VISIBLE, course(2).findViewById(R.id.buy).getVisibility());
    }

    @Test
    public void courseTabsListCoursePairsAndTheDetailShowsContentLessonsAndPlays() throws Exception {
        // Kind 3 opens the course tab screen.
        PageJumpUtils.gotoArticleActivity(app, 3);
        TabActivity screen = start(TabActivity.class);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("心课堂", text(screen, R.id.title));
        ListView pairs = page(screen, 0);
        // Courses come two to a row. Two rows with the second row's right slot invisible means 3
        // courses.
        waitUntil(() -> rows(pairs) == 2);
        assertEquals("免费", text(cell(pairs, 0), R.id.coursePrice1));
        assertEquals("¥99.0", text(cell(pairs, 0), R.id.coursePrice2));
        assertEquals(View.INVISIBLE, cell(pairs, 1).findViewById(R.id.course2).getVisibility());
        // The right course of the first row opens course 2.
        tap(cell(pairs, 0).findViewById(R.id.course2));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(2, open.getLongExtra("key_cid", 0));

        CourseDetailActivity paid = course(2);
        assertEquals("走出焦虑", text(paid, R.id.courseTitle));
        assertEquals("李医生", text(paid, R.id.author));
        assertEquals("¥99.0", text(paid, R.id.coursePrice));
        assertTrue(text(paid, R.id.courseTime).endsWith("人参与"));
        assertTrue(webData(paid.findViewById(R.id.content)).contains("认知行为疗法"));
        // An unbought paid course offers the trial button and hides join.
        assertEquals(View.VISIBLE, paid.findViewById(R.id.shiting).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.join).getVisibility());
        tap(paid.findViewById(R.id.shoucang));
        assertEquals(LoginActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        // The catalogue tap switches the ViewPager to page 1, the lesson list.
        tap(paid.findViewById(R.id.mulu));
        assertEquals(1, ((ViewPager) paid.findViewById(R.id.viewpager)).getCurrentItem());
        ListView lessons = paid.findViewById(R.id.listview);
        assertEquals(3, rows(lessons));
        // The first lesson is marked as playing and the second as locked.
        assertEquals(View.VISIBLE, cell(lessons, 0).findViewById(R.id.playing).getVisibility());
        assertEquals(View.VISIBLE, cell(lessons, 1).findViewById(R.id.lock).getVisibility());
        // Each click passes the rendered row. The locked lesson only toasts, while the first
        // starts the player with cid 2 and vid 201.
        lessons.performItemClick(cell(lessons, 1), 1, 0);
        assertEquals("你还没购买该课程，请购买后观看", ShadowToast.getTextOfLatestToast());
        lessons.performItemClick(cell(lessons, 0), 0, 0);
        assertPlays(paid, 2, 201);

        signUp("13900004105");
        paid = course(2);
        // Once signed in, the trial button also starts lesson 201.
        tap(paid.findViewById(R.id.shiting));
        assertPlays(paid, 2, 201);
        tapAndToast(paid, R.id.shoucang, "收藏成功");
        assertEquals(R.mipmap.cellected, icon(paid, R.id.shoucang));
        paid = course(2); // 再打开：收藏过的课程星是亮的，点一下是取消
        assertEquals(R.mipmap.cellected, icon(paid, R.id.shoucang));
        tapAndToast(paid, R.id.shoucang, "取消收藏成功");
        assertEquals(R.mipmap.cellect, icon(paid, R.id.shoucang));

        // A free course hides buy, and join starts its lesson 101.
        CourseDetailActivity free = course(1);
        assertEquals(View.GONE, free.findViewById(R.id.buy).getVisibility());
        tap(free.findViewById(R.id.join));
        assertPlays(free, 1, 101);
    }

    @Test
    public void articleTestAndCourseListsLeftWhileRefreshingDropTheReply() throws Exception {
        for (int kind = 1; kind <= 3; kind++) {
            PageJumpUtils.gotoArticleActivity(app, kind, 11, "性格测评"); // 心测评按上级标签列，其他两种不看它
            Intent intent = shadowOf(app).getNextStartedActivity();
            ActivityController<TabActivity> screen = Robolectric.buildActivity(TabActivity.class, intent).setup();
            TabLayout tabs = screen.get().findViewById(R.id.tabLayout);
            waitUntil(() -> tabs.getTabCount() > 0);
            ListView list = page(screen.get(), 0);
            waitUntil(() -> rows(list) > 0);
            // 下拉刷新的回复到了，用户却已经返回：页面没了，回复不再落到列表上
            pullDown((View) list.getParent());
            // Teardown comes after the replies are posted and before idle lets them be handled.
            // The final idle therefore hands them to a destroyed screen.
            repliesPosted();
            screen.pause().stop().destroy();
            idle();
        }
    }

    @Test
    public void testAndCourseClosedBeforeTheirDetailArrivesDoNotCrash() throws Exception {
        // Only create() runs, so each detail screen is closed while its reply is still pending.
        PageJumpUtils.gotoCepingDetail(app, 1);
        closeBeforeReplyRuns(Robolectric.buildActivity(CepingDetailActivity.class, shadowOf(app).getNextStartedActivity()).create());
        PageJumpUtils.gotoCourseDetail(app, 1);
        closeBeforeReplyRuns(Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(app).getNextStartedActivity()).create());
    }

    @Test
    public void courseDetailShowsIntroAndLessonsAgainAfterRotation() throws Exception {
        PageJumpUtils.gotoCourseDetail(app, 2);
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> text(controller.get(), R.id.courseTitle).length() > 0);
        // recreate builds a new instance, so the lessons and intro are read from controller.get()
        // afterward, not from the old one.
        controller.recreate();
        CourseDetailActivity a = controller.get();
        waitUntil(() -> rows(a.findViewById(R.id.listview)) == 3);
        assertTrue(webData(a.findViewById(R.id.content)).contains("认知行为疗法"));
    }

    @Test
    public void webPageLoadsItsAddressAndGoesBack() throws Exception {
        PageJumpUtils.gotoWebActivity(app, server.url() + "/web/about.html");
        WebActivity web = start(WebActivity.class);
        WebView page = (WebView) web.findViewById(R.id.webView);
        assertEquals(server.url() + "/web/about.html", shadowOf(page).getLastLoadedUrl());
        // while the page loads, the progress bar along its top shows
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        shadowOf(Looper.getMainLooper()).idle();
        // The progress bar is the WebView's first child and must be shown with a height.
        View bar = page.getChildAt(0);
        assertTrue(bar.isShown() && bar.getHeight() > 0);
        tap(web.findViewById(R.id.ivBack));
        // The back button finishes the page.
        assertTrue(web.isFinishing());
    }

    // ---------- 帮手 ----------

    private <T extends Activity> T start(Class<T> type) {
        // Takes the next intent recorded on the launcher, asserts it targets the expected class,
        // then builds and sets up that activity. It fails if no jump was made.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private ArticleDetailActivity article(long aid) throws Exception {
        PageJumpUtils.gotoArticleDetail(app, aid);
        ArticleDetailActivity a = start(ArticleDetailActivity.class);
        // A filled title marks the detail reply as handled.
        waitUntil(() -> text(a, R.id.top_title).length() > 0);
        return a;
    }

    private CepingDetailActivity test(long eid) throws Exception {
        PageJumpUtils.gotoCepingDetail(app, eid);
        CepingDetailActivity a = start(CepingDetailActivity.class);
        waitUntil(() -> text(a, R.id.cepingTitle).length() > 0);
        return a;
    }

    private CourseDetailActivity course(long cid) throws Exception {
        PageJumpUtils.gotoCourseDetail(app, cid);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        // 回复比首帧先到（两页 Fragment 还没建好），简介和课时也要在页面建好后显示出来
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).create();
        CourseDetailActivity a = controller.get();
        waitUntil(() -> text(a, R.id.courseTitle).length() > 0);
        controller.start().resume().visible();
        idle();
        return a;
    }

    /** 注册并像 LoginActivity 那样存下用户和 session */
    private void payAndFail(Activity a, int button) throws Exception {
        // The tap opens the payment dialog. The toast log is cleared only afterward, so the wait
        // sees only the failure toast.
        tap(a.findViewById(button));
        ShadowToast.reset();
        // The dialog's first item is the payment option.
        TextView alipay = ShadowDialog.getLatestDialog().findViewById(R.id.one_item);
        assertEquals("支付宝", alipay.getText().toString());
        tap(alipay);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(button).getVisibility());
    }

    private void tapAndToast(Activity a, int id, String toast) throws Exception {
        // Cleared before the tap, so an older identical toast cannot satisfy the wait.
        ShadowToast.reset();
        tap(a.findViewById(id));
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void assertPlays(Activity from, long cid, long vid) {
        Intent play = shadowOf(from).getNextStartedActivity();
        assertEquals(ColumnVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // cid and vid are long extras that read 0 when missing.
        assertEquals(cid, play.getLongExtra("cid", 0));
        assertEquals(vid, play.getLongExtra("vid", 0));
    }

    private void assertIcons(Activity a, int like, int collect) {
        assertEquals(like, icon(a, R.id.like));
        assertEquals(collect, icon(a, R.id.soucang));
    }

    private static int icon(Activity a, int id) {
        // Compares the resource id the drawable was created from, so the check follows which icon
        // is set.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ListView page(TabActivity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Reaches the list on tab page i through the ViewPager's FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.listview);
    }

    private static View cell(ListView list, int i) {
        // Renders row i with no view to recycle, so each call builds a fresh row from the
        // adapter's data.
        return list.getAdapter().getView(i, null, list);
    }

    private static int rows(ListView list) {
        // Returns -1 while no adapter is set, so waits for a positive count keep waiting. Footers
        // such as load-more are subtracted, e.g. 6 adapter items with one footer count as 5.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String webData(View webView) {
        // Returns the HTML last passed to loadDataWithBaseURL.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    /** 下拉刷新：SwipeRefreshLayout 的刷新动画要画出来才回调，这里直接叫它的 OnRefreshListener */
    private static void pullDown(View swipe) throws Exception {
        // Reads the private mListener declared on SwipeRefreshLayout, so the view passed must be
        // that layout.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** 点一下再让主线程空转：ButterKnife 的防连点要等主线程跑过一轮才放开下一次点击 */
    private static void tap(View v) {
        v.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
