/*
 * Robolectric tests check the older browsing screens against the test server. Each test fetches
 * server data through v2, which posts to the older API and parses the reply as JSON, or waits for
 * server text to appear on a screen. It then taps rows with tapListRow and checks the intent and
 * the extras under the "bundle" key that the next screen receives. One test starts every older
 * activity with extras shaped as its caller shapes them, using Gson beans built from v2 replies
 * and Bundles made by bundle. It collects every failure before asserting. tearDown settles shared
 * state after each test.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.call;
import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.field;
import static com.jallerex.feimooc.TestSupport.find;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.tapRow;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.waitText;
import static com.jallerex.feimooc.older.OlderSupport.logInOld;
import static com.jallerex.feimooc.older.OlderSupport.postV2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.*;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.bean.SearchDataBean;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.db.ClassDetialDao;
import com.jallerex.feimooc.db.SearchDatabase;
import com.jallerex.feimooc.fragment.ClassFragment;
import com.jallerex.feimooc.fragment.InformationFragment;
import com.jallerex.feimooc.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's browsing screens (course home, categories and teachers, search, feedback and about,
 * information) and every older activity opened as its callers open it.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderBrowsingTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test, whether the test passed or failed.
        TestSupport.settle();
    }

    /** Issue 12 item 6: each older activity, started with the extras its caller builds, opens and stays open. */
    @Test
    public void everyOlderActivityOpensWithItsCallersExtras() throws Exception {
        logInOld("13977000001");
        // logInOld stores the token that the v2 calls below send.
        String token = SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
        Gson gson = new Gson();
        // The course, its lessons and a thread are parsed into the same bean types that the real
        // callers put in their bundles.
        CourseBean course = gson.fromJson(v2("/Course/getCourse", token, "courseId", "101").get("course"), CourseBean.class);
        ArrayList<ClassDetialBean> lessons = gson.fromJson(v2("/Lesson/getCourseVideoLessons", token, "courseId", "101").get("lessons"),
                new TypeToken<ArrayList<ClassDetialBean>>() { }.getType());
        ThreadsBean thread = gson.fromJson(v2("/Course/getThreads", token, "courseId", "101").getAsJsonArray("data").get(0), ThreadsBean.class);
        // An order for course 102 gives OrderDetialActivity a real orderId to load.
        String orderId = call("/Order/createOrder", token, "targetType", "course", "targetId", "102", "payment", "wxpay")
                .get("orderId").getAsString();
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1001.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // A 1 KB file is written so VideoPlayActivity receives a path that exists.
            out.write(new byte[1024]);
        }
        // External storage reports 1000 total blocks, with 600 free and 600 available, so screens
        // that read free space get a nonzero value.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 600, 600);
        ClassDetialDao downloads = new ClassDetialDao(RuntimeEnvironment.getApplication()); // as DownloadCoursesActivity records them
        for (ClassDetialBean l : lessons) {
            // Each lesson's download_id is set to its own id before the lessons and the course are
            // written to the download database, so DownloadDetialActivity finds a downloaded
            // course 101.
            l.setDownload_id(l.getId());
        }
        downloads.insertClasses(lessons);
        downloads.insertCourse(course);
        // The NickName constant is looked up by the binary name InputActivity$InputState; being an
        // enum, it can be put as a Serializable.
        Serializable nickName = (Serializable) Enum.valueOf((Class) Class.forName(InputActivity.class.getName() + "$InputState"), "NickName");
        // Each row holds an activity class and its bundle, or null when the caller passes no
        // extras.
        Object[][] screens = {
                {AllCoursesActivity.class, bundle("id", "2", "type", 1)},
                {AnnouncementActivity.class, bundle("courseId", "101")},
                {AuthorDetialActivity.class, bundle("id", "1")},
                {AuthorDetialActivity2.class, bundle("id", "1", "type", 0, "icon", R.drawable.ic_zonghe_o)},
                {AuthorDetialActivity2.class, bundle("id", "1", "type", 1)},
                {ClassDetialActivity.class, bundle("courseId", "101")},
                {CommentActivity.class, bundle("courseId", "101")},
                {CreateOrderActivity.class, bundle("course", course, "source", 0)},
                {DetailThreadActivity.class, bundle("threadsBean", thread)},
                {DiscussionDetialActivity.class, bundle("threadsBean", thread)},
                {DownloadCoursesActivity.class, bundle("course", course, "class", lessons)},
                {DownloadDetialActivity.class, bundle("courseId", "101")},
                {EvaluationDialog.class, bundle("courseId", "101", "rating", 4, "content", "", "nickname", "我", "pic_url", "")},
                {ForgetActivity.class, null},
                {InputActivity.class, bundle("input_state", nickName)},
                {LoginActivity.class, null},
                {MyOrderActivity.class, null},
                {MyTabActivity.class, bundle("state", MyTabActivity.TabState.userCourese)},
                {OrderDetialActivity.class, bundle("orderId", orderId)},
                {OutLinkWebActivity.class, bundle("url", TestSupport.server().baseUrl() + "/page/helpapp", "title", "帮助", "source", 0)},
                {RecentLearningActiviry.class, null},
                {RegisterActivity.class, null},
                {SearchActivity.class, null},
                {SettingActivity.class, null},
                {ShowActivity.class, bundle("status", ShowActivity.ShowStatus.feedback)},
                {ShowActivity.class, bundle("status", ShowActivity.ShowStatus.about_us)},
                {TypeActivity.class, bundle("type", 0)},
                {TypeActivity.class, bundle("type", 1)},
                {VideoPlayActivity.class, bundle("url", video.getPath())},
        };
        List<String> failed = new ArrayList<>();
        for (Object[] s : screens) {
            // A null bundle means the activity is started with a null intent.
            Intent intent = s[1] == null ? null : new Intent().putExtra("bundle", (Bundle) s[1]);
            try {
                Activity a = start((Class<? extends Activity>) s[0], intent);
                // An activity that finishes right after starting counts as a failure, just as an
                // exception does.
                if (a.isFinishing()) {
                    failed.add(((Class<?>) s[0]).getSimpleName() + " finished");
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(((Class<?>) s[0]).getSimpleName() + " " + e);
            }
        }
        // Comparing with the empty string makes a failure message list every failed screen at
        // once.
        assertEquals("", String.join("\n", failed));
    }

    /** The course tab shows the server's banners and course groups; a tapped course opens its page. */
    @Test
    public void courseHomeShowsBannersAndGroupsAndOpensACourse() {
        MainActivity main = OlderSupport.startMain();
        waitText(main, "0-3岁宝宝科学养育指南");
        // The course tab is the first fragment; field reads its bannerUrls field by reflection.
        ClassFragment home = (ClassFragment) main.getSupportFragmentManager().getFragments().get(0);
        List<String> banners = field(home, "bannerUrls");
        assertEquals(Arrays.asList("https://www.learning.example/files/img/banner1.png", "https://www.learning.example/files/img/banner2.png"), banners);
        ListView groups = main.findViewById(R.id.can_content_view);
        // The row count, minus header views, must equal the number of groups on the first v2 page
        // (start 0, limit 10).
        assertEquals(v2("/Course/getAllCourses", null, "start", "0", "limit", "10").getAsJsonArray("data").size(),
                groups.getAdapter().getCount() - groups.getHeaderViewsCount());
        tapRow(main.getWindow().getDecorView(), "0-3岁宝宝科学养育指南");
        Intent course = next(main, ClassDetialActivity.class);
        // The course page receives the tapped course's id, 101, under courseId.
        assertEquals("101", course.getBundleExtra("bundle").getString("courseId"));
        waitText(start(ClassDetialActivity.class, course), "0-3岁宝宝科学养育指南");
    }

    /** From the course tab, the teachers list opens a teacher's page (header and courses), the categories list a category's courses. */
    @Test
    public void teachersAndCategoriesOpenTheirPages() {
        MainActivity main = OlderSupport.startMain();
        waitText(main, "名师介绍");
        click(main.findViewById(R.id.teacher_type));
        TypeActivity teachers = start(TypeActivity.class, next(main, TypeActivity.class));
        waitText(teachers, "国家理财规划师");
        // Tapping a teacher row opens AuthorDetialActivity2 with that teacher's id, 2 for this
        // teacher.
        tapListRow(teachers.findViewById(R.id.can_content_view), "李明");
        Intent page = next(teachers, AuthorDetialActivity2.class);
        assertEquals("2", page.getBundleExtra("bundle").getString("id"));
        AuthorDetialActivity2 teacher = start(AuthorDetialActivity2.class, page);
        waitText(teacher, "家庭理财入门30讲");
        assertEquals("李明", ((TextView) teacher.findViewById(R.id.author_name)).getText().toString());
        assertTrue(text(teacher).contains("专注家庭财务规划与教育金储备。") && text(teacher).contains("高效时间管理"));
        // The teacher page lists only this teacher's courses.
        assertFalse(text(teacher).contains("0-3岁宝宝科学养育指南"));

        click(main.findViewById(R.id.course_type));
        TypeActivity categories = start(TypeActivity.class, next(main, TypeActivity.class));
        waitText(categories, "更多精选好课");
        // a category row shows the icon of its id
        android.widget.ImageView icon = ((View) find(categories.findViewById(R.id.can_content_view), "综合课程").getParent().getParent()).findViewById(R.id.item_img);
        // Drawables loaded from the same resource share one ConstantState, so equality shows which
        // icon the row uses.
        assertEquals(categories.getDrawable(R.drawable.ic_zonghe).getConstantState(), icon.getDrawable().getConstantState());
        tapListRow(categories.findViewById(R.id.can_content_view), "综合课程");
        AuthorDetialActivity2 category = start(AuthorDetialActivity2.class, next(categories, AuthorDetialActivity2.class));
        waitText(category, "新手妈妈成长课");
        // The category page lists only that category's courses.
        assertFalse(text(category).contains("家庭理财入门30讲"));
        assertEquals("综合课程", ((TextView) category.findViewById(R.id.author_name)).getText().toString());
        // a category page is headed with the name the list shows
        tapListRow(categories.findViewById(R.id.can_content_view), "资产配置");
        AuthorDetialActivity2 assets = start(AuthorDetialActivity2.class, next(categories, AuthorDetialActivity2.class));
        assertEquals("资产配置", ((TextView) assets.findViewById(R.id.author_name)).getText().toString());
    }

    /** The search page lists the hot words; a tapped one is searched (courses and teachers); typed text is matched in the local index. */
    @Test
    public void searchByHotWordAndByTheLocalIndex() {
        // logInOld returns the user id that the search record must carry.
        String userId = logInOld("13977000010");
        MainActivity main = OlderSupport.startMain();
        click(main.findViewById(R.id.title_btn_sc_right));
        SearchActivity search = start(SearchActivity.class, next(main, SearchActivity.class));
        waitText(search, "时间管理");
        List<String> index = new ArrayList<>();
        // SearchDatabase is the local index the search page fills once it opens; each row is shown
        // as its type followed by its title.
        for (SearchDataBean row : new SearchDatabase(search).queryAll()) {
            index.add(row.getType() + " " + row.getTitle());
        }
        assertTrue(index.toString(), index.containsAll(Arrays.asList("course 绘本里的情绪课", "teacher 李明")));
        tapListRow(search.findViewById(R.id.grid_view), "理财");
        waitText(search, "家庭理财入门30讲");
        assertTrue(text(search).contains("李明") && text(search).contains("共找到2条结果"));
        assertFalse(text(search).contains("0-3岁宝宝科学养育指南"));
        // The server must record the searched keyword together with this user's id.
        assertTrue(server().all("searches").stream().anyMatch(x -> "理财".equals(x.get("keyword")) && userId.equals(x.get("userId"))));

        ((EditText) search.findViewById(R.id.search_et)).setText("绘本");
        // Typing filters the local index into the suggestion list; the idle lets it update.
        idleFor(300);
        ListView list = search.findViewById(R.id.can_content_view);
        tapListRow(list, "绘本里的情绪课");
        waitText(search, "共找到1条结果");
        // After the search, the same row in the list is a result, and tapping it opens course 104.
        tapListRow(list, "绘本里的情绪课");
        assertEquals("104", next(search, ClassDetialActivity.class).getBundleExtra("bundle").getString("courseId"));
    }

    /** The information tab lists each type's articles from the server; a tapped one opens in OutLinkWebActivity, shareable, on a page the server serves. */
    @Test
    public void informationTabListsArticlesAndOpensOne() throws Exception {
        MainActivity main = OlderSupport.startMain();
        click(main.findViewById(R.id.rb_information));
        waitText(main, "本周精选：亲子共读书单");
        // Tapping the type tab's label moves the ViewPager to page 1.
        click(find(main.getWindow().getDecorView(), "理财"));
        ViewPager pages = main.findViewById(R.id.viewpager);
        assertEquals(1, pages.getCurrentItem());
        Fragment info = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof InformationFragment).findFirst().get();
        // field reads the information fragment's list of tab fragments by reflection; tab 1 holds
        // this type's articles.
        List<Fragment> tabs = field(info, "fragments");
        ListView list = tabs.get(1).getView().findViewById(R.id.can_content_view);
        waitText(main, "家庭记账的三个习惯");
        assertEquals(2, list.getCount());
        tapListRow(list, "教育金从什么时候开始存");
        Bundle extras = next(main, OutLinkWebActivity.class).getBundleExtra("bundle");
        // The article's extras carry source 1 and typeId 3.
        assertEquals(1, extras.getInt("source"));
        assertEquals(3, extras.getInt("typeId"));
        OutLinkWebActivity web = start(OutLinkWebActivity.class, new Intent().putExtra("bundle", extras));
        assertTrue(text(web).contains("教育金从什么时候开始存"));
        // The share button in the title bar is visible for an article.
        assertEquals(View.VISIBLE, web.findViewById(R.id.title_btn_right).getVisibility());
        // The WebView shadow records the URL the activity loaded, which must be the one in the
        // extras.
        assertEquals(extras.getString("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        try (InputStream in = new URL(extras.getString("url")).openStream()) {
            // The \A delimiter makes Scanner return the whole page as a single token.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("越早开始，每月要存的越少"));
        }
    }

    /** From the settings, feedback is sent to /feedback/accept with the user's fields, and the about page shows the app's name and version. */
    @Test
    public void feedbackIsRecordedAndAboutShowsTheVersion() {
        String userId = logInOld("13977000016");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings.findViewById(R.id.help_view));
        ShowActivity feedback = start(ShowActivity.class, next(settings, ShowActivity.class));
        View form = feedback.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) form.findViewById(R.id.content)).setText("下载的课程希望能倍速播放");
        ((EditText) form.findViewById(R.id.options)).setText("微信 wx13977");
        click(form.findViewById(R.id.commit));
        idleUntil(feedback::isFinishing, 10000);
        Map<String, String> sent = server().all("feedback").stream().filter(x -> userId.equals(x.get("userId"))).findFirst().get();
        // The server's feedback record must carry the user's id, phone, both texts and the app
        // name.
        assertEquals(Arrays.asList(userId, "13977000016", "下载的课程希望能倍速播放", "微信 wx13977", "coursehub"),
                Arrays.asList(sent.get("userId"), sent.get("tel"), sent.get("content"), sent.get("options"), sent.get("app")));

        click(settings.findViewById(R.id.about_us_view));
        ShowActivity about = start(ShowActivity.class, next(settings, ShowActivity.class));
        assertTrue(text(about).contains("飞慕课"));
        // The version field's text begins with the version label.
        assertTrue(((TextView) about.findViewById(R.id.version)).getText().toString().startsWith("版本"));
    }

    /** Feedback rules: a logged-out user is sent to the login; an empty or over-long text is refused and nothing is sent. */
    @Test
    public void feedbackNeedsALoginAndAText() {
        SettingActivity loggedOut = start(SettingActivity.class, null);
        click(loggedOut.findViewById(R.id.help_view));
        // While logged out, the feedback row leads to LoginActivity.
        next(loggedOut, LoginActivity.class);
        logInOld("13977000017");
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings.findViewById(R.id.help_view));
        ShowActivity feedback = start(ShowActivity.class, next(settings, ShowActivity.class));
        View form = feedback.getSupportFragmentManager().getFragments().get(0).getView();
        // The number of records before the attempts, to prove that neither attempt is sent.
        int sent = server().all("feedback").size();
        click(form.findViewById(R.id.commit));
        // An empty text is refused before any request, so the toast is already there.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.content)).setText(String.join("", Collections.nCopies(501, "长")));
        click(form.findViewById(R.id.commit));
        assertEquals("内容输入字符超过限制", ShadowToast.getTextOfLatestToast());
        // The pause gives any request that was sent time to reach the server before the count is
        // compared.
        idleFor(300);
        assertEquals(sent, server().all("feedback").size());
        assertFalse(feedback.isFinishing());
    }

    /** A search that finds nothing shows the empty view, whose button leads to the categories. */
    @Test
    public void searchWithoutResultsOffersTheCategories() {
        SearchActivity search = start(SearchActivity.class, null);
        EditText box = search.findViewById(R.id.search_et);
        box.setText("量子物理");
        // The search runs through the editor's search action, as the keyboard sends it.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitText(search, "去发现更多课程");
        // With no results the list is hidden and the empty view is shown.
        assertEquals(View.GONE, search.findViewById(R.id.can_content_view).getVisibility());
        click(find(search.getWindow().getDecorView(), "去发现更多课程"));
        next(search, TypeActivity.class);
    }

    /** Taps the row under list (a ListView or GridView) that shows s, as a user taps it. */
    private static void tapListRow(View list, String s) {
        View v = find(list, s);
        if (v == null) {
            throw new AssertionError("not shown: " + s + "\n" + TestSupport.screenText(list));
        }
        // Climbing until the parent is the list gives the row itself, which performItemClick
        // needs.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        AdapterView<?> rows = (AdapterView<?>) list;
        int position = rows.getPositionForView(v);
        // The click goes through the AdapterView as a user tap does, with the row's position and
        // item id.
        rows.performItemClick(v, position, rows.getItemIdAtPosition(position));
        idleFor(300);
    }

    /** A bundle of the given names and values (String, int or Serializable), as the callers build it. */
    private static Bundle bundle(Object... kv) {
        Bundle b = new Bundle();
        // Names and values come in pairs, so an odd count runs past the array's end.
        for (int i = 0; i < kv.length; i += 2) {
            // Integers become ints (drawable ids among them); values that are neither Integer nor
            // String must be Serializable, or the cast fails.
            if (kv[i + 1] instanceof Integer) {
                b.putInt((String) kv[i], (Integer) kv[i + 1]);
            } else if (kv[i + 1] instanceof String) {
                b.putString((String) kv[i], (String) kv[i + 1]);
            } else {
                b.putSerializable((String) kv[i], (Serializable) kv[i + 1]);
            }
        }
        return b;
    }

    private static JsonObject v2(String path, String token, String... kv) {
        // The reply must be a JSON object; Gson throws IllegalStateException for any other JSON
        // value.
        return new JsonParser().parse(postV2(path, token, kv)).getAsJsonObject();
    }
}
