/*
 * Robolectric tests that open the older course page with a bundle holding courseId, act on its
 * tabs and the screens it starts, and then check both the UI and the rows kept by the test server
 * from TestSupport.server(). Logging in stores a token through SpUtils, and later calls and
 * screens act as that user until the next login. Screens that return a result are started by hand
 * from the intent the caller recorded. After they finish, their result is passed back through
 * receiveResult. The helpers at the end hold the shared steps: joining, opening a course, tapping
 * a lesson, reading the player's source, faking wifi and filtering server rows.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dou361.ijkplayer.widget.PlayerView;

import com.google.gson.JsonParser;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.activity.CommentActivity;
import com.jallerex.feimooc.activity.DetailThreadActivity;
import com.jallerex.feimooc.activity.DiscussionDetialActivity;
import com.jallerex.feimooc.activity.EvaluationDialog;
import com.jallerex.feimooc.activity.InputActivity;
import com.jallerex.feimooc.activity.CreateOrderActivity;
import com.jallerex.feimooc.activity.LoginActivity;
import com.jallerex.feimooc.activity.MyTabActivity;
import com.jallerex.feimooc.bean.ClassDetialBean;
import com.jallerex.feimooc.bean.TakeInBean;
import com.jallerex.feimooc.bean.ThreadsBean;
import com.jallerex.feimooc.fragment.DiscussionFragment;
import com.jallerex.feimooc.utils.SpUtils;

import java.lang.reflect.Field;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Course page, playing a lesson, reviews, discussions, my threads: the older
 * course page opened as ClassFragment opens it (bundle courseId), then its tabs and the screens
 * they start.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCourseTest {

    /**
     * Runs after each test, pass or fail, and hands the state left behind to TestSupport.settle.
     */
    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /**
     * Joins free course 101, marks it as a favourite, then quits it with the third reason,
     * checking the server rows at each step.
     */
    @Test
    public void joinFavoriteAndQuitFreeCourse() {
        ClassDetialActivity page = joined("13913000001");
        String uid = server().userId("13913000001");
        // Waiting for this text lets the page finish building before the controls inside
        // added_view, the joined layout, are reached.
        waitText(page, "评价");
        click(page.findViewById(R.id.added_view).findViewById(R.id.pw_favor));
        // The favorite row is awaited on the server first; the extra 300 ms then lets the page
        // swap its icon after the reply.
        idleUntil(() -> !rows("favorites", uid, "101").isEmpty(), 10000);
        idleFor(300);
        // getCreatedFromResId gives the resource the drawable was built from, so the check
        // compares resource ids rather than pixels.
        assertEquals(R.drawable.pw_favor_ed, shadowOf(((ImageView) page.findViewById(R.id.added_view).findViewById(R.id.favorite)).getDrawable()).getCreatedFromResId());

        click(page.findViewById(R.id.title_btn_right));
        // The menu is a PopupWindow, so the application's shadow gives the one just shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.out_class));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 2 with id 2 picks the third reason; the check below reads entry 2 of
        // out_class_reason, so both must change together.
        reasons.getListView().performItemClick(null, 2, 2);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> rows("members", uid, "101").isEmpty(), 10000);
        Map<String, String> quit = rows("quitReasons", uid, "101").get(0);
        assertEquals(page.getResources().getStringArray(R.array.out_class_reason)[2], quit.get("reason"));
        // Quitting a free course stores an amount of "0".
        assertEquals("0", quit.get("amount"));
        waitText(page, "加入学习");
    }

    /** A course the server does not know (its answer is an error) leaves the page open, and its tabs can be chosen. */
    @Test
    public void unknownCourseKeepsPageAndTabs() {
        // Course 999 is unknown to the server, so course stays null and openCourse would time out;
        // the page is started directly instead.
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "999");
        ClassDetialActivity page = TestSupport.start(ClassDetialActivity.class, new Intent().putExtra("bundle", bundle));
        // Only the loading dialog is awaited, since the course field never gets a value here.
        idleUntil(() -> !page.loadingDialog.isShowing(), 10000);
        TabLayout tabs = page.findViewById(R.id.tab_view);
        // The lessons tab and then the discussions tab are chosen with no course loaded; the page
        // must neither finish nor get a course.
        tabs.getTabAt(1).select();
        idleFor(300);
        tabs.getTabAt(2).select();
        idleFor(300);
        assertTrue(!page.isFinishing() && page.course == null);
    }

    /**
     * Without any login, both joining and favouriting lead to LoginActivity.
     */
    @Test
    public void loggedOutJoinOpensOlderLogin() {
        ClassDetialActivity page = openCourse("101");
        click(page.findViewById(R.id.add_to_learn));
        next(page, LoginActivity.class);
        // to_add_view is the layout shown before joining, so its favourite button is the one
        // reachable when logged out.
        click(page.findViewById(R.id.to_add_view).findViewById(R.id.pw_favor));
        next(page, LoginActivity.class);
    }

    @Test
    public void paidCourseJoinAsksToBuyAndDoesNotJoin() {
        String uid = OlderSupport.logInOld("13913000002");
        ClassDetialActivity page = openCourse("102");
        click(page.findViewById(R.id.add_to_learn));
        // The buy prompt is a platform android.app.AlertDialog, not the support AlertDialog used
        // for the quit reasons, so the cast names it in full.
        android.app.AlertDialog buy = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.screenText(buy.getWindow().getDecorView()).contains("￥99"));
        click(buy.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent order = next(page, CreateOrderActivity.class);
        // The order screen receives the whole CourseBean under "course" in the bundle, and its id
        // must be the paid course's.
        assertEquals("102", ((com.jallerex.feimooc.bean.CourseBean) order.getBundleExtra("bundle").getSerializable("course")).getId());
        // The half second gives a wrongly sent join request time to land, so an empty member list
        // shows that buying did not join.
        idleFor(500);
        assertTrue(rows("members", uid, "102").isEmpty());
        assertTrue(text(page).contains("加入学习"));
    }

    @Test
    public void tappedLessonPlaysItsVideoUrl() {
        OlderSupport.logInOld("13913000003");
        // Wifi is set before the page opens, because the player takes the lesson only on wifi
        // unless a setting allows otherwise.
        onWifi();
        ClassDetialActivity page = openCourse("101");
        // Opening the page already hands the player the first lesson's file.
        assertTrue(playing(page).endsWith("/files/v2/1001-newborn-sleep.mp4"));
        tapLesson(page, "喂养");
        String url = playing(page);
        // The url is the server's base url followed by the lesson's file path, so a different host
        // or port in baseUrl still matches.
        assertEquals(server().baseUrl() + "/files/v2/1002-feeding.mp4", url);
        // maskview must be hidden once a lesson is playing.
        assertEquals(View.GONE, page.findViewById(R.id.maskview).getVisibility());
    }

    @Test
    public void lockedLessonOfPaidCourseHasNoFile() {
        OlderSupport.logInOld("13913000004");
        onWifi();
        ClassDetialActivity page = openCourse("102");
        assertTrue(playing(page).endsWith("/files/v2/1011-balance-sheet.mp3"));
        tapLesson(page, "应急资金");
        // A locked lesson of a paid course gives the player a url ending in "/mapi_v2", with no
        // file after it; the first argument prints the actual url on failure.
        assertTrue(playing(page), playing(page).endsWith("/mapi_v2"));
    }

    @Test
    public void lessonDoesNotPlayOffWifiUnlessAllowed() {
        OlderSupport.logInOld("13913000005");
        ClassDetialActivity page = openCourse("101");
        // With no wifi, tapping another lesson leaves the first lesson's file in the player and
        // shows a toast instead.
        tapLesson(page, "喂养");
        assertTrue(playing(page).endsWith("1001-newborn-sleep.mp4"));
        assertTrue(ShadowToast.showedToast("当前设置为仅在wifi下播放"));
    }

    @Test
    public void rateJoinedCourseShowsMyReviewAndScore() {
        ClassDetialActivity page = joined("13913000006");
        String uid = server().userId("13913000006");
        click(page.findViewById(R.id.pw_mark));
        // The review screen's intent is taken from the page and started by hand, since the tap
        // only records it.
        CommentActivity comments = TestSupport.start(CommentActivity.class, next(page, CommentActivity.class));
        // Waits for a review already on the server, so the list is loaded before rating.
        waitText(comments, "睡眠那节帮了大忙");
        Intent rate = rateWith(comments, R.id.rating4, "例子都能直接用上");
        // Tapping the fourth star sends rating 4 in the dialog's bundle.
        assertEquals(4, rate.getBundleExtra("bundle").getInt("rating"));
        Map<String, String> stored = rows("courseReviews", uid, "101").get(0);
        assertEquals("4", stored.get("rating"));
        assertEquals("例子都能直接用上", stored.get("content"));
        waitText(comments, "例子都能直接用上");
        // The expected score is the mean of every stored review of course 101, with one decimal;
        // ratings 5 and 4, for example, give "4.5".
        waitText(comments, String.format("%.1f", server().all("courseReviews").stream().filter(r -> "101".equals(r.get("courseId")))
                .mapToInt(r -> Integer.parseInt(r.get("rating"))).average().getAsDouble()));
        // The modify button appears once the user has a review of the course.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.modify).getVisibility());

        // A second user opening the course page must see the new review there too.
        OlderSupport.logInOld("13913000008");
        ClassDetialActivity other = openCourse("101");
        waitText(other, "例子都能直接用上");
    }

    /** Pulling up loads the next page of reviews after the first; pulling down starts again from the first page. */
    @Test
    public void reviewsLoadMoreAppendsAndRefreshStartsOver() throws Exception {
        // course 106 has no reviews in the seed: twelve are added as the seed's rows are
        String reviewer = OlderSupport.logInOld("13913020110");
        // Times are in seconds, and each review is a minute older than the one before, so review 0
        // is the newest and the order is fixed.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 12; i++) {
            // The review ids run "950" to "9511"; the reviewer differs from the viewer logged in
            // below.
            OlderSupport.addRow("courseReviews", "reviewId", "95" + i, "courseId", "106", "userId", reviewer,
                    "rating", 5, "content", "第" + i + "条评价", "time", now - 60 * i);
        }
        OlderSupport.logInOld("13913020111");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "106");
        CommentActivity comments = TestSupport.start(CommentActivity.class, new Intent().putExtra("bundle", bundle));
        // Reads the screen's private reviews list by reflection, counting 0 while the list is
        // still null.
        java.util.function.IntSupplier shown = () -> {
            List<?> l = TestSupport.field(comments, "reviews");
            return l == null ? 0 : l.size();
        };
        // The first page shows 10 rows; loading more adds the last 2 for 12; refreshing goes back
        // to 10, so it replaces the list rather than appending to it.
        idleUntil(() -> shown.getAsInt() == 10, 10000);
        comments.onLoadMore();
        idleUntil(() -> shown.getAsInt() == 12, 10000);
        comments.onRefresh();
        idleUntil(() -> shown.getAsInt() == 10, 10000);
    }

    @Test
    public void onlyAnEmptyReviewIsRefused() {
        String uid = OlderSupport.logInOld("13913000007");
        Bundle bundle = new Bundle();
        bundle.putString("courseId", "101");
        CommentActivity comments = TestSupport.start(CommentActivity.class, new Intent().putExtra("bundle", bundle));
        // Tapping the second star opens the dialog with rating 2.
        Intent rate = clickThrough(comments, TestSupport.field(comments, "headerView"), R.id.rating2, EvaluationDialog.class);
        EvaluationDialog dialog = TestSupport.start(EvaluationDialog.class, rate);
        // Committing with no text shows a toast, keeps the dialog open and stores nothing for this
        // user.
        click(dialog.findViewById(R.id.e_commit));
        assertTrue(ShadowToast.showedToast("内容不能为空"));
        assertTrue(!dialog.isFinishing() && server().all("courseReviews").stream().noneMatch(r -> uid.equals(r.get("userId"))));

        // only an empty text is refused: a review of spaces is saved and can be changed
        OlderSupport.postV2("/Course/addLearn", SpUtils.getString(RuntimeEnvironment.getApplication(), "token"), "courseId", "101");
        ((EditText) dialog.findViewById(R.id.e_edittext)).setText("   ");
        // Before this second commit the user joins course 101 through the API with the stored
        // token, and the text is three spaces.
        click(dialog.findViewById(R.id.e_commit));
        idleUntil(dialog::isFinishing, 10000);
        // The finished dialog's result is handed back to the review screen by hand.
        shadowOf(comments).receiveResult(rate, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        assertEquals("   ", rows("courseReviews", uid, "101").get(0).get("content"));
        assertEquals(View.VISIBLE, comments.findViewById(R.id.modify).getVisibility());
        // Reopening through modify keeps the earlier rating of 2 in the bundle.
        assertEquals(2, clickThrough(comments, TestSupport.field(comments, "headerView"), R.id.modify, EvaluationDialog.class).getBundleExtra("bundle").getInt("rating"));
    }

    @Test
    public void postQuestionThenOpenAndReply() {
        ClassDetialActivity page = joined("13913000009");
        String uid = server().userId("13913000009");
        ((TabLayout) page.findViewById(R.id.tab_view)).getTabAt(2).select();
        // Tab 2 is the discussions tab; the pause lets its fragment build its views.
        idleFor(300);
        click(page.findViewById(R.id.question_view));
        Intent ask = next(page, InputActivity.class);
        // A question fills both the title field and the detail field of InputActivity.
        submit(page, ask, R.id.que_and_topic_item, "断奶后夜里哭闹", R.id.que_and_topic_item_more, "十个月，断奶一周了，夜里总哭。");
        // The discussion fragment is read from the page's private field to reach its thread list.
        ListView threads = ((DiscussionFragment) TestSupport.field(page, "discussionFragment")).getView().findViewById(R.id.can_content_view);
        // Waits until the first row is the new thread, since the list may first show older
        // threads.
        idleUntil(() -> threads.getCount() > 0 && ((ThreadsBean) threads.getItemAtPosition(0)).getTitle().equals("断奶后夜里哭闹"), 10000);
        Map<String, String> stored = rows("threads", uid, "101").get(0);
        assertEquals("question", stored.get("type"));
        assertEquals("十个月，断奶一周了，夜里总哭。", stored.get("content"));

        // performItemClick needs a row view, so the adapter builds one for row 0.
        threads.performItemClick(threads.getAdapter().getView(0, null, threads), 0, 0);
        DiscussionDetialActivity detail = TestSupport.start(DiscussionDetialActivity.class, next(page, DiscussionDetialActivity.class));
        waitText(detail, "十个月，断奶一周了");
        click(((View) TestSupport.field(detail, "takeInHeaderView")).findViewById(R.id.dis_in_type));
        Intent answer = next(detail, InputActivity.class);
        // The answer screen gets input_state Answer, compared through its string form.
        assertEquals("Answer", String.valueOf(answer.getBundleExtra("bundle").getSerializable("input_state")));
        // An answer has a single field, so moreId 0 and a null detail skip the second field.
        submit(detail, answer, R.id.ans_and_dis_item, "睡前少喝点水，固定安抚方式。", 0, null);
        waitText(detail, "睡前少喝点水");
        // The stored reply must point to the thread stored for the question.
        assertEquals(stored.get("threadId"), rows("posts", uid, "101").get(0).get("threadId"));
    }

    /** A question the server refuses (the user left the course meanwhile) keeps the screen open with its message; nothing is stored. */
    @Test
    public void refusedQuestionIsNotTakenAsPosted() {
        ClassDetialActivity page = joined("13913000013");
        String uid = server().userId("13913000013");
        ((TabLayout) page.findViewById(R.id.tab_view)).getTabAt(2).select();
        // The discussions tab is selected before tapping the question button on it.
        idleFor(300);
        click(page.findViewById(R.id.question_view));
        InputActivity input = TestSupport.start(InputActivity.class, next(page, InputActivity.class));
        // The user leaves the course through the API after the input screen is open, so the server
        // refuses the question that follows.
        OlderSupport.postV2("/Course/unLearnCourse", token(), "courseId", "101", "reason", "", "amount", "0");
        ((EditText) input.findViewById(R.id.que_and_topic_item)).setText("断奶后夜里哭闹");
        ((EditText) input.findViewById(R.id.que_and_topic_item_more)).setText("十个月，断奶一周了。");
        click(input.findViewById(R.id.title_btn_right));
        // Waits for either result, so a screen that wrongly finishes does not hang the test; the
        // next line tells which one happened.
        idleUntil(() -> input.isFinishing() || ShadowToast.showedToast("加入学习后才能参与讨论"), 10000);
        assertTrue("finished as if posted", !input.isFinishing());
        assertTrue(ShadowToast.showedToast("加入学习后才能参与讨论") && rows("threads", uid, "101").isEmpty());
    }

    @Test
    public void myThreadsRepliesTakeInAndNotices() {
        // The first user's token is kept before the second login, since token() reads only the
        // user who logged in last.
        OlderSupport.logInOld("13913000011");
        String other = token();
        OlderSupport.postV2("/Course/addLearn", other, "courseId", "101");
        // The other user posts a question in course 101, and its thread id is kept.
        String theirs = threadId(OlderSupport.postV2("/Course/updateThread", other, "courseId", "101", "lessonId", "0",
                "title", "辅食先加什么", "content", "六个月了，想问问顺序。", "type", "question", "action", "add"));
        OlderSupport.logInOld("13913000010");
        OlderSupport.postV2("/Course/addLearn", token(), "courseId", "101");
        String mine = threadId(OlderSupport.postV2("/Course/updateThread", token(), "courseId", "101", "lessonId", "0",
                "title", "午睡总是很短", "content", "每次只睡半小时。", "type", "question", "action", "add"));
        // Each user replies to the other's thread, so each has a thread with a reply and a thread
        // they replied to.
        OlderSupport.postV2("/Course/postThread", token(), "courseId", "101", "threadId", theirs, "content", "我家先加的米粉。");
        OlderSupport.postV2("/Course/postThread", other, "courseId", "101", "threadId", mine, "content", "试试拉长清醒时间。");

        MainActivity main = OlderSupport.startMain();
        click(main.findViewById(R.id.rb_mine));
        click(main.findViewById(R.id.item_qna));
        MyTabActivity threads = TestSupport.start(MyTabActivity.class, next(main, MyTabActivity.class));
        // myThreadsFragment lists the user's own threads and myReplyThreadsFragment the threads
        // they replied to.
        Fragment started = TestSupport.field(threads, "myThreadsFragment");
        waitShown(started, "午睡总是很短");
        waitShown(TestSupport.field(threads, "myReplyThreadsFragment"), "辅食先加什么");
        ListView list = started.getView().findViewById(R.id.can_content_view);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitText(TestSupport.start(DiscussionDetialActivity.class, next(threads, DiscussionDetialActivity.class)), "试试拉长清醒时间");

        // The information item opens a second tab screen with replies to the user and notices.
        click(main.findViewById(R.id.item_information));
        MyTabActivity news = TestSupport.start(MyTabActivity.class, next(main, MyTabActivity.class));
        Fragment takeIn = TestSupport.field(news, "myTakeInFragment");
        waitShown(takeIn, "我家先加的米粉");
        waitShown(takeIn, "试试拉长清醒时间");
        waitShown(TestSupport.field(news, "myNoticesFragment"), "本周六晚八点直播答疑");
        list = takeIn.getView().findViewById(R.id.can_content_view);
        // Clicks each row whose id equals the user's own thread id, opening that thread's detail.
        for (int i = 0; i < list.getCount(); i++) {
            if (((TakeInBean) list.getItemAtPosition(i)).getId().equals(mine)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        DetailThreadActivity detail = TestSupport.start(DetailThreadActivity.class, next(news, DetailThreadActivity.class));
        waitText(detail, "每次只睡半小时");
        waitText(detail, "试试拉长清醒时间");
        click(((View) TestSupport.field(detail, "takeInHeaderView")).findViewById(R.id.dis_in_type));
        // The reply button in the detail opens InputActivity in the Answer state.
        assertEquals("Answer", String.valueOf(next(detail, InputActivity.class).getBundleExtra("bundle").getSerializable("input_state")));
    }

    private static String token() {
        // Reads the token saved by the most recent login.
        return SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
    }

    private static String threadId(String reply) {
        // Parses the server's JSON reply and returns its threadId field as a string.
        return new JsonParser().parse(reply).getAsJsonObject().get("threadId").getAsString();
    }

    /** Waits until the view of f shows text. */
    private static void waitShown(Fragment f, String text) {
        // A timeout in idleUntil is caught and thrown again with the fragment's current text, so a
        // failure shows what was on screen.
        try {
            idleUntil(() -> f.getView() != null && TestSupport.screenText(f.getView()).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + "\n" + TestSupport.screenText(f.getView()));
        }
    }

    @Test
    public void questionNeedsTitleAndDetail() {
        ClassDetialActivity page = joined("13913000012");
        ((TabLayout) page.findViewById(R.id.tab_view)).getTabAt(2).select();
        // The pause lets the discussions tab build before the topic button is tapped.
        idleFor(300);
        click(page.findViewById(R.id.topic_view));
        InputActivity input = TestSupport.start(InputActivity.class, next(page, InputActivity.class));
        ((EditText) input.findViewById(R.id.que_and_topic_item)).setText("只有标题");
        // Only the title is filled, so sending is refused with a toast, and the screen stays open
        // with no thread stored.
        click(input.findViewById(R.id.title_btn_right));
        assertTrue(ShadowToast.showedToast("内容不能为空"));
        assertTrue(!input.isFinishing() && rows("threads", server().userId("13913000012"), "101").isEmpty());
    }

    /** The free course 101's page for phone, logged in, after tapping 加入学习 there; waits for the server's member row. */
    private static ClassDetialActivity joined(String phone) {
        // Logs in first, so the page opens as that user and the join tap sends the join request.
        String uid = OlderSupport.logInOld(phone);
        ClassDetialActivity page = openCourse("101");
        click(page.findViewById(R.id.add_to_learn));
        idleUntil(() -> !rows("members", uid, "101").isEmpty(), 10000);
        return page;
    }

    /** Starts InputActivity with intent, types text (and more, in field moreId), sends it and hands its result to from. */
    private static void submit(android.app.Activity from, Intent intent, int id, String text, int moreId, String more) {
        // The screen is started from the intent the caller recorded, because the caller's tap only
        // records it.
        InputActivity input = TestSupport.start(InputActivity.class, intent);
        ((EditText) input.findViewById(id)).setText(text);
        if (more != null) {
            ((EditText) input.findViewById(moreId)).setText(more);
        }
        click(input.findViewById(R.id.title_btn_right));
        // Waits for the screen to finish, then passes its result code and intent back to the
        // caller; the pause lets the caller act on it.
        idleUntil(input::isFinishing, 10000);
        shadowOf(from).receiveResult(intent, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        idleFor(300);
    }

    /** Taps star in the review screen's header, writes text in the dialog it opens and sends it; returns the dialog's intent. */
    private static Intent rateWith(CommentActivity comments, int star, String text) {
        // The star tap in headerView records the dialog's intent, which is then started and filled
        // by hand.
        Intent rate = clickThrough(comments, TestSupport.field(comments, "headerView"), star, EvaluationDialog.class);
        EvaluationDialog dialog = TestSupport.start(EvaluationDialog.class, rate);
        ((EditText) dialog.findViewById(R.id.e_edittext)).setText(text);
        click(dialog.findViewById(R.id.e_commit));
        idleUntil(dialog::isFinishing, 10000);
        shadowOf(comments).receiveResult(rate, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return rate;
    }

    private static Intent clickThrough(android.app.Activity a, View root, int id, Class<?> screen) {
        // Taps the view id inside root and returns the intent of the screen that the activity
        // started.
        click(root.findViewById(id));
        return next(a, screen);
    }

    /** The course page as ClassFragment opens it: a bundle with courseId; waits for the course title. */
    private static ClassDetialActivity openCourse(String courseId) {
        // Builds the bundle as ClassFragment does and waits for both the closed loading dialog and
        // a loaded course before returning.
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        ClassDetialActivity page = TestSupport.start(ClassDetialActivity.class, new Intent().putExtra("bundle", bundle));
        idleUntil(() -> !page.loadingDialog.isShowing() && page.course != null, 10000);
        // The title check makes sure the course data has reached the views, not just the field.
        waitText(page, page.course.getTitle());
        return page;
    }

    /** Taps the row of the lessons tab that shows title. */
    private static void tapLesson(ClassDetialActivity page, String title) {
        ((TabLayout) page.findViewById(R.id.tab_view)).getTabAt(1).select();
        // Selects the lessons tab and pauses so its list is filled before it is scanned.
        idleFor(100);
        ListView lessons = page.findViewById(R.id.class_lv);
        for (int i = 0; i < lessons.getCount(); i++) {
            // Matches the first lesson whose title contains the text and clicks it, failing if
            // none matches.
            if (((ClassDetialBean) lessons.getItemAtPosition(i)).getTitle().contains(title)) {
                lessons.performItemClick(lessons.getAdapter().getView(i, null, lessons), i, i);
                idleFor(100);
                return;
            }
        }
        throw new AssertionError("no lesson " + title);
    }

    /** The source the course page's player was given. */
    private static String playing(ClassDetialActivity page) {
        // Reads the private currentUrl field of PlayerView by reflection from the page's
        // playerView; any reflection failure becomes an AssertionError.
        try {
            Field url = PlayerView.class.getDeclaredField("currentUrl");
            url.setAccessible(true);
            return (String) url.get(TestSupport.field(page, "playerView"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device on a wifi network (the older player plays only there unless a setting allows it). */
    private static void onWifi() {
        // Makes the connectivity shadow report a connected wifi network as the active one.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The server's rows of table for user uid and course courseId. */
    private static List<Map<String, String>> rows(String table, String uid, String courseId) {
        // Keeps only the rows whose targetId or courseId equals courseId, since tables such as
        // favorites may key the course by either name.
        List<Map<String, String>> out = server().rowsOf(table, uid);
        out.removeIf(r -> !courseId.equals(r.get("targetId")) && !courseId.equals(r.get("courseId")));
        return out;
    }
}
