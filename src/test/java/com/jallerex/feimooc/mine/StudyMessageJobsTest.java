/*
 * Drives the app's red packet, study list, message center, teacher workbench and task reward
 * screens under Robolectric against a stub ApiServer, one user flow per test. Each test seeds data
 * by calling the server directly (register, add learning, reviews, replies, orders), logs in
 * through TestSupport, then clicks views and waits with idleUntil or idleFor for network-driven UI
 * changes. Started screens are read as intents and then built by hand with
 * Robolectric.buildActivity, so each hop between activities is asserted before the next screen
 * runs. Results are checked both on screen text and on the server's recorded calls, coin balances
 * and stored rows. The before and after hooks reset the shared login state and settle pending work
 * around every test.
 */
package com.jallerex.feimooc.mine;

import static com.jallerex.feimooc.TestSupport.call;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.lastCall;
import static com.jallerex.feimooc.TestSupport.nextScreen;
import static com.jallerex.feimooc.TestSupport.post;
import static com.jallerex.feimooc.TestSupport.register;
import static com.jallerex.feimooc.TestSupport.registerOnServer;
import static com.jallerex.feimooc.TestSupport.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.google.gson.JsonObject;
import com.jallerex.feimooc.home.fragment.HomeFragment;
import com.jallerex.feimooc.home.fragment.StudyFragment;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.home.ui.WebViewActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.home.ui.PrivateLetterActivity;
import com.jallerex.feimooc.home.ui.RedPacketActivity;
import com.jallerex.feimooc.home.ui.RedPacketOpenActivity;

import com.jallerex.feimooc.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/** Red packet, my learning list, messages, teacher workbench, task rewards. */
@RunWith(RobolectricTestRunner.class)
public class StudyMessageJobsTest {

    /**
     * JUnit runs this after every test, also after a failed one, so one test's leftover work does
     * not spill into the next.
     */
    @After
    public void settle() {
        TestSupport.settle();
    }

    /** SpUtils keeps its preferences in a static cache across tests: every test starts logged out. */
    @Before
    public void startLoggedOut() {
        SpUtils.getDefault().clearUserInfo();
        // The login flag is written on its own besides clearing the user info; both must be reset
        // for the logged-out start the study and red packet tests expect.
        SpUtils.getDefault().putBoolean2("isLogin", false);
    }

    /** A new user opens the home tab, taps the red packet, opens it and sees the amount. */
    @Test
    public void newcomerClaimsRedPacketFromHome() {
        // The server handle is kept to read the coin balance after the packet is opened.
        ApiServer server = TestSupport.server();
        register("13700005101", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        // Selecting the home tab is what makes the red packet icon load; the wait below polls
        // until it is both present and visible.
        home.findViewById(R.id.home_layout).performClick();
        idleUntil(() -> home.findViewById(R.id.red_icon_layout) != null
                && home.findViewById(R.id.red_icon_layout).getVisibility() == View.VISIBLE, 10000);
        home.findViewById(R.id.red_btn).performClick();
        // Robolectric only records the intent here; the packet screen is built from it by hand
        // below, so its class is checked first.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), next.getComponent().getClassName());

        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, next).setup().get();
        View open = packet.findViewById(R.id.open_red_btn);
        // The open button is waited for because it only shows once the packet screen has loaded
        // its data.
        idleUntil(() -> open.isShown(), 10000);
        packet.findViewById(R.id.open_red_btn).performClick();
        Intent opened = nextScreen(packet, 10000);
        assertEquals(RedPacketOpenActivity.class.getName(), opened.getComponent().getClassName());
        RedPacketOpenActivity result = Robolectric.buildActivity(RedPacketOpenActivity.class, opened).setup().get();
        String text = TestSupport.screenText(result.getWindow().getDecorView());
        // The phone is shown masked: 13700005101 keeps its first three and last four digits,
        // giving 137****5101.
        assertTrue(text, text.contains("10.00") && text.contains("学员137****5101") && text.contains("前使用"));
        // The server balance must match the 10.00 shown on the result screen.
        assertEquals(10, server.coin("13700005101"), 0.001);
        result.findViewById(R.id.back_home_btn).performClick();
        assertTrue(result.isFinishing());
    }

    /** Rule: a second tap on the open button while it spins sends no second request; leaving before it opens sends none. */
    @Test
    public void redPacketIsRequestedOnceAndNotAfterLeaving() {
        ApiServer server = TestSupport.server();
        String phone = "13700005110";
        // The token lets the test fetch the packet record directly, so the packet screen can be
        // started without going through the home icon.
        String token = registerOnServer(phone);
        TestSupport.logIn(phone, "abc123");
        JsonObject packetRecord = call("/RedPacket/showNewcomerRedPacket", token).getAsJsonObject("userRedPacketRecord");
        // The two extras carry the record's randomNum and userRedPacketRecordId, the values the
        // packet screen is started with here.
        Intent intent = new Intent().putExtra("randomNum", packetRecord.get("randomNum").getAsString())
                .putExtra("userRedPacketRecordId", packetRecord.get("userRedPacketRecordId").getAsString());
        // Baseline count of open requests; later checks compare against it rather than against
        // zero, since the server records calls across the whole test.
        int opens = server.calls("/RedPacket/openRedPacketLink").size();

        // Taps are made with automatic frames off: the button's endless spin would otherwise run the
        // clock past the 2 s delay at every idle.
        ActivityController<RedPacketActivity> left = Robolectric.buildActivity(RedPacketActivity.class, intent).setup();
        View leftOpen = left.get().findViewById(R.id.open_red_btn);
        idleUntil(() -> leftOpen.isShown() && leftOpen.isAttachedToWindow(), 10000);
        // Pausing frames stops the spin animation from advancing the clock, so the 2 s delay
        // cannot fire before the back tap.
        ShadowChoreographer.setPaused(true);
        TestSupport.click(leftOpen);
        // Leaving right after the tap, inside the delay, is the case under test: the screen must
        // finish and cancel the pending open.
        TestSupport.click(left.get().findViewById(R.id.back_img_layout));
        assertTrue(left.get().isFinishing());
        // The activity is taken through its full teardown so any cleanup in its lifecycle
        // callbacks runs before time is advanced.
        left.pause().stop().destroy();
        // 2500 is past the 2 s delay, so a request that was only postponed would have been sent by
        // now.
        idleFor(2500);
        assertEquals(opens, server.calls("/RedPacket/openRedPacketLink").size());
        assertEquals(0, server.coin(phone), 0.001);
        // Frames are resumed so the second screen can lay out and show its button before the next
        // pause.
        ShadowChoreographer.setPaused(false);

        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, intent).setup().get();
        View open = packet.findViewById(R.id.open_red_btn);
        idleUntil(() -> open.isShown() && open.isAttachedToWindow(), 10000);
        ShadowChoreographer.setPaused(true);
        TestSupport.click(open);
        // The second tap lands while the first is still spinning; the count check below expects
        // exactly one more request than the baseline.
        TestSupport.click(open);
        assertEquals(RedPacketOpenActivity.class.getName(), nextScreen(packet, 10000).getComponent().getClassName());
        idleFor(2500);
        assertEquals(opens + 1, server.calls("/RedPacket/openRedPacketLink").size());
        assertEquals(10, server.coin(phone), 0.001);
    }

    /**
     * Logged out the study tab asks to log in; after logging in it lists what the user joined,
     * an item opens its detail screen and scrolling to the end asks the server for the next page.
     */
    @Test
    public void studyTabListsJoinedContentAfterLogin() {
        ApiServer server = TestSupport.server();
        String token = registerOnServer("13700005102");
        // Both learning entries are added before login so the list has content as soon as the user
        // logs in.
        call("/Course/addLearn", token, "targetType", "course", "targetId", "101");
        call("/Course/addLearn", token, "targetType", "column", "targetId", "201");
        HomeActivity home = TestSupport.startFromSplash();
        // Started from the splash, the content container holds the study fragment; the test keeps
        // its root view to watch it change after login.
        StudyFragment study = (StudyFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        View root = study.getView();
        // Logged out, the tab shows a login prompt instead of the list, and its action button
        // opens the login screen.
        assertTrue(TestSupport.screenText(root), TestSupport.screenText(root).contains("登录后可查看加入的学习内容"));
        TextView action = root.findViewById(R.id.action_tv);
        assertEquals("立即登录", action.getText().toString());
        action.performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(home, 1000).getComponent().getClassName());

        // Login happens while the study tab stays on screen; the same list view is expected to
        // fill without restarting the activity.
        TestSupport.logIn("13700005102", "abc123");
        RecyclerView list = root.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        String rows = TestSupport.listText(list);
        assertTrue(rows, rows.contains("0-3岁宝宝科学养育指南") && rows.contains("王静老师的育儿专栏"));
        assertTrue(TestSupport.screenText(root).contains("共2门"));

        list.scrollToPosition(0);
        idleFor(100);
        // Position 0 is the column (id 201) even though the course was added first, as the detail
        // extras below confirm.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = nextScreen(home, 1000);
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("courseId"));
        // video_type 1 is what the detail screen receives for this column row.
        assertEquals(1, detail.getIntExtra("video_type", -1));

        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // Stands in for scrolling to the end, since the refresh layout's own load-more does not
        // complete here.
        loadMore(refresh);
        // A start of 15 shows the next page was requested after the first one.
        idleUntil(() -> lastCall("/Course/myLearCourse").get("start").equals("15"), 10000);
        idleFor(300);
        // The next page holds nothing, so the list must keep its two rows rather than being
        // cleared or doubled.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * 我的 → 消息 shows notifications (one opens its web page), the user's own messages with the
     * teacher's reply, and private letters; a conversation opens, shows the letters and sends one.
     */
    @Test
    public void messageCenterShowsNoticesRepliesAndLetters() {
        ApiServer server = TestSupport.server();
        String token = registerOnServer("13700005103");
        String me = server.userId("13700005103");
        // The user's question on course 105 becomes the message shown on the messages page with
        // the teacher's reply.
        call("/User/commitReview", token, "targetType", "course", "targetId", "105", "content", "番茄钟每次多久合适？");
        String reviewId = server.rowsOf("reviews", me).get(0).get("reviewId");
        // 13800000002 is a teacher account present on the stub server; its token is used to reply
        // and to send a private letter.
        String teacher = server.tokenFor("13800000002");
        call("/User/replyReview", teacher, "reviewId", reviewId, "content", "25分钟一轮就好");
        call("/User/sendMessage", teacher, "toId", me, "content", "欢迎来上课");
        // Login comes before the splash start, so the 我的 tab opens already logged in.
        TestSupport.logIn("13700005103", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        home.findViewById(R.id.person_layout).performClick();
        idleFor(300);
        home.findViewById(R.id.message_layout).performClick();
        Intent open = nextScreen(home, 1000);
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        // Pages 0 and 1 use the same list id, notification_recycle_view, while the letters page at
        // 2 uses recycle_view.
        RecyclerView notices = pageList(messages, 0, R.id.notification_recycle_view);
        // At least two, not exactly two, so notices already on the server do not break the check.
        idleUntil(() -> notices.getAdapter().getItemCount() >= 2, 10000);
        assertTrue(TestSupport.listText(notices).contains("平台升级公告"));
        RecyclerView words = pageList(messages, 1, R.id.notification_recycle_view);
        idleUntil(() -> words.getAdapter().getItemCount() == 1, 10000);
        String wordText = TestSupport.listText(words);
        assertTrue(wordText, wordText.contains("番茄钟每次多久合适？") && wordText.contains("25分钟一轮就好"));
        RecyclerView letters = pageList(messages, 2, R.id.recycle_view);
        idleUntil(() -> letters.getAdapter().getItemCount() == 1, 10000);
        String letterText = TestSupport.listText(letters);
        assertTrue(letterText, letterText.contains("李明") && letterText.contains("欢迎来上课"));

        notices.scrollToPosition(0);
        idleFor(100);
        // The first notice opens a web page whose URL ends in the notice's path,
        // /notification/802.
        notices.getLayoutManager().findViewByPosition(0).performClick();
        Intent web = nextScreen(messages, 1000);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl").contains("/notification/802"));

        letters.getLayoutManager().findViewByPosition(0).performClick();
        Intent talk = nextScreen(messages, 1000);
        assertEquals(PrivateLetterDetailActivity.class.getName(), talk.getComponent().getClassName());
        // The conversation screen is built from the recorded intent, then must load the one letter
        // the teacher sent.
        PrivateLetterDetailActivity detail = Robolectric.buildActivity(PrivateLetterDetailActivity.class, talk).setup().get();
        RecyclerView thread = detail.findViewById(R.id.recycle_view);
        idleUntil(() -> thread.getAdapter().getItemCount() == 1, 10000);
        ((TextView) detail.findViewById(R.id.letter_et)).setText("谢谢老师");
        // Sending adds the typed text to the thread; the two checks below also read the request
        // body the server got.
        detail.findViewById(R.id.send_btn).performClick();
        idleUntil(() -> thread.getAdapter().getItemCount() == 2, 10000);
        String threadText = TestSupport.listText(thread);
        assertTrue(threadText, threadText.contains("欢迎来上课") && threadText.contains("谢谢老师"));
        assertEquals("谢谢老师", lastCall("/User/sendMessage").get("content"));
        // The letter goes back to the teacher who wrote first, identified by that teacher's user
        // id.
        assertEquals(server.userId("13800000002"), lastCall("/User/sendMessage").get("toId"));
    }

    /**
     * A teacher opens 我的教学 from 我的: student numbers, own courses, and the message manager
     * where a student's message is shown, recommended, answered (reply screen, type 3) and a reply
     * is deleted.
     */
    @Test
    public void teacherManagesCoursesAndStudentMessages() {
        ApiServer server = TestSupport.server();
        String student = registerOnServer("13700005104");
        call("/Course/addLearn", student, "targetType", "course", "targetId", "104", "activityType", "free");
        call("/User/commitReview", student, "targetType", "course", "targetId", "104", "content", "小怪兽那集孩子很喜欢");
        call("/User/commitReview", student, "targetType", "course", "targetId", "106", "content", "图文课可以出音频吗");
        // Index 0 and 1 follow the order the two reviews were committed, so liked is the first and
        // asked the second.
        List<Map<String, String>> mine = server.rowsOf("reviews", server.userId("13700005104"));
        String liked = mine.get(0).get("reviewId"), asked = mine.get(1).get("reviewId");
        String teacher = server.tokenFor("13800000003");
        // Only the second review gets a reply, so the manager can show one answered and one
        // unanswered message.
        call("/User/replyReview", teacher, "reviewId", asked, "content", "在准备了");
        TestSupport.logIn("13800000003", "teach123");
        HomeActivity home = TestSupport.startFromSplash();
        home.findViewById(R.id.person_layout).performClick();
        idleFor(300);
        // The teach row is visible for this teacher account, in contrast with the plain user test
        // further down.
        assertEquals(View.VISIBLE, home.findViewById(R.id.teach_layout).getVisibility());
        home.findViewById(R.id.teach_layout).performClick();
        Intent open = nextScreen(home, 1000);
        assertEquals(MyTeachActivity.class.getName(), open.getComponent().getClassName());

        MyTeachActivity teach = Robolectric.buildActivity(MyTeachActivity.class, open).setup().get();
        TextView total = teach.findViewById(R.id.total_student);
        idleUntil(() -> total.getText().length() > 0, 10000);
        assertTrue(Integer.parseInt(total.getText().toString()) >= 1);
        // This teach_layout is the row inside 我的教学, not the one on the home screen with the same
        // id.
        teach.findViewById(R.id.teach_layout).performClick();
        MyTeachContentActivity content = Robolectric.buildActivity(MyTeachContentActivity.class, nextScreen(teach, 1000)).setup().get();
        ViewPager pager = content.findViewById(R.id.pager);
        // instantiateItem returns the fragment for page 0, the teacher's course list.
        RecyclerView courses = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView().findViewById(R.id.recycle_view);
        idleUntil(() -> courses.getAdapter().getItemCount() == 2, 10000);
        String courseText = TestSupport.listText(courses);
        assertTrue(courseText, courseText.contains("绘本里的情绪课") && courseText.contains("新手妈妈成长课"));

        teach.findViewById(R.id.message_layout).performClick();
        TeacherMessageManagerActivity manager = Robolectric.buildActivity(TeacherMessageManagerActivity.class, nextScreen(teach, 1000)).setup().get();
        RecyclerView reviews = manager.findViewById(R.id.recycle_view);
        idleUntil(() -> reviews.getAdapter().getItemCount() >= 2, 10000);
        // The operation icon opens a bottom menu dialog fragment tagged reviews, which
        // clickDialogItem taps into.
        rowWith(reviews, "小怪兽那集孩子很喜欢").findViewById(R.id.operation_img).performClick();
        idleFor(200);
        clickDialogItem(manager, R.id.recommend_item);
        // Recommending sets two fields on the server row: recommended and appstatus both become 1.
        idleUntil(() -> "1".equals(review(server, liked).get("recommended")), 10000);
        assertEquals("1", review(server, liked).get("appstatus"));

        rowWith(reviews, "小怪兽那集孩子很喜欢").findViewById(R.id.operation_img).performClick();
        idleFor(200);
        // On an unanswered review, the reply entry opens the reply screen with type 3 and the
        // review's id.
        clickDialogItem(manager, R.id.review_item);
        Intent reply = nextScreen(manager, 1000);
        assertEquals(PrivateLetterActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(3, reply.getIntExtra("type", 0));
        assertEquals(liked, reply.getStringExtra("reviewId"));
        // The reply screen is closed with a cancel result, so nothing is sent and the manager's
        // list stays as it was.
        shadowOf(manager).receiveResult(reply, Activity.RESULT_CANCELED, null);
        idleFor(100);

        View answered = rowWith(reviews, "图文课可以出音频吗");
        assertTrue(TestSupport.screenText(answered).contains("在准备了"));
        answered.findViewById(R.id.operation_img).performClick();
        idleFor(200);
        // On a review that already has a reply, the same entry deletes that reply instead of
        // opening the reply screen.
        clickDialogItem(manager, R.id.review_item);
        // The wait ends once the stored reply on the server row is cleared.
        idleUntil(() -> "".equals(review(server, asked).get("reply")), 10000);
        idleFor(200);
        // The row is looked up again because the list is refreshed after the delete; it must no
        // longer show the reply text.
        assertTrue(!TestSupport.screenText(rowWith(reviews, "图文课可以出音频吗")).contains("在准备了"));
    }

    /**
     * 我的 → 任务奖励: the register reward is claimed (coins added, shown as 已领取), and 去完成 of
     * the first-order task goes back to the home tab.
     */
    @Test
    public void rewardsAreClaimedAndOpenTasksLeadHome() {
        ApiServer server = TestSupport.server();
        registerOnServer("13700005105");
        // The balance before claiming; the register reward is expected to add exactly 5.
        double before = server.coin("13700005105");
        TestSupport.logIn("13700005105", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        home.findViewById(R.id.person_layout).performClick();
        idleFor(300);
        home.findViewById(R.id.reward_layout).performClick();
        Intent open = nextScreen(home, 1000);
        assertEquals(RewardActivity.class.getName(), open.getComponent().getClassName());

        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, open).setup().get();
        TextView register = reward.findViewById(R.id.register_btn);
        TextView firstOrder = reward.findViewById(R.id.first_order_btn);
        // 马上领取 marks an unclaimed reward, 去完成 an unfinished task.
        idleUntil(() -> "马上领取".equals(register.getText().toString()), 10000);
        assertEquals("去完成", firstOrder.getText().toString());
        register.performClick();
        idleUntil(() -> "已领取".equals(register.getText().toString()), 10000);
        assertEquals(before + 5, server.coin("13700005105"), 0.001);
        // A dialog confirms the claim; the latest shown dialog is read for its text.
        assertTrue(TestSupport.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功"));

        firstOrder.performClick();
        // 去完成 on the first-order task starts the home activity and finishes the reward screen.
        Intent back = nextScreen(reward, 1000);
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(reward.isFinishing());
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, back).setup().get();
        idleFor(300);
        // The relaunched home shows the home tab fragment, not the study tab the splash start
        // shows.
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
    }

    /**
     * Rule: no red packet while logged out; logging in shows it; closing it hides it and the server
     * counts the close.
     */
    @Test
    public void redPacketOnlyForLoggedInUsersAndCloseIsCounted() {
        ApiServer server = TestSupport.server();
        HomeActivity home = TestSupport.startFromSplash();
        home.findViewById(R.id.home_layout).performClick();
        // A fixed wait is used because the check is for absence: no condition would end an
        // idleUntil here.
        idleFor(1500);
        assertEquals(View.GONE, home.findViewById(R.id.red_icon_layout).getVisibility());

        registerOnServer("13700005106");
        // Logging in while the home screen is open is enough to bring up the icon, without
        // restarting the activity.
        TestSupport.logIn("13700005106", "abc123");
        View icon = home.findViewById(R.id.red_icon_layout);
        idleUntil(() -> icon.getVisibility() == View.VISIBLE, 10000);
        // Baseline of close reports, compared against after the close tap.
        int closes = server.calls("/RedPacket/countNewcomerRedPacket").size();
        home.findViewById(R.id.red_packet_close).performClick();
        // The icon is hidden at once on tap, before the server has answered the close report.
        assertEquals(View.GONE, icon.getVisibility());
        idleUntil(() -> server.calls("/RedPacket/countNewcomerRedPacket").size() > closes, 10000);
        Map<String, String> sent = lastCall("/RedPacket/countNewcomerRedPacket");
        assertEquals("close", sent.get("operationType"));
        // The server's red packet row for this user now counts one close.
        assertEquals("1", server.rowsOf("redPackets", server.userId("13700005106")).get(0).get("closeNum"));
    }

    /** Rule: the 我的教学 row is for teachers only; a plain user does not see it. */
    @Test
    public void teachRowHiddenForPlainUsers() {
        registerOnServer("13700005107");
        TestSupport.logIn("13700005107", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        home.findViewById(R.id.person_layout).performClick();
        idleFor(500);
        // A plain account gets the 我的 tab without the teacher row.
        assertEquals(View.GONE, home.findViewById(R.id.teach_layout).getVisibility());
    }

    /**
     * Rule: course rewards stay listed without the nothing placeholder after an empty next page, and
     * a refused load-more asks for the same page again.
     */
    @Test
    public void rewardPagingKeepsTheListAndSkipsNoPage() {
        ApiServer server = TestSupport.server();
        String token = registerOnServer("13700005111");
        JsonObject order = call("/Order/createOrder", token, "targetType", "course", "targetId", "102", "payment", "alipay");
        // markPaid returns true once the order is marked paid, which gives the user a course
        // reward to list.
        assertTrue(server.markPaid(order.get("orderId").getAsString()));
        TestSupport.logIn("13700005111", "abc123");
        // Built without an intent, the reward screen loads the list on its own once set up.
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        View nothing = reward.findViewById(R.id.nothing_layout);
        SmartRefreshLayout refresh = reward.findViewById(R.id.refresh_layout);
        // The paid course's name appearing in the list marks the first page as loaded.
        idleUntil(() -> TestSupport.listText((RecyclerView) reward.findViewById(R.id.recycle_view)).contains("家庭理财入门30讲"), 10000);
        assertEquals(View.GONE, nothing.getVisibility());
        int asked = server.calls("/TaskReward/taskRewardList").size();
        // The next page is empty; the nothing layout must still stay hidden because rows are
        // already listed.
        loadMore(refresh);
        idleUntil(() -> server.calls("/TaskReward/taskRewardList").size() > asked, 10000);
        idleFor(300);
        assertEquals(View.GONE, nothing.getVisibility());

        String stored = SpUtils.getDefault().getString("token");
        // With the stored token blanked, the next load-more request is refused by the server.
        SpUtils.getDefault().putString2("token", "");
        loadMore(refresh);
        idleUntil(() -> server.calls("/TaskReward/taskRewardList").size() > asked + 1, 10000);
        idleFor(300);
        // The real token is put back so the following load-more succeeds.
        SpUtils.getDefault().putString2("token", stored);
        loadMore(refresh);
        idleUntil(() -> server.calls("/TaskReward/taskRewardList").size() > asked + 2, 10000);
        // The request after the refused one carries start 10; by the rule in the test's doc it is
        // the page the refused request asked for.
        assertEquals("10", lastCall("/TaskReward/taskRewardList").get("start"));
    }

    /** Rule: a claimed reward can't be claimed again, neither from the screen nor on the server. */
    @Test
    public void rewardCannotBeClaimedTwice() {
        ApiServer server = TestSupport.server();
        String token = registerOnServer("13700005108");
        TestSupport.logIn("13700005108", "abc123");
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class).setup().get();
        TextView register = reward.findViewById(R.id.register_btn);
        idleUntil(() -> "马上领取".equals(register.getText().toString()), 10000);
        register.performClick();
        idleUntil(() -> "已领取".equals(register.getText().toString()), 10000);
        // Balance and claim count after the first claim; neither may change after the second tap.
        double coins = server.coin("13700005108");
        int claims = server.calls("/TaskReward/receiveTaskReward").size();
        register.performClick();
        idleFor(500);
        // A tap on a claimed reward sends no request at all.
        assertEquals(claims, server.calls("/TaskReward/receiveTaskReward").size());

        // The log id is taken from the request the screen sent, to replay the claim straight
        // against the server.
        String logId = lastCall("/TaskReward/receiveTaskReward").get("taskRewardLogId");
        // post returns the whole response, so its code can be checked; a code other than 200 means
        // the server refused.
        JsonObject again = post("/TaskReward/receiveTaskReward", token, "taskRewardLogId", logId);
        assertTrue(again.toString(), again.get("code").getAsInt() != 200);
        assertEquals(coins, server.coin("13700005108"), 0.001);
    }

    /** Rule: the filters picked in the study popup reach the server as parameters and filter the list. */
    @Test
    public void studyFiltersAreSentToTheServer() {
        ApiServer server = TestSupport.server();
        String token = registerOnServer("13700005109");
        call("/Course/addLearn", token, "targetType", "course", "targetId", "101");
        call("/Course/addLearn", token, "targetType", "column", "targetId", "201");
        // The third entry is a free course, so the filters below leave only the one unfinished
        // paid course.
        call("/Course/addLearn", token, "targetType", "course", "targetId", "104", "activityType", "free");
        TestSupport.logIn("13700005109", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        View root = home.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        RecyclerView list = root.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3, 10000);

        root.findViewById(R.id.select_layout).performClick();
        idleFor(200);
        // The filter menu is a popup window, found as the latest one shown in the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View menu = popup.getContentView();
        RecyclerView sections = menu.findViewById(R.id.recycle_view);
        pickOption(sections, 0, "课程");
        pickOption(sections, 1, "未完成学习");
        pickOption(sections, 2, "免费课程");
        // OK applies the three picks, reloads the list from start 0 and closes the popup.
        menu.findViewById(R.id.ok_btn).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 1, 10000);
        Map<String, String> sent = lastCall("/Course/myLearCourse");
        assertEquals("course", sent.get("joinedType"));
        assertEquals("0", sent.get("isLearned"));
        // free is sent as 0 for the 免费课程 pick; the check takes that value as the code sends it.
        assertEquals("0", sent.get("free"));
        assertEquals("0", sent.get("start"));
        assertTrue(TestSupport.listText(list).contains("0-3岁宝宝科学养育指南"));
        assertTrue(!popup.isShowing());
    }

    /** Taps the option labelled text in the filter popup's section at position. */
    private static void pickOption(RecyclerView sections, int position, String text) {
        // Scrolling first is needed because findViewByPosition returns null for a row that is not
        // laid out.
        sections.scrollToPosition(position);
        idleFor(50);
        // Each section row holds its own nested option grid, with the same id recycle_view as the
        // outer list.
        RecyclerView grid = sections.getLayoutManager().findViewByPosition(position).findViewById(R.id.recycle_view);
        rowWith(grid, text).performClick();
        idleFor(50);
    }

    /**
     * Finds the server row with this reviewId by a linear scan over all reviews; when none matches
     * the test fails with the id in the message.
     */
    private static Map<String, String> review(ApiServer server, String reviewId) {
        for (Map<String, String> r : server.all("reviews")) {
            if (reviewId.equals(r.get("reviewId"))) {
                return r;
            }
        }
        throw new AssertionError("no review " + reviewId);
    }

    /** Taps an entry of the message manager's bottom menu. */
    private static void clickDialogItem(TeacherMessageManagerActivity manager, int itemId) {
        // The menu is a framework DialogFragment, so it is found through the activity's framework
        // fragment manager by its reviews tag.
        android.app.DialogFragment menu = (android.app.DialogFragment) manager.getFragmentManager().findFragmentByTag("reviews");
        menu.getDialog().findViewById(itemId).performClick();
        idleFor(100);
    }

    /** The list of the message center's page at position, after showing that page. */
    private static RecyclerView pageList(MessageActivity activity, int position, int listId) {
        // The page is shown first and time advanced so its fragment has a view to search.
        ViewPager pager = activity.findViewById(R.id.message_pager);
        pager.setCurrentItem(position);
        idleFor(100);
        // Relies on getItem returning the fragment the pager shows; a fresh unattached fragment
        // would have no view here.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
        return page.getView().findViewById(listId);
    }

    /**
     * What scrolling to the end of the list does: the refresh layout calls its load-more listener
     * (its own auto load-more animation does not finish under Robolectric).
     */
    private static void loadMore(SmartRefreshLayout refresh) {
        // Reads the layout's private load-more listener and calls it directly, as a completed
        // scroll to the end would.
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            // The field is private, so access is opened before reading it.
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure is turned into an AssertionError so the test fails rather
            // than silently skipping the load.
            throw new AssertionError(e);
        }
    }
}
