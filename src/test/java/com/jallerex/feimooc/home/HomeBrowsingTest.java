/*
 * Robolectric tests that drive the app's home, category, game, catalogue, topic, ranking, search
 * and help screens against the in-process server that TestSupport.server() returns. Each test
 * starts an activity, clicks views, then checks two things: the intents the activity starts next
 * and the requests the server has logged. The server's call log is not cleared inside a test, so
 * tests often count calls to a path before an action and wait until that count grows. The helpers
 * tap, openHomeTab, pickAge and clickFirstClickable find and click views. serverTable and
 * adDialogsShown read the server's stored rows and the dialogs Robolectric has recorded.
 */
package com.jallerex.feimooc.home;

import static com.jallerex.feimooc.TestSupport.find;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.tapRow;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.home.ui.GameAllActivity;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.home.ui.HomeAllCourseActivity;
import com.jallerex.feimooc.home.ui.HomeCategoryActivity;
import com.jallerex.feimooc.home.ui.HomeMoreColumnActivity;
import com.jallerex.feimooc.home.ui.RankingActivity;
import com.jallerex.feimooc.home.ui.SearchActivity;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.TopicActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.home.ui.WebViewWithPhoto;
import com.jallerex.feimooc.mine.SettingActivity;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.view.dialog.ImageDialog;
import com.lzy.okgo.OkGo;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Web pages, the home page, categories, games, catalogue, topics, ranking, search. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowsingTest {

    /**
     * JUnit runs this after every test, including failed ones, so TestSupport.settle always runs
     * between tests.
     */
    @After
    public void settle() {
        TestSupport.settle();
    }
    /**
     * The account that is logged in for the token test. The test also expects this number in the
     * game URL's phone parameter.
     */
    private static final String PHONE = "13700000101";

    // ---- helpers ----

    /** Taps the clickable view that holds the text s (or s itself). */
    private static void tap(View root, String s) {
        TextView t = find(root, s);
        // The failure message includes the whole screen's text, so a missing label can be
        // diagnosed from the log alone.
        assertNotNull("not shown: " + s + "\n" + screenText(root), t);
        View v = t;
        // The text itself is often not clickable, so this walks up to the nearest ancestor that
        // has a listener. If no view up to the top of the hierarchy has one, the walk ends in an
        // exception rather than an assertion.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the handlers and requests posted by the click run before the caller checks their
        // effects.
        idleFor(300);
    }

    private static RecyclerView openHomeTab(HomeActivity home) {
        home.findViewById(R.id.home_layout).performClick();
        // The home list is created only once the home tab is shown, so this waits for the view to
        // exist before waiting for its contents.
        idleUntil(() -> home.findViewById(R.id.home_recycle_view) != null, 5000);
        RecyclerView list = home.findViewById(R.id.home_recycle_view);
        // The first row is already there before the server answers, so the list counts as loaded
        // only once it has more than one item.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 10000);
        // Gives the remaining home requests and bindings time to finish after the first rows
        // arrive.
        idleFor(1500);
        return list;
    }

    // ---- one test per job ----

    @Test
    public void helpFromSettingsOpensTheServedHelpPage() throws Exception {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.setting_help).performClick();
        // The settings help entry must open the web screen with the "where" extra set to "help".
        Intent i = next(setting, WebViewActivity.class);
        assertEquals("help", i.getStringExtra("where"));

        WebViewActivity web = start(WebViewActivity.class, i);
        assertTrue(text(web), text(web).contains("帮助"));
        WebView view = web.findViewById(R.id.web_view);
        String url = shadowOf(view).getLastLoadedUrl();
        // The web view must load the URL exactly as it was passed in the webUrl extra.
        assertEquals(i.getStringExtra("webUrl"), url);
        // the page itself, through the program's HTTP client (which sends it to the server)
        String page = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build())
                .execute().body().string();
        assertTrue(page, page.contains("帮助中心"));
    }

    @Test
    public void homePageShowsServerContentAndGuessYouLikeReloads() {
        // The server is obtained before the app is started from its splash screen.
        TestSupport.server();
        HomeActivity home = TestSupport.startFromSplash();
        RecyclerView list = openHomeTab(home);
        String rows = TestSupport.listText(list);
        for (String s : new String[]{"家庭理财", "全部课程", "今日推荐", "如何培养孩子的专注力", "精品好课", "新手爸妈的第一门课",
                "#0-3岁专题", "免费专栏推荐", "王静老师的育儿专栏", "热门导师", "陈晓", "猜你喜欢"}) {
            assertTrue(s + " missing in\n" + rows, rows.contains(s));
        }
        // the last article of 今日推荐 is shown too
        assertTrue(rows, rows.contains("家庭记账的三个习惯"));
        // Records how many guess-you-like requests exist so far; the wait after the tap then
        // detects the new request.
        int guesses = TestSupport.server().calls("/Course/guessYouLike").size();
        // Position 6 is the guess-you-like row. Scrolling to it makes its view holder bound, so
        // findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(6);
        idleFor(200);
        RecyclerView guess = (RecyclerView) list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.recycle_view_guess);
        String before = TestSupport.listText(guess);
        tap(list, "换一批");
        idleUntil(() -> TestSupport.server().calls("/Course/guessYouLike").size() > guesses, 5000);
        idleFor(500);
        // The nested list is looked up again because the row may be rebound after the reload.
        guess = (RecyclerView) list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.recycle_view_guess);
        String after = TestSupport.listText(guess);
        assertTrue(after, guess.getAdapter().getItemCount() > 1);
        // the next batch: none of the courses shown before
        for (String title : new String[]{"正面管教：温和而坚定", "0-3岁宝宝科学养育指南", "家庭理财入门30讲", "绘本里的情绪课", "高效时间管理", "新手妈妈成长课"}) {
            // A title fails this check only if it appears in both batches. A title missing from
            // either batch passes.
            assertFalse(before + "\n--\n" + after, before.contains(title) && after.contains(title));
        }
        // a banner with bannerClick 2 opens the course it names
        list.scrollToPosition(0);
        idleFor(200);
        // Position 0 holds the banner. The first visible clickable view inside it is clicked,
        // which the test expects to open course 102.
        View banner = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.home_banner);
        clickFirstClickable(banner);
        Intent i = shadowOf(home).getNextStartedActivity();
        // Earlier started intents are drained until one targets VideoDetailActivity. If none does,
        // i ends up null and the next assertion fails.
        while (i != null && !VideoDetailActivity.class.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(i);
        assertEquals("102", i.getStringExtra("courseId"));
    }

    /** Picks the age at position in the game list's age tab; returns the game names then listed. */
    private static String pickAge(GameAllActivity games, int position, RecyclerView list) {
        // The current count lets the wait below see the request that the age click sends.
        int asked = TestSupport.server().calls("/House/getGameList").size();
        // The age list is read from the activity's private field "ageView", and the row at the
        // given position is clicked.
        TestSupport.rowAt(TestSupport.field(games, "ageView"), position).performClick();
        idleUntil(() -> TestSupport.server().calls("/House/getGameList").size() > asked, 5000);
        idleFor(500);
        StringBuilder names = new StringBuilder();
        // Names are joined in this fixed order, not in screen order. For example, a list showing
        // only 睡前故事接龙 and 数字跳跳乐 yields "数字跳跳乐 睡前故事接龙".
        for (String game : new String[]{"认识颜色", "数字跳跳乐", "睡前故事接龙"}) {
            if (TestSupport.listText(list).contains(game)) {
                names.append(names.length() == 0 ? "" : " ").append(game);
            }
        }
        return names.toString();
    }

    /**
     * Searches depth first, checking each view before its children, and clicks the first visible
     * view that has a click listener. It returns whether anything was clicked.
     */
    private static boolean clickFirstClickable(View v) {
        // Only the view's own visibility is checked, so children of a hidden group are still
        // searched.
        if (v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void financeCategoryShowsChannelsAndOpensALatestColumnLesson() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCategoryActivity.class);
        // Category type "c" is the finance category, whose screen shows the 理财必修 heading.
        intent.putExtra("categoryType", "c");
        HomeCategoryActivity a = start(HomeCategoryActivity.class, intent);
        waitText(a, "理财必修");
        RecyclerView main = a.findViewById(R.id.recycle_view);
        // Scrolling to the last item binds the bottom rows, so their text is on screen for the
        // checks and for the tap.
        main.scrollToPosition(main.getAdapter().getItemCount() - 1);
        idleFor(500);
        String shown = text(a);
        assertTrue(shown, shown.contains("家庭理财") && shown.contains("家庭理财入门30讲"));
        tapRow(a.getWindow().getDecorView(), "保险怎么买不踩坑");
        Intent i = next(a, TeletextDetailActivity.class);
        // A lesson from the latest-column section opens the article screen and passes both the
        // lesson id and its course id.
        assertEquals("2012", i.getStringExtra("lessonId"));
        assertEquals("202", i.getStringExtra("courseId"));
    }

    @Test
    public void gameFromTheFullGameListOpensWithTheUsersH5Token() {
        // Logs PHONE in, so its h5_token from the server's account record should appear in the
        // game URL.
        TestSupport.user(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCategoryActivity.class);
        // Category type "mc" is the children's game category. Its "more" link opens the full game
        // list with type "all".
        intent.putExtra("categoryType", "mc");
        HomeCategoryActivity a = start(HomeCategoryActivity.class, intent);
        waitText(a, "认识颜色");
        a.findViewById(R.id.more_right_layout).performClick();
        Intent all = next(a, GameAllActivity.class);
        assertEquals("all", all.getStringExtra("type"));

        GameAllActivity games = start(GameAllActivity.class, all);
        waitText(games, "数字跳跳乐");
        // the age tab: 全部 keeps every game, 3-4岁 only the games for that age
        RecyclerView list = TestSupport.field(games, "listView");
        // Age position 0 (全部) keeps all three games.
        assertEquals("认识颜色 数字跳跳乐 睡前故事接龙", pickAge(games, 0, list));
        // Age position 4 (3-4岁) drops 认识颜色.
        assertEquals("数字跳跳乐 睡前故事接龙", pickAge(games, 4, list));
        assertTrue(text(games), text(games).contains("适合3-4岁"));
        tapRow(games.getWindow().getDecorView(), "数字跳跳乐");
        Intent web = next(games, WebViewWithPhoto.class);
        // The expected token is read from the server's record for the account, not from the app.
        String token = TestSupport.server().account(PHONE).get("h5_token");
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").contains("gameId=702&token=" + token + "&phone=" + PHONE));
        // the last age, 6岁以上, is offered too and asked for by its index
        assertTrue(TestSupport.screenText(TestSupport.rowAt(TestSupport.field(games, "ageView"), 7)).contains("6岁以上"));
        pickAge(games, 7, list);
        List<Map<String, String>> asked = TestSupport.server().calls("/House/getGameList");
        // The last game-list request must send the tab's index, 7, as its ageType.
        assertEquals("7", asked.get(asked.size() - 1).get("ageType"));
    }

    @Test
    public void fullCatalogueTabsAndClassroomsSortedByNewest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeAllCourseActivity.class);
        intent.putExtra("categoryType", "c");
        HomeAllCourseActivity all = start(HomeAllCourseActivity.class, intent);
        ViewPager pager = all.findViewById(R.id.pager);
        // With categoryType "c", the pager opens on page 2, the 家庭理财 tab, which is third in the
        // order asserted below.
        assertEquals(2, pager.getCurrentItem());
        android.support.design.widget.TabLayout tabs = all.findViewById(R.id.tab_view);
        assertEquals("全部 科学育儿 家庭理财 自我提升", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        // Waits until some getCourses request has carried "c" as one of its parameters.
        idleUntil(() -> TestSupport.server().calls("/Course/getCourses").stream().anyMatch(c -> c.containsValue("c")), 5000);

        Intent more = new Intent(RuntimeEnvironment.getApplication(), HomeMoreColumnActivity.class);
        // Type 1 shows the classroom list, whose subtitle counts the classrooms.
        more.putExtra("type", 1);
        HomeMoreColumnActivity classes = start(HomeMoreColumnActivity.class, more);
        waitText(classes, "周末亲子阅读营");
        assertEquals("共2个班级", ((TextView) classes.findViewById(R.id.subtitle_left_tv)).getText().toString());
        // The right subtitle opens a sort popup. Robolectric's latest popup window is taken as
        // that popup.
        classes.findViewById(R.id.subtitle_right_layout).performClick();
        idleFor(300);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tapRow(popup.getContentView(), "最新");
        idleFor(1000);
        List<Map<String, String>> calls = TestSupport.server().calls("/ClassRoom/getClassRooms");
        // Choosing 最新 must make the last classroom request sort with createdTimeByDesc.
        assertEquals("createdTimeByDesc", calls.get(calls.size() - 1).get("orderBy"));
        tapRow(classes.getWindow().getDecorView(), "父母成长训练营");
        Intent i = next(classes, VideoDetailActivity.class);
        // A classroom opens the video detail screen with video_type 2 and its course id.
        assertEquals(2, i.getIntExtra("video_type", -1));
        assertEquals("302", i.getStringExtra("courseId"));
    }

    @Test
    public void ageTopicTabsSwitchChannelsAndOpenACourse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        // An empty topicId still loads the age channels, starting with 0-3岁推荐.
        intent.putExtra("topicId", "");
        TopicActivity a = start(TopicActivity.class, intent);
        waitText(a, "0-3岁推荐");
        android.support.design.widget.TabLayout tabs = a.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(1).view).performClick();
        idleFor(1000);
        String shown = text(a);
        assertTrue(shown, shown.contains("习惯养成期"));
        assertEquals("602", TestSupport.server().calls("/Course/getTopic").get(TestSupport.server().calls("/Course/getTopic").size() - 1).get("topicId"));
    }

    @Test
    public void topicScreenWithNoTopicsOnTheServerStillShowsTheTopicsChannels() throws Exception {
        // The list is the server's own rows. It is copied, then cleared, so the server has no
        // topics to list.
        List<JsonObject> topics = serverTable("topics");
        List<JsonObject> kept = new ArrayList<>(topics);
        topics.clear();
        try {
            // opened on a topic as a topic card opens it; the server has no topics to list, only the channels
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
            intent.putExtra("topicId", "601");
            TopicActivity a = start(TopicActivity.class, intent);
            waitText(a, "0-3岁推荐");
            // The screen must stay open and show no tabs, not close, when the topic list comes
            // back empty.
            assertFalse(a.isFinishing());
            assertEquals(0, ((android.support.design.widget.TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        } finally {
            // The rows are restored in finally, so later tests see the topics even if an assertion
            // here failed.
            topics.addAll(kept);
        }
    }

    /** The rows (not copies) of a table of the server's in-memory state, for a test that changes it and puts it back. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> serverTable(String name) throws ReflectiveOperationException {
        // Reads the private field "db" of stubs.server.Store through reflection. The object
        // server() returns must be a Store, or get() throws.
        Field db = Class.forName("stubs.server.Store").getDeclaredField("db");
        db.setAccessible(true);
        // Returns the live list, not a copy, or null if no table has that name.
        return ((Map<String, List<JsonObject>>) db.get(TestSupport.server())).get(name);
    }

    @Test
    public void monthlyRankingFromTheFindTabOpensACourse() {
        TestSupport.server();
        HomeActivity home = TestSupport.startFromSplash();
        // The ranking entry sits on the find tab, so that tab is opened first.
        home.findViewById(R.id.find_layout).performClick();
        idleFor(500);
        home.findViewById(R.id.ranking_layout).performClick();
        Intent i = next(home, RankingActivity.class);
        RankingActivity ranking = start(RankingActivity.class, i);
        waitText(ranking, "正面管教：温和而坚定");
        tapRow(ranking.getWindow().getDecorView(), "正面管教：温和而坚定");
        Intent detail = next(ranking, VideoDetailActivity.class);
        // Only checks that the started course screen received a course id.
        assertNotNull(detail.getStringExtra("courseId"));
    }

    @Test
    public void searchByHotWordAndTypedKeywordThenOpenAHotCourse() {
        SearchActivity a = start(SearchActivity.class, null);
        idleFor(500);
        // The first child of the hot-word flow layout must be a TextView, or the cast fails.
        // Clicking it sends a search request.
        View tag = ((ViewGroup) a.findViewById(R.id.flow_layout)).getChildAt(0);
        String word = ((TextView) tag).getText().toString();
        tag.performClick();
        idleUntil(() -> TestSupport.server().calls("/User/getUserSearch").size() > 0, 5000);
        idleFor(500);

        EditText et = a.findViewById(R.id.search_et);
        et.setText("理财");
        // IME_ACTION_SEARCH runs the same path as the keyboard's search key.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(a, "家庭理财入门30讲");
        // Counts earlier click logs for course 103, so the wait below can require exactly one new
        // log.
        int logs = TestSupport.server().count("/User/UserSearchClickLog", "courseId", "103");
        ((RecyclerView) a.findViewById(R.id.recycle_view)).scrollToPosition(2);
        idleFor(300);
        // Scrolling the results to position 2 brings the hot-course rows into view before one of
        // them is tapped.
        tapRow(a.getWindow().getDecorView(), "正面管教：温和而坚定");
        next(a, VideoDetailActivity.class);
        // Opening the hot course must add one search-click log with courseId 103.
        idleUntil(() -> TestSupport.server().count("/User/UserSearchClickLog", "courseId", "103") == logs + 1, 5000);
    }

    // ---- rules and error paths ----

    private static int adDialogsShown() {
        int n = 0;
        // Robolectric keeps every dialog shown during the test, so this counts ImageDialogs across
        // the whole test, including closed ones.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ImageDialog) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void adPopupIsShownOnlyOncePerAdPopupId() {
        TestSupport.server();
        // no ad seen yet on this device
        SpUtils.getDefault().putInt2("adPopupId", -1);
        HomeActivity home = TestSupport.startFromSplash();
        openHomeTab(home);
        assertEquals(1, adDialogsShown());
        // After the popup shows, the id of the ad shown, 1, is stored in place of -1.
        assertEquals(1, SpUtils.getDefault().getInt("adPopupId", -1));
        Dialog ad = ShadowDialog.getLatestDialog();
        // The image is clicked only if the ad dialog is still open. Clicking it opens course 102.
        if (ad instanceof ImageDialog && ad.isShowing()) {
            ad.findViewById(R.id.bg_img).performClick();
            idleFor(300);
            Intent i = next(home, VideoDetailActivity.class);
            assertEquals("102", i.getStringExtra("courseId"));
        }

        // the home page built again asks for the ad with the stored id and does not show it again
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openHomeTab(again);
        List<Map<String, String>> asks = TestSupport.server().calls("/AdPopup/getAdPopup");
        assertEquals("1", asks.get(asks.size() - 1).get("adPopupId"));
        // The count stays at 1, meaning the second home page opened no new ImageDialog.
        assertEquals(1, adDialogsShown());
    }

    @Test
    public void searchWithoutResultShowsTheEmptyHintAndAnEmptyKeywordIsNotSent() {
        SearchActivity a = start(SearchActivity.class, null);
        EditText et = a.findViewById(R.id.search_et);
        // The empty keyword must give a toast and must not add a search request.
        int searches = TestSupport.server().calls("/User/getUserSearch").size();
        et.setText("");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleFor(300);
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(searches, TestSupport.server().calls("/User/getUserSearch").size());

        et.setText("不存在的关键词");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(a, "没有找到相关内容");
        String shown = text(a);
        // With no results, the screen shows hot courses in place of the hot-search words.
        assertTrue(shown, shown.contains("热门课程") && !shown.contains("热门搜索"));
    }

    @Test
    public void aGameOpenedLoggedOutCarriesNoH5Token() {
        // No user is logged in here, so the token and phone parameters must end up empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeCategoryActivity.class);
        intent.putExtra("categoryType", "mc");
        HomeCategoryActivity a = start(HomeCategoryActivity.class, intent);
        waitText(a, "认识颜色");
        tapRow(a.getWindow().getDecorView(), "认识颜色");
        Intent web = next(a, WebViewWithPhoto.class);
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").endsWith("childGame?gameId=701&token=&phone="));

        // the same from the full game list
        a.findViewById(R.id.more_right_layout).performClick();
        // The full game list reached from the "more" link must build the same token-free URL.
        GameAllActivity games = start(GameAllActivity.class, next(a, GameAllActivity.class));
        waitText(games, "数字跳跳乐");
        tapRow(games.getWindow().getDecorView(), "数字跳跳乐");
        web = next(games, WebViewWithPhoto.class);
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").endsWith("childGame?gameId=702&token=&phone="));
    }
}
