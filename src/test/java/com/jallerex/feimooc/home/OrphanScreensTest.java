/*
 * Drives app screens under Robolectric by starting each one directly or by attaching its fragment
 * to a bare FragmentActivity through host. After that it waits on the main looper with idleFor or
 * idleUntil until the stub server's replies are shown. The ApiServer from TestSupport.server
 * supplies courses, columns and accounts and records each call, so tests assert both the rows
 * shown and the request parameters sent. The H5 tests reach the WebView's javascript interface
 * through call and bridge, by reflection. The cast test gives DLNASender one fake device and puts
 * back an empty list in a finally block, whether the test passes or fails.
 */
package com.jallerex.feimooc.home;

import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.listText;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.tapRow;
import static com.jallerex.feimooc.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.apowersoft.dlnasender.api.DLNASender;
import com.apowersoft.dlnasender.api.bean.DeviceInfo;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.adapter.SearchAllAdapter;
import com.jallerex.feimooc.home.fragment.AllCourseChildFragment;
import com.jallerex.feimooc.home.fragment.CultureCourseFragment;
import com.jallerex.feimooc.home.fragment.SearchAllFragment;
import com.jallerex.feimooc.home.fragment.SearchClassFragment;
import com.jallerex.feimooc.home.fragment.SearchColumnFragment;
import com.jallerex.feimooc.home.fragment.SearchCourseFragment;
import com.jallerex.feimooc.home.fragment.StudyFragment;
import com.jallerex.feimooc.home.fragment.StudyV2Fragment;
import com.jallerex.feimooc.home.fragment.WebViewFragment;
import com.jallerex.feimooc.home.ui.CultureVideoDetailActivity;
import com.jallerex.feimooc.home.ui.EventActivity;
import com.jallerex.feimooc.home.ui.FeaturedFreeActivity;
import com.jallerex.feimooc.home.ui.HomeAllCoursesActivity;
import com.jallerex.feimooc.home.ui.HomeMoreColumnActivity;
import com.jallerex.feimooc.home.ui.HomeMoreCoursesActivity;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.login.ui.ForgetPasswordActivity;
import com.jallerex.feimooc.utils.SpUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/** The new-version screens nothing in the program starts, each started directly. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    @After
    public void settle() {
        TestSupport.settle();
    }
    /**
     * Phone typed into the linking screen; the test expects the server to end with an account for
     * it and exactly one weiXinRegister call.
     */
    private static final String WX_PHONE = "13700000601";

    // ---- helpers ----

    /** A fragment added to a plain FragmentActivity, as a host screen would. */
    private static <F extends Fragment> F host(FragmentActivity activity, F fragment) {
        // commitNow runs the transaction at once, so the fragment's view exists and getView is
        // non-null when host returns; android.R.id.content is the activity's root content frame.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Advances the main looper by 300 ms so work the fragment schedules while starting can run
        // before the caller reads its views.
        idleFor(300);
        return fragment;
    }

    // ---- one test per orphan job ----

    @Test
    public void featuredFreeListsFreeCoursesAndOpensOne() {
        FeaturedFreeActivity a = start(FeaturedFreeActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycle_view);
        // Polls for up to 10 s until the adapter holds more than one row, because the assertions
        // below need the loaded rows.
        idleUntil(() -> list.getAdapter().getItemCount() > 1, 10000);
        assertTrue(text(a), text(a).contains("免费专区"));
        String rows = listText(list);
        assertTrue(rows, rows.contains("0-3岁宝宝科学养育指南") && rows.contains("王静老师的育儿专栏"));
        // The finance course must be absent, so the list holds only what the free-area reply
        // returned, not every course.
        assertFalse(rows, rows.contains("家庭理财入门30讲"));
        // get(0) reads the parameters of the first featuredFree call; the first page must ask from
        // offset 0.
        assertEquals("0", TestSupport.server().calls("/Course/featuredFree").get(0).get("start"));

        tapRow(list, "王静老师的育儿专栏");
        // next hands back the intent the screen started and checks that it targets
        // VideoDetailActivity.
        Intent i = next(a, VideoDetailActivity.class);
        // A column row opens the detail screen with video_type 1; the category test below sees 0
        // for a course row.
        assertEquals(1, i.getIntExtra("video_type", -1));
        assertEquals("201", i.getStringExtra("courseId"));
    }

    @Test
    public void boutiqueListsCoursesAndColumnsAndOpensAColumn() {
        // started as the H5 bridge starts it: no extras
        HomeMoreCoursesActivity a = start(HomeMoreCoursesActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycle_view);
        // Waits on the column title because the recommended columns must be loaded before the
        // sections are checked.
        idleUntil(() -> listText(list).contains("李明说财经"), 10000);
        assertTrue(text(a), text(a).contains("精品内容"));
        String shown = listText(list);
        assertTrue(shown, shown.contains("精品课程") && shown.contains("0-3岁宝宝科学养育指南") && shown.contains("家庭理财入门30讲"));
        assertTrue(shown, shown.contains("推荐专栏") && shown.contains("李明说财经"));
        // 正面管教 must be absent, so the screen shows only its boutique selection.
        assertFalse(shown, shown.contains("正面管教"));

        tapRow(list, "李明说财经");
        Intent i = next(a, VideoDetailActivity.class);
        assertEquals(1, i.getIntExtra("video_type", -1));
        assertEquals("202", i.getStringExtra("courseId"));
    }

    @Test
    public void olderAllCoursesScreenListsByCategoryTab() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeAllCoursesActivity.class);
        // An empty categoryType gives the mixed listing: the first list holds time-management,
        // parenting and column items together.
        in.putExtra("categoryType", "");
        HomeAllCoursesActivity a = start(HomeAllCoursesActivity.class, in);
        RecyclerView list = a.findViewById(R.id.recycle_view);
        idleUntil(() -> listText(list).contains("李明说财经"), 10000);
        String all = listText(list);
        assertTrue(all, all.contains("高效时间管理") && all.contains("0-3岁宝宝科学养育指南") && all.contains("王静老师的育儿专栏"));

        TabLayout tabs = a.findViewById(R.id.toolbar_tab);
        // Tab index 2 must be 家庭理财 before it is selected, so the filter check below means that
        // category.
        assertEquals("家庭理财", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Waits until the earlier listing's course is gone, then 300 ms more so the finance rows
        // are bound before they are read.
        idleUntil(() -> !listText(list).contains("高效时间管理"), 10000);
        idleFor(300);
        String finance = listText(list);
        assertTrue(finance, finance.contains("家庭理财入门30讲") && finance.contains("李明说财经"));
        assertFalse(finance, finance.contains("0-3岁宝宝科学养育指南") || finance.contains("王静老师的育儿专栏"));

        // Scrolls back to the top so the course row is laid out again before it is tapped.
        list.scrollToPosition(0);
        idleFor(100);
        tapRow(list, "家庭理财入门30讲");
        Intent i = next(a, VideoDetailActivity.class);
        // A course row gives video_type 0, unlike the 1 that column rows give.
        assertEquals(0, i.getIntExtra("video_type", -1));
        assertEquals("102", i.getStringExtra("courseId"));
    }

    @Test
    public void eventScreenShowsTwoEventBanners() {
        EventActivity a = start(EventActivity.class, null);
        RecyclerView list = a.findViewById(R.id.event_recycle_view);
        // Read straight after start with no wait, so the two banners are present without any
        // server reply.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(list.getChildAt(1).findViewById(R.id.event_image));
        assertTrue(text(a), text(a).contains("活动"));
        a.findViewById(R.id.back).performClick();
        // The back control finishes the screen instead of starting another.
        assertTrue(a.isFinishing());
    }

    @Test
    public void h5MyCoursesBridgeOpensScreensByCourseType() throws Exception {
        // A bare FragmentActivity is enough, since the fragment only needs a container and a host
        // to start activities from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = host(host, new WebViewFragment());
        WebView web = page.getView().findViewById(R.id.webview);
        // On creation the fragment loads a URL containing /my/courses into its WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/my/courses"));

        // course_type selects the screen: 0 and 1 open the detail screen with that value as
        // video_type and pass courseId on; 2 to 5 open the boutique, column list (type 0), teacher
        // space (with teacherId) and teacher list screens.
        Intent i = bridge(web, host, "{\"course_type\":\"0\",\"courseId\":\"101\"}", VideoDetailActivity.class);
        assertEquals(0, i.getIntExtra("video_type", -1));
        assertEquals("101", i.getStringExtra("courseId"));
        i = bridge(web, host, "{\"course_type\":\"1\",\"courseId\":\"201\"}", VideoDetailActivity.class);
        assertEquals(1, i.getIntExtra("video_type", -1));
        assertEquals("201", i.getStringExtra("courseId"));
        bridge(web, host, "{\"course_type\":\"2\"}", HomeMoreCoursesActivity.class);
        i = bridge(web, host, "{\"course_type\":\"3\"}", HomeMoreColumnActivity.class);
        assertEquals(0, i.getIntExtra("type", -1));
        i = bridge(web, host, "{\"course_type\":\"4\",\"teacherId\":\"2\"}", TeacherSpaceActivity.class);
        assertEquals("2", i.getStringExtra("teacherId"));
        bridge(web, host, "{\"course_type\":\"5\"}", HomeMoreTeacherActivity.class);
    }

    @Test
    public void tabbedSearchResultsShowWhatTheirAdaptersLoad() {
        // SearchHost is used because SearchAllFragment takes its click listeners from its
        // activity.
        SearchHost host = Robolectric.buildActivity(SearchHost.class).setup().get();

        SearchAllFragment all = host(host, new SearchAllFragment());
        // Before any search the result list is empty.
        assertEquals(0, ((RecyclerView) all.getView().findViewById(R.id.course_recycle_view)).getAdapter().getItemCount());

        SearchClassFragment classes = host(host, new SearchClassFragment());
        RecyclerView classList = classes.getView().findViewById(R.id.course_recycle_view);
        assertEquals(0, classList.getAdapter().getItemCount());
        // search is called on the fragment itself; only 100 ms is idled, with no server wait,
        // before the results are read.
        classes.search("保险");
        idleFor(100);
        String shown = listText(classList);
        // 保险 keeps only 保险省钱班, whose row shows 免费 and 321; 基金小白班 is filtered out.
        assertTrue(shown, shown.contains("保险省钱班") && shown.contains("免费") && shown.contains("321"));
        assertFalse(shown, shown.contains("基金小白班"));

        SearchCourseFragment courses = host(host, new SearchCourseFragment());
        courses.search("课程");
        idleFor(100);
        shown = listText((RecyclerView) courses.getView().findViewById(R.id.course_recycle_view));
        assertTrue(shown, shown.contains("示例课程1") && shown.contains("示例课程2"));

        SearchColumnFragment columns = host(host, new SearchColumnFragment());
        columns.search("专栏2");
        idleFor(100);
        shown = listText((RecyclerView) columns.getView().findViewById(R.id.course_recycle_view));
        // 专栏2 matches the second sample column only, so the query filters rather than lists
        // everything.
        assertTrue(shown, shown.contains("示例专栏2") && !shown.contains("示例专栏1"));
    }

    @Test
    public void cultureCoursesFromTheServerOpenTheCulturePlayerWhichCastsAndCountsIt() {
        // The server is kept so that projection reports can be counted later.
        ApiServer server = TestSupport.server();
        TestSupport.user("13700000602");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyV2Fragment study = host(host, new StudyV2Fragment());
        idleFor(500);
        View root = study.getView();
        assertTrue(screenText(root), screenText(root).contains("我的学习"));
        TabLayout tabs = root.findViewById(R.id.toolbar_tab);
        assertEquals("文创课程", tabs.getTabAt(1).getText().toString());
        ViewPager pager = root.findViewById(R.id.main_vp_container);
        // instantiateItem returns the page's fragment: page 0 must be a StudyFragment and page 1
        // the culture fragment cast below.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof StudyFragment);
        tabs.getTabAt(1).select();
        idleFor(300);
        assertEquals(1, pager.getCurrentItem());
        CultureCourseFragment culture = (CultureCourseFragment) pager.getAdapter().instantiateItem(pager, 1);
        ExpandableListView groups = culture.getView().findViewById(R.id.expandable_list_view);
        // The adapter is set only once the culture courses arrive, so the test polls for it.
        idleUntil(() -> groups.getExpandableListAdapter() != null, 10000);
        assertTrue(screenText(culture.getView()), screenText(culture.getView()).contains("常见问题"));

        // the groups with their unlock state; the first is open on its lessons, a locked one stays shut
        ExpandableListAdapter courses = groups.getExpandableListAdapter();
        // Three groups: index 2, 第三站 杭州, shows its lock, while index 0 hides it.
        assertEquals(3, courses.getGroupCount());
        View locked = courses.getGroupView(2, false, null, groups);
        assertTrue(screenText(locked), screenText(locked).contains("第三站 杭州"));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.group_lock).getVisibility());
        assertEquals(View.GONE, courses.getGroupView(0, true, null, groups).findViewById(R.id.group_lock).getVisibility());
        assertTrue(groups.isGroupExpanded(0));
        // Flat positions count headers and shown lessons: group 0's header is 0, its two lessons 1
        // and 2, group 1's header 3, group 2's header 4. This taps the locked group, which must
        // stay collapsed.
        groups.performItemClick(null, 4, 0);
        assertFalse(groups.isGroupExpanded(2));
        assertTrue(screenText(courses.getChildView(0, 1, true, null, groups)).contains("长城的传说"));

        // tapping a lesson opens the player on it
        groups.performItemClick(null, 2, 0);
        // Flat position 2 is group 0's second lesson, so the intent's childPosition is 1.
        Intent in = next(host, CultureVideoDetailActivity.class);
        assertEquals(1, in.getIntExtra("childPosition", -1));
        // A single device named 客厅电视 is handed to DLNASender so the cast popup has a row to tap;
        // finally empties the list again for later tests.
        DeviceInfo tv = new DeviceInfo();
        tv.setName("客厅电视");
        DLNASender.setDevicesForTest(Collections.singletonList(tv));
        try {
            CultureVideoDetailActivity player = start(CultureVideoDetailActivity.class, in);
            // no wifi under test: the lesson plays once mobile data is allowed
            Dialog noWifi = ShadowDialog.getLatestDialog();
            assertTrue(screenText(noWifi.getWindow().getDecorView()).contains("当前无wifi"));
            // Confirming allows mobile data; the lesson titles are read only after that.
            noWifi.findViewById(R.id.dialog_confirm).performClick();
            idleFor(300);
            String shown = text(player);
            assertTrue(shown, shown.contains("第一站 北京") && shown.contains("第二站 西安"));
            String lessons = listText((RecyclerView) player.findViewById(R.id.recyclerView));
            assertTrue(lessons, lessons.contains("故宫的故事") && lessons.contains("长城的传说") && lessons.contains("正在学习"));
            // 9512 is the id the player reports as current and the targetId the server counts for
            // casting.
            assertEquals(9512, player.getCurrentCourseId());

            // counted holds the projectionScreen reports already recorded for 9512, so the wait
            // below needs exactly one more after the device is tapped.
            int counted = server.count("/User/userBehaviorCount", "targetId", "9512", "type", "projectionScreen");
            player.findViewById(R.id.mirror_btn).performClick();
            idleFor(300);
            RecyclerView devices = devicePopupList();
            assertTrue(listText(devices), listText(devices).contains("客厅电视"));
            tapRow(devices, "客厅电视");
            idleUntil(() -> server.count("/User/userBehaviorCount", "targetId", "9512", "type", "projectionScreen") == counted + 1, 10000);
            assertEquals(View.VISIBLE, player.findViewById(R.id.mirror_layout).getVisibility());

            // the menu's collect entry answers the tap
            PopupWindow menu = TestSupport.field(player, "popupMenu");
            // popupMenu is read by field name rather than opened; tapping collect must not close
            // the player.
            menu.getContentView().findViewById(R.id.menu_collect).performClick();
            idleFor(100);
            assertFalse(player.isFinishing());

            // with a single group there is no next group: the next button is hidden
            java.util.ArrayList<?> groups1 = new java.util.ArrayList<>(((java.util.List<?>) in.getSerializableExtra("cultureList")).subList(0, 1));
            // new Intent(in) keeps the original extras, and only cultureList and groupPosition are
            // replaced.
            Intent single = new Intent(in).putExtra("cultureList", groups1).putExtra("groupPosition", 0);
            CultureVideoDetailActivity one = start(CultureVideoDetailActivity.class, single);
            View nextButton = TestSupport.field(one, "nextLayout");
            // With one group the next control must be INVISIBLE, not GONE.
            assertEquals(View.INVISIBLE, nextButton.getVisibility());
        } finally {
            DLNASender.setDevicesForTest(Collections.<DeviceInfo>emptyList());
        }
    }

    @Test
    public void linkingAPhoneAfterWeChatLogsIn() {
        ApiServer server = TestSupport.server();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class);
        // type 1 is the linking mode, shown by 关联手机号 and 确定; the account tests use 0 for reset and
        // 2 for register.
        in.putExtra("type", 1);
        ForgetPasswordActivity a = start(ForgetPasswordActivity.class, in);
        assertTrue(text(a), text(a).contains("关联手机号") && text(a).contains("确定"));

        ((EditText) a.findViewById(R.id.phone_et)).setText(WX_PHONE);
        a.findViewById(R.id.code_tv).performClick();
        // Waits for the server to record a code, then for the button to show its countdown ending
        // in s后重发.
        idleUntil(() -> server.lastSmsCode(WX_PHONE) != null, 10000);
        idleUntil(() -> ((TextView) a.findViewById(R.id.code_tv)).getText().toString().endsWith("s后重发"), 5000);

        ((EditText) a.findViewById(R.id.code_et)).setText(server.lastSmsCode(WX_PHONE));
        idleFor(100);
        a.findViewById(R.id.login_btn).performClick();
        // Linking finishes the screen, stores the login and registers one account through
        // weiXinRegister.
        idleUntil(a::isFinishing, 10000);
        assertTrue(SpUtils.getDefault().getBoolean("isLogin"));
        assertNotNull(server.account(WX_PHONE));
        assertEquals(1, server.calls("/User/weiXinRegister").size());
    }

    // ---- rules ----

    @Test
    public void h5BridgeIgnoresUnknownCourseTypesAndBadJson() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = host(host, new WebViewFragment());
        WebView web = page.getView().findViewById(R.id.webview);
        // Three bad inputs: an unknown course_type 9, JSON with no course_type, and text that is
        // not JSON.
        for (String json : Arrays.asList("{\"course_type\":\"9\"}", "{\"courseId\":\"101\"}", "not json")) {
            call(web, "h5ToAndroidAct", json);
            // getNextStartedActivity returns null when nothing was started, so none of the inputs
            // may open a screen.
            assertNull(json, shadowOf(host).getNextStartedActivity());
        }
    }

    /** A file the page offers opens in the browser after the notice, unless the page was left meanwhile. */
    @Test
    public void h5DownloadOpensBrowserOnlyWhileThePageIsShown() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment page = host(host, new WebViewFragment());
        WebView web = page.getView().findViewById(R.id.webview);
        String file = "https://www.courses.example/files/plan.pdf";
        // Offers a PDF through the WebView's download listener, as the page would.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 1);
        // Advances the main looper 3 s so the delayed browser open can run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        // The started intent carries the file's URL as its data.
        assertEquals(file, shadowOf(host).getNextStartedActivity().getDataString());

        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 1);
        // A second offer through the listener and through the bridge's dowloadFile, then the
        // fragment is removed before the 3 s pass.
        call(web, "dowloadFile", file);
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
        // Once the page is gone the delay ends with no activity started.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The all-courses tab: a later page of columns that comes back empty ends the column list only. */
    @Test
    public void allCoursesTabEndsOnlyTheListThatRanOut() {
        // Obtains the stub server before the fragment loads; the returned object isn't needed
        // here.
        TestSupport.server();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AllCourseChildFragment tab = host(host, new AllCourseChildFragment());
        idleFor(500);
        Object adapter = TestSupport.field(tab, "adapter");
        // Calls the adapter's load-more listener directly, asking for the next pages as scrolling
        // to the end would.
        TestSupport.<app.callback.OnLoadMoreListener>field(adapter, "loadMoreListener").loadMoreCourseList();
        // Only columnsNoMore may flip when the empty columns page arrives; coursesNoMore must stay
        // false.
        idleUntil(() -> TestSupport.<Boolean>field(adapter, "columnsNoMore"), 10000);
        assertFalse(TestSupport.<Boolean>field(adapter, "coursesNoMore"));
    }

    // ---- helpers of the tests above ----

    /** Calls the page bridge's method with its argument as the H5 page would. */
    private static void call(WebView web, String method, String argument) throws Exception {
        // The bridge is the object the WebView registered under the name android, which the H5
        // page calls through.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getMethod finds a public method taking one String; setAccessible lets invoke succeed
        // even if the bridge's class is not public.
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, argument);
        // 50 ms lets work the bridge posts to the main thread run before the caller checks for
        // started screens.
        idleFor(50);
    }

    private static Intent bridge(WebView web, Activity host, String json, Class<?> expected) throws Exception {
        call(web, "h5ToAndroidAct", json);
        // Returns the intent started from host after the call, checked by next to target expected.
        return next(host, expected);
    }

    /** The device list of the cast popup the screen showed last. */
    private static RecyclerView devicePopupList() {
        // The last popup window the application showed, which must still be showing; its
        // recycle_view holds the devices.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.recycle_view);
    }

    /** A host for the search result tabs: SearchAllFragment takes its listeners from its activity. */
    public static class SearchHost extends FragmentActivity
            implements SearchAllAdapter.OnItemClickListener, SearchAllAdapter.OnMoreClickListener {
    }
}
