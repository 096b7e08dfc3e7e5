/*
 * Robolectric tests that drive the course, lesson, favorites, note, message and teacher screens
 * against an in-process ApiServer, then check both what the screens show and which calls the
 * server recorded. Most tests log in a fresh account through user(), open a screen with start,
 * openCourse, courseScreen or openLesson, tap its views, and poll with idleUntil or waitText until
 * replies come back on the looper. State shared across tests sits in TestSupport, in the token
 * saved in SpUtils, and in Robolectric's latest toast and dialog, so settle() runs after each
 * test. Screens opened through courseScreen are closed through close() before the test ends.
 */
package com.jallerex.feimooc.home;

import static com.jallerex.feimooc.TestSupport.answer;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.rowWith;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.home.fragment.VideoMessageFragment;
import com.jallerex.feimooc.home.ui.FocusActivity;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;
import com.jallerex.feimooc.home.ui.PrivateLetterActivity;
import com.jallerex.feimooc.home.ui.TeacherSpaceActivity;
import com.jallerex.feimooc.home.ui.TeletextDetailActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.mine.FavoriteActivity;
import com.jallerex.feimooc.mine.MyFocusActivity;
import com.jallerex.feimooc.mine.NoteActivity;
import com.jallerex.feimooc.share.activity.InvitationActivity;
import com.jallerex.feimooc.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.api.CatalogApiImpl;
import app.api.CourseApi;
import stubs.server.ApiServer;

/** Lessons to read, sharing, favorites, notes, messages and teachers. */
@RunWith(RobolectricTestRunner.class)
public class LessonSocialJobsTest {

    /** Lets replies still on their way reach this test's screens, not the next test's. */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** Registers 137000040xx through the SMS flow once, then logs in; returns the user id. */
    private static String user(String xx) {
        // The two-digit suffix completes the phone number, so user("01") works with 13700004001;
        // each test here passes its own suffix.
        return TestSupport.user("137000040" + xx);
    }

    /** Joins a free course or column through the program's own C/addLearn model, as the join dialog does. */
    private static void join(String targetType, String targetId) {
        // A one-slot array lets the answer() callback hand back its result, since a lambda can
        // only capture effectively final locals; idleUntil polls it for up to 10000 ms and the
        // join must come back as "ok".
        final Object[] done = new Object[1];
        // CourseApi takes the id before the type, the reverse of join's own parameter order.
        new CourseApi().submitJoin("none", targetId, targetType, (DataView) answer(done));
        idleUntil(() -> done[0] != null, 10000);
        assertEquals("ok", done[0]);
    }

    private static VideoMessageFragment messages(VideoDetailActivity a) {
        // Only fragments attached to the support manager are searched, and the first
        // VideoMessageFragment found is returned; failing with an AssertionError gives a clear
        // test failure instead of a NullPointerException later.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoMessageFragment) {
                return (VideoMessageFragment) f;
            }
        }
        throw new AssertionError("no VideoMessageFragment");
    }

    private static VideoDetailActivity openCourse(String courseId) {
        // The music service is hosted before the screen is created, as in every course and lesson
        // opener here.
        TestSupport.hostMusicService();
        Intent intent = new Intent();
        intent.putExtra("video_type", 0);
        intent.putExtra("courseId", courseId);
        VideoDetailActivity a = start(VideoDetailActivity.class, intent);
        // The 1500 ms pause lets the first course replies arrive, so callers can read the message
        // list straight away.
        idleFor(1500);
        return a;
    }

    /** A course screen as openCourse opens it, as a controller that can close it again. */
    private static ActivityController<VideoDetailActivity> courseScreen(String courseId) {
        TestSupport.hostMusicService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("video_type", 0);
        intent.putExtra("courseId", courseId);
        // setup() runs the full create-to-resume sequence but keeps the controller, unlike
        // openCourse, so the caller can destroy the screen later; it also waits longer, 2300 ms.
        ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        idleFor(2300);
        return screen;
    }

    /** Closes a course screen as the back key does once its replies are in, so that it takes no more course events. */
    private static void close(ActivityController<VideoDetailActivity> screen) {
        // Pending replies are drained first, so none reaches the screen after destroy; the
        // lifecycle then runs pause, stop and destroy in that order.
        TestSupport.settle();
        screen.pause().stop().destroy();
    }

    private static TeletextDetailActivity openLesson(String courseId, String lessonId, int type) {
        // The server is made ready before the screen asks it for the lesson.
        TestSupport.server();
        TestSupport.hostMusicService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeletextDetailActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("type", type);
        intent.putExtra("textType", "text");
        TeletextDetailActivity a = Robolectric.buildActivity(TeletextDetailActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.web_view);
        // The lesson counts as open once the WebView has loaded any URL, so callers can read
        // getLastLoadedUrl without a null check.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 10000);
        return a;
    }

    @Test
    public void readColumnLessonJoinFromDialogThenOpenMessages() {
        ApiServer server = TestSupport.server();
        String uid = user("01");
        TeletextDetailActivity a = openLesson("201", "2001", 1);
        WebView web = a.findViewById(R.id.web_view);
        // The page must be the lesson's own path, and a JavaScript interface named "android" must
        // be registered on the WebView.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/lesson/2001"));
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        String t = text(a);
        assertTrue(t, t.contains("留言") && t.contains("笔记") && t.contains("收藏") && t.contains("分享"));

        // not joined: 留言 opens the join dialog instead of the message screen
        a.findViewById(R.id.tab_message_layout).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join.isShowing());
        // Besides showing the dialog, the tap must start no activity at all.
        assertNull(shadowOf(a).getNextStartedActivity());
        View add = join.findViewById(R.id.btn_add);
        assertTrue(screenText(join.getWindow().getDecorView()), screenText(add).contains("免费加入学习"));
        add.performClick();
        // The membership is read from the server, and its first entry must point at the column
        // 201, not the lesson; the following idleFor gives the screen time to learn of the join
        // before the second tap.
        idleUntil(() -> !server.members(uid).isEmpty(), 10000);
        assertEquals("201", server.members(uid).get(0).get("targetId"));
        idleFor(1000);

        a.findViewById(R.id.tab_message_layout).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // PrivateLetterActivity serves several purposes chosen by "type": 1 here for lesson
        // messages, 2 for notes and 0 for teacher letters in the tests below.
        assertEquals(PrivateLetterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", -1));
        assertEquals("2001", next.getStringExtra("targetId"));
    }

    @Test
    public void shareCourseToWeChatFailsQuietlyAndInvitationCardOpens() throws Exception {
        ApiServer server = TestSupport.server();
        user("30");
        VideoDetailActivity a = openCourse("101");
        a.findViewById(R.id.video_share).performClick();
        idleFor(500);
        // The share dialog is a platform android.app.DialogFragment, so it is found through
        // getFragmentManager, not the support manager, under the tag "dialog_share".
        android.app.DialogFragment share = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog_share");
        assertNotNull(share);
        RecyclerView platforms = share.getView().findViewById(R.id.share_rv);
        String names = TestSupport.listText(platforms);
        assertTrue(names, names.contains("朋友圈") && names.contains("微信好友") && names.contains("新浪微博") && names.contains("邀请卡"));

        // the share service stand-in never succeeds: a failure toast and no share count
        rowWith(platforms, "微信好友").performClick();
        idleFor(300);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A failed share must not be counted on the server.
        assertTrue(server.calls("/Course/shareCount").isEmpty());

        a.findViewById(R.id.video_share).performClick();
        idleFor(500);
        // The dialog is looked up again after the second tap instead of reusing the earlier
        // reference.
        share = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("dialog_share");
        rowWith((RecyclerView) share.getView().findViewById(R.id.share_rv), "邀请卡").performClick();
        Intent card = next(a, InvitationActivity.class);
        assertEquals("101", card.getStringExtra("targetId"));
        InvitationActivity invitation = start(InvitationActivity.class, card);
        // Starting the invitation card screen is what asks the server for the course's share data.
        idleUntil(() -> !server.calls("/Course/shareCourse").isEmpty(), 10000);
        assertEquals("101", server.calls("/Course/shareCourse").get(0).get("targetId"));
        waitText(invitation, "邀请卡");
        // a card for a course the server doesn't know: the refusal closes the progress dialog
        start(InvitationActivity.class, new Intent().putExtra("targetId", "999"));
        idleUntil(() -> "内容不存在或已下架".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a course free by sharing shows 分享免费学 instead of share, which opens the served page
        ActivityController<VideoDetailActivity> screen = courseScreen("105");
        VideoDetailActivity free = screen.get();
        assertEquals(View.GONE, free.findViewById(R.id.video_share).getVisibility());
        free.findViewById(R.id.share_free_layout).performClick();
        WebViewActivity page = start(WebViewActivity.class, next(free, WebViewActivity.class));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/helpfree/105"));
        // The page is fetched directly over HTTP; the "\A" delimiter makes Scanner return the
        // whole stream as one token.
        String html = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html, html.contains("分享免费学") && html.contains("高效时间管理"));
        // Without closing, this screen would keep receiving course events during later tests.
        close(screen);
    }

    @Test
    public void collectLessonSeeItInFavoritesThenUncollect() {
        ApiServer server = TestSupport.server();
        String uid = user("31");
        TeletextDetailActivity a = openLesson("201", "2001", 1);
        a.findViewById(R.id.tab_collecting_layout).performClick();
        // The favorite is stored with the lesson id 2001 as its target, even though the lesson
        // belongs to column 201.
        idleUntil(() -> !server.favorites(uid).isEmpty(), 10000);
        assertEquals("2001", server.favorites(uid).get(0).get("targetId"));
        waitText(a, "已收藏");

        FavoriteActivity fav = start(FavoriteActivity.class, new Intent());
        waitText(fav, "宝宝不肯睡怎么办");
        RecyclerView overview = fav.findViewById(R.id.course_recycle_view);
        // Favorites are grouped: each course row in the overview holds its own nested
        // recycle_view_class list of lessons.
        RecyclerView lessons = (RecyclerView) ((ViewGroup) rowWith(overview, "宝宝不肯睡怎么办")).findViewById(R.id.recycle_view_class);
        rowWith(lessons, "宝宝不肯睡怎么办").performClick();
        Intent open = next(fav, TeletextDetailActivity.class);
        assertEquals("2001", open.getStringExtra("lessonId"));

        // A second tap on the same tab removes the favorite; both the server list and the tab
        // label must revert.
        a.findViewById(R.id.tab_collecting_layout).performClick();
        idleUntil(() -> server.favorites(uid).isEmpty(), 10000);
        idleUntil(() -> !text(a).contains("已收藏"), 10000);
        assertTrue(text(a).contains("收藏"));

        // past three courses the section's 查看更多 footer opens all of them
        for (String course : new String[]{"101", "102", "103", "104"}) {
            // Four courses are favorited straight through the API with the user's token, one more
            // than the three the overview shows.
            TestSupport.call("/User/favorite", server.tokenFor(uid), "targetType", "course", "targetId", course);
        }
        FavoriteActivity more = start(FavoriteActivity.class, new Intent());
        waitText(more, "查看更多");
        // This course title is among the four but must be hidden until the footer is tapped.
        assertFalse(text(more).contains("0-3岁宝宝科学养育指南"));
        TestSupport.tapRow(more.getWindow().getDecorView(), "查看更多");
        waitText(more, "收藏的课程");
        idleUntil(() -> TestSupport.listText((RecyclerView) more.findViewById(R.id.course_recycle_view)).contains("0-3岁宝宝科学养育指南"), 10000);
        assertTrue(TestSupport.listText((RecyclerView) more.findViewById(R.id.course_recycle_view)).contains("绘本里的情绪课"));

        // a refused load-more asks for the same page again
        SmartRefreshLayout refresh = more.getSupportFragmentManager().findFragmentById(R.id.favorite_container).getView().findViewById(R.id.refreshLayout);
        // The private listener is read by reflection so load-more can be fired without scrolling
        // the list.
        OnLoadMoreListener loadMore = TestSupport.field(refresh, "mLoadMoreListener");
        String token = SpUtils.getDefault().getString("token");
        // Blanking the token makes the next load-more get refused with the login toast; the token
        // is restored right after.
        SpUtils.getDefault().putString2("token", "");
        loadMore.onLoadMore(refresh);
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        SpUtils.getDefault().putString2("token", token);
        // The count is taken before the retry so the wait detects exactly one new request.
        int asked = server.calls("/User/getFavorites").size();
        loadMore.onLoadMore(refresh);
        idleUntil(() -> server.calls("/User/getFavorites").size() > asked, 10000);
        // The retry must ask with start 10, so the refused attempt left the paging offset where it
        // was.
        assertEquals("10", TestSupport.lastCall("/User/getFavorites").get("start"));
    }

    @Test
    public void writeNoteOnJoinedLessonAndListIt() {
        ApiServer server = TestSupport.server();
        String uid = user("32");
        // Joining through the API first means the note tab opens the note screen directly instead
        // of the join dialog.
        join("column", "201");
        TeletextDetailActivity a = openLesson("201", "2002", 1);
        // The pause lets the lesson screen learn of the membership before the tab is tapped.
        idleFor(500);
        a.findViewById(R.id.tab_note_layout).performClick();
        Intent noteIntent = next(a, PrivateLetterActivity.class);
        assertEquals(2, noteIntent.getIntExtra("type", -1));
        PrivateLetterActivity note = start(PrivateLetterActivity.class, noteIntent);
        waitText(note, "笔记");
        ((EditText) note.findViewById(R.id.editText)).setText("给两岁孩子有限的选择");
        note.findViewById(R.id.sendBtn).performClick();
        idleUntil(() -> !server.notes(uid).isEmpty(), 10000);
        assertEquals("2002", server.notes(uid).get(0).get("lessonId"));
        // Sending a note closes the note screen.
        idleUntil(note::isFinishing, 5000);

        NoteActivity list = start(NoteActivity.class, new Intent());
        waitText(list, "给两岁孩子有限的选择");
        // The click goes to the row's title view, not the row itself, to open the lesson.
        rowWith((RecyclerView) list.findViewById(R.id.note_recycle_view), "给两岁孩子有限的选择").findViewById(R.id.title).performClick();
        Intent open = next(list, TeletextDetailActivity.class);
        assertEquals("2002", open.getStringExtra("lessonId"));
    }

    @Test
    public void likeReportAndWriteMessagesOnJoinedCourse() {
        ApiServer server = TestSupport.server();
        String uid = user("33");
        join("course", "101");
        VideoDetailActivity a = openCourse("101");
        VideoMessageFragment f = messages(a);
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // The row is found by its text; line-level checks below show its review id is 3001.
        View review = rowWith(list, "讲得很细致");

        review.findViewById(R.id.praise_layout).performClick();
        idleUntil(() -> !server.calls("/User/updateReviewLikeByPromulgator").isEmpty(), 10000);
        assertEquals(uid, server.calls("/User/updateReviewLikeByPromulgator").get(0).get("_userId"));
        // The row is looked up on every poll because the list may rebind it when the like count,
        // shown in full-width brackets, changes to one.
        idleUntil(() -> screenText(rowWith(list, "讲得很细致")).contains("（1）"), 10000);

        rowWith(list, "讲得很细致").findViewById(R.id.complaint_img).performClick();
        idleUntil(() -> !server.calls("/User/reviewComplaint").isEmpty(), 10000);
        assertEquals("3001", server.calls("/User/reviewComplaint").get(0).get("reviewId"));
        // A complaint only reports the review: no delete call is made and review 3001 stays in the
        // server's store.
        assertTrue(server.calls("/User/deleteReview").isEmpty());
        assertTrue(server.all("reviews").stream().anyMatch(r -> "3001".equals(r.get("reviewId"))));

        f.getView().findViewById(R.id.write_review).performClick();
        Intent write = next(a, PrivateLetterActivity.class);
        assertEquals(1, write.getIntExtra("type", -1));
        PrivateLetterActivity letter = start(PrivateLetterActivity.class, write);
        ((EditText) letter.findViewById(R.id.editText)).setText("请问几点睡合适？");
        // This screen sends with send_text_btn, while the note and teacher letter screens use
        // sendBtn.
        letter.findViewById(R.id.send_text_btn).performClick();
        idleUntil(() -> !server.reviews(uid).isEmpty(), 10000);
        assertEquals("101", server.reviews(uid).get(0).get("targetId"));
        // After sending, the message appears in this screen, which stays open, unlike the note
        // screen.
        waitText(letter, "请问几点睡合适？");
    }

    @Test
    public void visitTeacherFollowAndSendLetter() {
        ApiServer server = TestSupport.server();
        String uid = user("35");
        TeacherSpaceActivity t = start(TeacherSpaceActivity.class, new Intent().putExtra("teacherId", "2"));
        waitText(t, "李明");
        waitText(t, "+关注");
        t.findViewById(R.id.head_follow_tv).performClick();
        // The follow is stored with teacher 2 as its toId, and the button then reads "已关注".
        idleUntil(() -> !server.follows(uid).isEmpty(), 10000);
        assertEquals("2", server.follows(uid).get(0).get("toId"));
        waitText(t, "已关注");

        t.findViewById(R.id.message_img).performClick();
        Intent letterIntent = next(t, PrivateLetterActivity.class);
        assertEquals(0, letterIntent.getIntExtra("type", -1));
        PrivateLetterActivity letter = start(PrivateLetterActivity.class, letterIntent);
        ((EditText) letter.findViewById(R.id.editText)).setText("李老师您好，想请教理财问题");
        letter.findViewById(R.id.sendBtn).performClick();
        // The wait passes once any stored message has this user as its sender.
        idleUntil(() -> server.all("messages").stream().anyMatch(m -> uid.equals(m.get("fromId"))), 10000);
        idleUntil(letter::isFinishing, 5000);
    }

    @Test
    public void followedTeachersAndTheirNewsWithEmptyStateToAllTeachers() {
        ApiServer server = TestSupport.server();
        String uid = user("36");
        FocusActivity news = start(FocusActivity.class, new Intent());
        // With no followed teachers, the empty view's button shows and leads to the list of all
        // teachers.
        idleUntil(() -> news.findViewById(R.id.empty_btn).isShown(), 10000);
        news.findViewById(R.id.empty_btn).performClick();
        HomeMoreTeacherActivity all = start(HomeMoreTeacherActivity.class, next(news, HomeMoreTeacherActivity.class));
        waitText(all, "陈晓");
        rowWith((RecyclerView) all.findViewById(R.id.recycle_view), "陈晓").performClick();
        assertEquals("3", next(all, TeacherSpaceActivity.class).getStringExtra("teacherId"));

        final Object[] done = new Object[1];
        // Teacher 3 is followed through the API; new FocusActivity and MyFocusActivity screens are
        // then started because the first one loaded before the follow.
        new CatalogApiImpl().submitFollow("3", (DataView) answer(done));
        idleUntil(() -> done[0] != null, 10000);
        FocusActivity news2 = start(FocusActivity.class, new Intent());
        waitText(news2, "陈晓");
        assertFalse(news2.findViewById(R.id.empty_view).isShown());
        MyFocusActivity mine = start(MyFocusActivity.class, new Intent());
        waitText(mine, "陈晓");
        rowWith((RecyclerView) mine.findViewById(R.id.my_focus_recycle_view), "陈晓").performClick();
        assertEquals("3", next(mine, TeacherSpaceActivity.class).getStringExtra("teacherId"));
    }

    @Test
    public void messageGateRefusesWritingWhenNotJoinedAndNotWhitelisted() {
        ApiServer server = TestSupport.server();
        user("40");
        VideoDetailActivity a = openCourse("103");
        messages(a).getView().findViewById(R.id.write_review).performClick();
        idleFor(300);
        // Every queued started intent is drained, and none may target PrivateLetterActivity; an
        // intent without a component compares as an empty name.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertNotEquals(PrivateLetterActivity.class.getName(), i.getComponent() == null ? "" : i.getComponent().getClassName());
        }
        // The refusal is the toast from the add_course_first string resource.
        assertEquals(a.getString(R.string.add_course_first), ShadowToast.getTextOfLatestToast());

        // a user on the course's trial whitelist writes without joining
        TestSupport.logIn("13900000010", "abc123");
        ActivityController<VideoDetailActivity> trial = courseScreen("103");
        messages(trial.get()).getView().findViewById(R.id.write_review).performClick();
        // The whitelisted user reaches the message screen for course 103 without joining it.
        assertEquals("103", next(trial.get(), PrivateLetterActivity.class).getStringExtra("targetId"));
        close(trial);
    }

    @Test
    public void letterToTeacherRefusedWhenNotFollowing() {
        user("41");
        // This user does not follow teacher 1, so the button still reads "+关注".
        TeacherSpaceActivity t = start(TeacherSpaceActivity.class, new Intent().putExtra("teacherId", "1"));
        waitText(t, "+关注");
        t.findViewById(R.id.message_img).performClick();
        idleFor(300);
        // Without a follow, the letter icon starts no activity and only shows the toast.
        assertNull(shadowOf(t).getNextStartedActivity());
        assertEquals("需关注导师才可发私信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectNeedsLogin() {
        ApiServer server = TestSupport.server();
        // Logging out clears the stored login; the favorite call count is taken before the lesson
        // opens.
        SpUtils.getDefault().logout();
        int before = server.calls("/User/favorite").size();
        TeletextDetailActivity a = openLesson("201", "2001", 1);
        a.findViewById(R.id.tab_collecting_layout).performClick();
        idleFor(300);
        // The collect tab leads to LoginActivity, and no favorite request reaches the server.
        next(a, LoginActivity.class);
        assertEquals(before, server.calls("/User/favorite").size());
    }

    @Test
    public void unfollowAsksForConfirmationFirst() {
        ApiServer server = TestSupport.server();
        String uid = user("42");
        final Object[] done = new Object[1];
        // Teacher 1 is followed through the API before the screen opens, so the button starts as
        // "已关注".
        new CatalogApiImpl().submitFollow("1", (DataView) answer(done));
        idleUntil(() -> done[0] != null, 10000);
        TeacherSpaceActivity t = start(TeacherSpaceActivity.class, new Intent().putExtra("teacherId", "1"));
        waitText(t, "已关注");
        t.findViewById(R.id.head_follow_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(screenText(confirm.getWindow().getDecorView()).contains("确定要取消关注导师吗？"));
        idleFor(300);
        // While the confirmation dialog is open, the follow must still be stored, so the count is
        // still one.
        assertEquals(1, server.follows(uid).size());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        // Only the confirm button removes the follow, and the button then returns to "+关注".
        idleUntil(() -> server.follows(uid).isEmpty(), 10000);
        waitText(t, "+关注");
    }
}
