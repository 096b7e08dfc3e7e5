/*
 * Drives the course, series and package screens end to end against the server replacement. It
 * checks what the screens show and what the server recorded: memberships, orders, coin balances,
 * call counts, feedback and addresses. Each test starts logged out through freshApp, usually
 * registers a fresh phone with newUser, then opens a screen with open or Robolectric and taps
 * views. It then waits with idleUntil on server state. The server outlives each test, so accounts
 * and counters carry over; phones are picked unused and call counts are compared with a value
 * taken before the tap.
 */
package com.jallerex.feimooc.home;

import static com.jallerex.feimooc.TestSupport.field;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.post;
import static com.jallerex.feimooc.TestSupport.rowAt;
import static com.jallerex.feimooc.TestSupport.rowWith;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.home.ui.VideoDetailActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.video.LandLayoutVideo;
import com.jallerex.feimooc.view.ConfirmDialog;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/** Course detail, join/quit, buy, play video and audio, cast, package and series; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    @After
    public void settle() {
        TestSupport.settle();
    }
    /**
     * Suffix of the next phone that newUser tries; it is static, so it keeps counting across the
     * tests of the class.
     */
    private static int nextPhone = 1;
    /** The server; TestSupport.server() is called once per test, as it also resets the app's settings. */
    private static ApiServer srv;
    /**
     * The detail screen that open built last, kept so the next open can tear it down and so tests
     * can drive its lifecycle, such as pausing it to make it report.
     */
    private static org.robolectric.android.controller.ActivityController<VideoDetailActivity> controller;

    /** Registers a fresh user (SMS code from the server) and logs in through the app. */
    @org.junit.Before
    public void freshApp() {
        // Runs before every test; the first server() call under each new Application clears
        // SpUtils, so every test starts logged out.
        srv = TestSupport.server();
    }

    private static String newUser() {
        // nextPhone 1 gives 13700003001 and 12 gives 13700003012; accounts from earlier tests stay
        // on the server, so taken numbers are skipped until a free one is found.
        String phone = String.format("137000030%02d", nextPhone++);
        while (srv.account(phone) != null) {
            phone = String.format("137000030%02d", nextPhone++);
        }
        return TestSupport.newUser(phone);
    }

    private static VideoDetailActivity open(String courseId, int videoType) {
        // Registered on every open so that the screen's bind to the audio service gets a
        // MusicService binder.
        TestSupport.hostMusicService();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("video_type", videoType);
        intent.putExtra("courseId", courseId);
        // the screen opened before is closed, so that its reloads (on login or payment events) cannot reach this one
        if (controller != null && !controller.get().isDestroyed()) {
            // Settling first lets the old screen's pending replies arrive before it is destroyed.
            TestSupport.settle();
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        VideoDetailActivity a = controller.get();
        // Text in bottom_title is taken as the sign that the course has loaded; the extra 800 ms
        // lets follow-up requests and their replies run.
        idleUntil(() -> screenText(a.findViewById(R.id.bottom_title)).length() > 0, 10000);
        idleFor(800);
        return a;
    }

    private static boolean isMember(String phone, String targetId) {
        // Scans the user's memberships on the server in order; false when there are none or none
        // names targetId.
        for (Map<String, String> m : srv.members(srv.userId(phone))) {
            if (targetId.equals(m.get("targetId"))) {
                return true;
            }
        }
        return false;
    }

    /** Lays out a shown popup's list and clicks the row at position. */
    private static void clickPopupRow(PopupWindow popup, int position) {
        // rowAt lays the popup's list out itself, and position counts adapter rows from zero.
        rowAt((RecyclerView) popup.getContentView().findViewById(R.id.recycle_view), position).performClick();
    }

    /** Scrolls the list to the row showing text and clicks it. */
    private static void clickRow(RecyclerView list, String text) {
        // rowWith scrolls and waits up to 10 s for the row; the 300 ms after the click lets what
        // the tap posted run.
        rowWith(list, text).performClick();
        idleFor(300);
    }

    private static void confirmLatestDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is still showing, then presses its dialog_confirm button,
        // which each dialog this is used on must have.
        assertTrue("a dialog is showing", d != null && d.isShowing());
        d.findViewById(R.id.dialog_confirm).performClick();
        idleFor(500);
    }

    private static String lastToast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // Returns an empty string instead of null when no toast was shown, so assertEquals
        // compares text.
        return t == null ? "" : t.toString();
    }

    private static LandLayoutVideo player(VideoDetailActivity a) {
        return a.findViewById(R.id.detail_player);
    }

    private static RecyclerView contentList(VideoDetailActivity a) {
        ViewPager pager = a.findViewById(R.id.main_vp_container);
        // Page 1 of the pager holds the content fragment, read through the private contentFragment
        // field once the switch has had 300 ms to run.
        pager.setCurrentItem(1);
        idleFor(300);
        View page = ((android.support.v4.app.Fragment) field(a, "contentFragment")).getView();
        return page.findViewById(R.id.recyclerView);
    }

    @Test
    public void openCourseAndColumnShowsIntroLessonsAndMessages() {
        VideoDetailActivity a = open("101", 0);
        String text = text(a);
        assertTrue(text, text.contains("0-3岁宝宝科学养育指南"));
        assertTrue(text, text.contains("留言(1)"));
        String lessons = TestSupport.listText(contentList(a));
        assertTrue(lessons, lessons.contains("第一章 新生儿护理") && lessons.contains("01 新生儿睡眠规律"));

        VideoDetailActivity column = open("201", 1);
        String lessons2 = TestSupport.listText(contentList(column));
        assertTrue(lessons2, lessons2.contains("宝宝不肯睡怎么办"));

        // what a stored course holds: a related course (its tap is counted), the recommended course, a donation
        VideoDetailActivity related = open("106", 0);
        RecyclerView relations = contentList(related).findViewById(R.id.relation_rv);
        // Counted before the tap because the server's counts accumulate across tests; the wait
        // below expects exactly one more.
        int clicks = srv.count("/Course/countClickCourseLessonRelation", "courseId", "106", "relationCourseId", "104");
        rowWith(relations, "绘本里的情绪课").performClick();
        // next also checks that the tap started VideoDetailActivity; the course id it carries must
        // be the related course 104.
        assertEquals("104", TestSupport.next(related, VideoDetailActivity.class).getStringExtra("courseId"));
        idleUntil(() -> srv.count("/Course/countClickCourseLessonRelation", "courseId", "106", "relationCourseId", "104") == clicks + 1, 10000);
        // Each open destroys the screen opened before it, so opening 102 and then 104 also closes
        // the related screen.
        assertEquals("高效时间管理", ((android.widget.TextView) open("102", 0).findViewById(R.id.courser_recommend_title)).getText().toString());
        String donation = text(open("104", 0));
        assertTrue(donation, donation.contains("乡村儿童阅读计划") && donation.contains("购买绘本"));
    }

    @Test
    public void unknownCourseLeavesNoProgressDialogShowing() {
        TestSupport.hostMusicService();
        // Counting earlier requests makes the wait need a new getCourse call for the unknown id
        // 199 as well as the not-found toast.
        int asked = srv.calls("/Course/getCourse").size();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("video_type", 0);
        intent.putExtra("courseId", "199");
        // Built without open, so controller is left alone and this screen has to be destroyed
        // here.
        org.robolectric.android.controller.ActivityController<VideoDetailActivity> screen =
                Robolectric.buildActivity(VideoDetailActivity.class, intent).setup();
        idleUntil(() -> srv.calls("/Course/getCourse").size() > asked
                && org.robolectric.shadows.ShadowToast.showedToast("内容不存在或已下架"), 10000);
        // settle lets every remaining reply be handled before the shown dialogs are checked.
        TestSupport.settle();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            assertFalse("progress dialog left showing", d instanceof android.app.ProgressDialog && d.isShowing());
        }
        // closed, so that a later login event cannot reload this course in the next test
        screen.pause().stop().destroy();
    }

    @Test
    public void joinFreeCourseOpensOnContentTabThenQuitThroughMenu() {
        String phone = newUser();
        VideoDetailActivity a = open("101", 0);
        // With a user logged in, tapping add_course on free course 101 joins it; success is seen
        // first as the toast, then in the server's membership list.
        a.findViewById(R.id.add_course).performClick();
        idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("加入课程成功"), 10000);
        assertTrue(isMember(phone, "101"));

        VideoDetailActivity again = open("101", 0);
        // A course the user has joined opens on page 1, the content tab, instead of page 0.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.main_vp_container)).getCurrentItem());
        again.findViewById(R.id.detail_player).findViewById(R.id.video_menu).performClick();
        // The more menu is a PopupWindow in a private field; its back_tv entry asks for
        // confirmation before the user leaves the course.
        PopupWindow menu = field(again, "moreMenuPopup");
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.back_tv).performClick();
        confirmLatestDialog();
        idleUntil(() -> !isMember(phone, "101"), 10000);

        // a free offer shows its quota and the places left, as the server stores them
        String offer = srv.all("courses").stream().filter(c -> "104".equals(c.get("courseId"))).findFirst().get().get("activity");
        String left = new com.google.gson.JsonParser().parse(offer).getAsJsonObject().get("surplus").getAsString();
        String shown = text(open("104", 0));
        assertTrue(shown, shown.contains("限200人 仅剩" + left + "人"));
    }

    @Test
    public void buyPaidCourseWithCoinsAfterConfirm() {
        String phone = newUser();
        // 100 coins cover the price; the balance of 51 checked below means 49 were taken.
        srv.setCoin(phone, 100);
        VideoDetailActivity a = open("102", 0);
        // The tap waits for the screen's hasActivity flag, so the buy dialog checked below belongs
        // to the loaded course.
        idleUntil(() -> TestSupport.<Boolean>field(a, "hasActivity"), 10000);
        a.findViewById(R.id.add_course).performClick();
        idleFor(1000);
        ConfirmDialog confirm = field(a, "buyCourseDialog");
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> isMember(phone, "102"), 10000);
        // The delta is 0.001 because coin is a double; get(0) is this purchase, since a new user
        // has no other order.
        assertEquals(51.0, srv.coin(phone), 0.001);
        assertEquals("paid", srv.orders(srv.userId(phone)).get(0).get("status"));
    }

    @Test
    public void vipCourseForNormalUserWithoutCoinsOpensPayMenuAndAlipayOrderStaysUnpaid() {
        String phone = newUser();
        VideoDetailActivity a = open("103", 0);
        // A normal user without coins gets the pay menu, and the confirm dialog stays hidden.
        a.findViewById(R.id.add_course).performClick();
        PopupWindow pay = field(a, "payMenuPopup");
        idleUntil(pay::isShowing, 10000);
        assertFalse(((ConfirmDialog) field(a, "buyCourseDialog")).isShowing());
        // Row 1 of the pay menu is Alipay, as the order's payment field shows; the order stays
        // created and no membership is added.
        clickPopupRow(pay, 1);
        idleUntil(() -> !srv.orders(srv.userId(phone)).isEmpty(), 10000);
        idleFor(1000);
        Map<String, String> order = srv.orders(srv.userId(phone)).get(0);
        assertEquals("alipay", order.get("payment"));
        assertEquals("created", order.get("status"));
        assertFalse(isMember(phone, "103"));
    }

    @Test
    public void vipCourseJoinsFreeForVipUserOnly() {
        // 13900000011 is an account from the server's seed data; joining VIP course 103 must add
        // the membership without any order for 103.
        TestSupport.logIn("13900000011", "abc123");
        VideoDetailActivity a = open("103", 0);
        a.findViewById(R.id.add_course).performClick();
        idleUntil(() -> isMember("13900000011", "103"), 10000);
        assertTrue(srv.orders(srv.userId("13900000011")).stream()
                .noneMatch(o -> "103".equals(o.get("targetId"))));
    }

    @Test
    public void addCourseWhileLoggedOutOpensLoginFirst() {
        // No user is created here, so the app is still logged out after freshApp.
        VideoDetailActivity a = open("101", 0);
        int before = srv.calls("/Course/addLearn").size();
        a.findViewById(R.id.add_course).performClick();
        idleFor(500);
        boolean login = false;
        // Every started intent is drained, since others such as permission requests without a
        // component may come first; one to LoginActivity is enough.
        for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
            login |= next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(login);
        // No addLearn request was sent, measured against the count taken before the tap.
        assertEquals(before, srv.calls("/Course/addLearn").size());
    }

    @Test
    public void playVideoLessonResumesAndReportsWatchTime() {
        String phone = newUser();
        // The progress is stored the way another client would send it, so the screen has to pick
        // up 95 as lesson 1002's last watch time.
        post("/Lesson/updateWatchTime", srv.tokenFor(phone), "courseId", "101", "lessonId", "1002",
                "lastWatchTime", "95", "status", "");
        VideoDetailActivity a = open("101", 0);
        // the related course is a header row above the lessons: the tapped lesson is the one that plays
        RecyclerView list = contentList(a);
        // Waiting for the related-course header row makes sure the list has loaded before the
        // lesson row is looked up.
        rowWith(list, "绘本里的情绪课");
        clickRow(list, "母乳与配方奶喂养");
        confirmLatestDialog(); // 非 wifi 时先提示流量播放
        idleFor(300);
        assertEquals(LandLayoutVideo.CURRENT_STATE_PLAYING, player(a).getCurrentState());
        assertEquals("母乳与配方奶喂养", player(a).getTitleTextView().getText().toString());
        int before = srv.calls("/Lesson/updateWatchTime").size();
        // Pausing the screen makes it report watch time; the first call after the count taken
        // above must name lesson 1002 and carry 95.
        controller.pause();
        idleUntil(() -> srv.calls("/Lesson/updateWatchTime").size() > before, 10000);
        Map<String, String> call = srv.calls("/Lesson/updateWatchTime").get(before);
        assertEquals("1002", call.get("lessonId"));
        assertEquals("95", call.get("lastWatchTime"));
    }

    @Test
    public void paidCourseNotJoinedPlaysOnlyFreeLessons() {
        newUser();
        // wifi_state is stored false before the screen opens; unlike the test above, no dialog is
        // confirmed before playback.
        com.jallerex.feimooc.utils.SpUtils.getDefault().putBoolean2("wifi_state", false);
        VideoDetailActivity a = open("103", 0);
        RecyclerView list = contentList(a);
        // Course 103 is paid and not joined, so this lesson gives the toast and leaves the player
        // idle; the free lesson tapped next plays.
        clickRow(list, "和孩子一起定规则");
        assertEquals("请先加入课程", lastToast());
        assertEquals(LandLayoutVideo.CURRENT_STATE_NORMAL, player(a).getCurrentState());
        clickRow(list, "为什么惩罚没有用");
        idleFor(300);
        assertEquals(LandLayoutVideo.CURRENT_STATE_PLAYING, player(a).getCurrentState());

        // the trial's end asks for feedback; the reply may come after the screen is closed
        player(a).onAutoCompletion();
        idleFor(300);
        // The feedback dialog is found by its tag in the screen's fragment manager once the
        // completion has been handled.
        android.app.DialogFragment feedback = (android.app.DialogFragment) a.getFragmentManager().findFragmentByTag("feed_back");
        ((EditText) feedback.getView().findViewById(R.id.edit_feed_back)).setText("讲得清楚，想听完整课");
        feedback.getView().findViewById(R.id.commit_feed_back).performClick();
        // Because the screen is destroyed before the reply, the wait checks the server's feedback
        // table; the extra 500 ms lets the late reply be handled with no screen left.
        controller.pause().stop().destroy();
        idleUntil(() -> srv.all("feedback").stream().anyMatch(f -> "讲得清楚，想听完整课".equals(f.get("content"))), 10000);
        idleFor(500);
    }

    @Test
    public void audioLessonPlaysInBackgroundWithHomeBarAndLockScreen() {
        newUser();
        com.jallerex.feimooc.utils.SpUtils.getDefault().putBoolean2("wifi_state", false);
        // Robolectric's media player needs to know a source before playing it; this registers the
        // lesson's audio URL with a 600000 ms (10 minute) duration and no preparation delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(srv.baseUrl() + "/files/media/1011.mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(600000, 0));
        // 播放管理器是单例，换一个新的；首页绑定音频服务，详情页从首页打开
        com.jallerex.feimooc.musiclib.MusicPlayerManager.getInstance(RuntimeEnvironment.getApplication()).stopService();
        TestSupport.hostMusicService();
        // Home is set up and paused before the detail screen opens, so the detail screen is in
        // front as when it is opened from home.
        org.robolectric.android.controller.ActivityController<com.jallerex.feimooc.home.ui.HomeActivity> homeCtl =
                Robolectric.buildActivity(com.jallerex.feimooc.home.ui.HomeActivity.class).setup();
        com.jallerex.feimooc.home.ui.HomeActivity home = homeCtl.get();
        idleFor(300);
        homeCtl.pause();
        VideoDetailActivity a = open("102", 0);
        clickRow(contentList(a), "家庭资产负债表");
        idleUntil(a::isMusicPlaying, 5000);
        assertEquals(View.VISIBLE, a.findViewById(R.id.music_view).getVisibility());
        // Stopping the detail screen and resuming home leaves the audio playing, which home's
        // music bar shows.
        controller.pause().stop();
        homeCtl.resume();
        idleFor(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.music_layout).getVisibility());
        // With audio playing, a screen-off broadcast makes the app start LockScreenActivity, read
        // from the application's started activities.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jallerex.feimooc.music.LockScreenActivity.class.getName(), next.getComponent().getClassName());
        // music_delete on home's bar stops the playback that the detail screen reports.
        home.findViewById(R.id.music_delete).performClick();
        assertFalse(a.isMusicPlaying());
    }

    @Test
    public void castFindsOnlyAddedDeviceAndShowsMirrorOverlay() throws Exception {
        newUser();
        com.jallerex.feimooc.utils.SpUtils.getDefault().putBoolean2("wifi_state", false);
        // The cast SDK lists only devices added for tests; the finally block removes this one so
        // later tests see none.
        com.hpplay.sdk.source.browse.api.LelinkServiceInfo tv = new com.hpplay.sdk.source.browse.api.LelinkServiceInfo("客厅电视");
        com.hpplay.sdk.source.api.LelinkSourceSDK.addTestDevice(tv);
        try {
            VideoDetailActivity a = open("101", 0);
            clickRow(contentList(a), "新生儿睡眠规律");
            a.findViewById(R.id.detail_player).findViewById(R.id.mirror_btn).performClick();
            idleFor(300);
            PopupWindow popup = field(a, "castDevicePopup");
            assertTrue(popup.isShowing());
            // Row 0 is the single added device; picking it shows the mirror overlay, and tapping
            // mirror_block hides it again.
            clickPopupRow(popup, 0);
            idleFor(300);
            assertEquals(View.VISIBLE, a.findViewById(R.id.mirror_layout).getVisibility());
            a.findViewById(R.id.mirror_block).performClick();
            idleFor(300);
            assertEquals(View.GONE, a.findViewById(R.id.mirror_layout).getVisibility());
        } finally {
            com.hpplay.sdk.source.api.LelinkSourceSDK.clearTestDevices();
        }
    }

    @Test
    public void seriesShowsCoursesAndBuysWithCoins() {
        String phone = newUser();
        srv.setCoin(phone, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jallerex.feimooc.home.ui.SeriesDetailActivity.class);
        intent.putExtra("seriesid", "401");
        Activity s = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.SeriesDetailActivity.class, intent).setup().get();
        idleFor(1500);
        String text = text(s);
        assertTrue(text, text.contains("育儿全能套餐"));
        String rows = TestSupport.listText(s.findViewById(R.id.recycle_view));
        assertTrue(rows, rows.contains("正面管教：温和而坚定") && rows.contains("绘本里的情绪课"));
        s.findViewById(R.id.btn_buy).performClick();
        idleFor(1000);
        confirmLatestDialog();
        // Buying series 401 makes the user a member of it and of its courses 103 and 104; 100
        // minus 21 shows that 79 coins were taken.
        idleUntil(() -> isMember(phone, "401"), 10000);
        assertTrue(isMember(phone, "103") && isMember(phone, "104"));
        assertEquals(21.0, srv.coin(phone), 0.001);
    }

    @Test
    public void packageBoughtWithCoinsThroughAddressForm() {
        String phone = newUser();
        srv.setCoin(phone, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jallerex.feimooc.home.ui.CourserPacketActivity.class);
        intent.putExtra("packageId", "501");
        intent.putExtra("packet_title", "理财入门礼包");
        Activity packet = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.CourserPacketActivity.class, intent).setup().get();
        idleFor(1500);
        String rows = TestSupport.listText(packet.findViewById(R.id.recycle_view));
        assertTrue(rows, rows.contains("理财入门礼包") && rows.contains("家庭理财入门30讲"));
        // Buying a package first opens the address form, whose intent names course 102 as
        // targetId; the form is then built from that same intent.
        packet.findViewById(R.id.add_courser).performClick();
        Intent address = shadowOf(packet).getNextStartedActivity();
        assertEquals(com.jallerex.feimooc.home.ui.ShippingAddressActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("102", address.getStringExtra("targetId"));
        Activity form = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.ShippingAddressActivity.class, address).setup().get();
        idleFor(1000);
        fillAddress(form);
        form.findViewById(R.id.commit_address).performClick();
        idleFor(1000);
        confirmLatestDialog(); // 金币够：确认购买（O/isEnoughCoin → O/createOrder, payment=coin）
        idleUntil(() -> isMember(phone, "102"), 10000);
        Map<String, String> order = srv.orders(srv.userId(phone)).get(0);
        // Joined into one string so that a failure shows all four order fields at once.
        assertEquals("501 paid 79.00 coin", order.get("packageId") + " " + order.get("status") + " " + order.get("totalPrice") + " " + order.get("payment"));
        assertEquals(21.0, srv.coin(phone), 0.001);
        String saved = srv.account(phone).get("address");
        // The address is saved on the account from the form's area and street, and the order's
        // address carries the receiver's name.
        assertTrue(saved, saved.contains("北京市北京市东城区") && saved.contains("幸福路1号") && order.get("address").contains("张三"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.buy_success_layout).getVisibility());

        // without coins the pay menu opens; Alipay (its stand-in set to success by this test) shows the success view
        String other = newUser();
        // The same address intent is reused for a second user who has no coins set, so the pay
        // popup opens instead of the confirm dialog.
        Activity form2 = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.ShippingAddressActivity.class, address).setup().get();
        idleFor(1000);
        fillAddress(form2);
        form2.findViewById(R.id.commit_address).performClick();
        idleFor(1000);
        PopupWindow pay = field(form2, "payPopup");
        assertTrue(pay.isShowing());
        // Toasts are reset so lastToast can only come from this payment.
        org.robolectric.shadows.ShadowToast.reset();
        // Sets the status the next pay task returns, which the app treats as success, as the
        // success view below shows; the server's order stays created.
        com.alipay.sdk.app.PayTask.setNextResultStatusForTest("9000");
        clickPopupRow(pay, 1);
        idleUntil(() -> form2.findViewById(R.id.buy_success_layout).getVisibility() == View.VISIBLE, 10000);
        assertEquals("支付成功", lastToast());
        Map<String, String> alipay = srv.orders(srv.userId(other)).get(0);
        assertEquals("501 created alipay", alipay.get("packageId") + " " + alipay.get("status") + " " + alipay.get("payment"));
    }

    @Test
    public void packageCourseRowOpensTheTappedCourse() throws Exception {
        // The first seed package gets course 105 appended in the server's table, and the finally
        // block removes it, because the server and its data outlive this test.
        com.google.gson.JsonArray ids = HomeBrowsingTest.serverTable("packages").get(0).getAsJsonArray("courseIds");
        ids.add("105");
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jallerex.feimooc.home.ui.CourserPacketActivity.class);
            intent.putExtra("packageId", "501");
            intent.putExtra("packet_title", "理财入门礼包");
            Activity packet = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.CourserPacketActivity.class, intent).setup().get();
            idleFor(1500);
            // recycle_view_courser lists the package's courses; tapping 高效时间管理 must open course
            // 105.
            clickRow(packet.findViewById(R.id.recycle_view_courser), "高效时间管理");
            assertEquals("105", TestSupport.next(packet, VideoDetailActivity.class).getStringExtra("courseId"));
        } finally {
            ids.remove(ids.size() - 1);
        }
    }

    @Test
    public void giftAddressAfterCoursePurchaseIsSavedWithAreaFromAssets() {
        String phone = newUser();
        srv.setCoin(phone, 100);
        // 买下带赠品的课程（学币），详情页随后要求填写收货地址
        VideoDetailActivity a = open("102", 0);
        idleUntil(() -> TestSupport.<Boolean>field(a, "hasActivity"), 10000);
        a.findViewById(R.id.add_course).performClick();
        idleFor(1000);
        ((ConfirmDialog) field(a, "buyCourseDialog")).findViewById(R.id.dialog_confirm).performClick();
        idleUntil(() -> isMember(phone, "102"), 10000);
        // The address form is started after the purchase reply and may follow other intents;
        // started intents are drained every 100 ms for up to 10 s until one targets
        // ShippingAddressActivity.
        Intent gift = null;
        long end = System.currentTimeMillis() + 10000;
        while (gift == null && System.currentTimeMillis() < end) {
            idleFor(100);
            for (Intent next; (next = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().endsWith("ShippingAddressActivity")) {
                    gift = next;
                }
            }
        }
        assertNotNull("address form opened after purchase", gift);
        Activity form = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.ShippingAddressActivity.class, gift).setup().get();
        idleFor(1000);
        fillAddress(form);
        form.findViewById(R.id.commit_address).performClick();
        // The form's intent carries the order id; the wait looks for that order with giftStatus
        // yes, which the address submission sets on the server.
        String orderId = gift.getStringExtra("orderId");
        idleUntil(() -> srv.orders(srv.userId(phone)).stream()
                .anyMatch(o -> orderId.equals(o.get("orderId")) && "yes".equals(o.get("giftStatus"))), 10000);
        String saved = srv.account(phone).get("address");
        assertTrue(saved, saved.contains("北京市北京市东城区") && saved.contains("幸福路1号"));
    }

    @Test
    public void giftAddressRefusedByTheServerShowsNoSuccess() {
        String phone = newUser();
        srv.setCoin(phone, 100);
        // The order is made on the server the way another client would, paid with coins, so the
        // form gets a real order id without the detail screen.
        String orderId = TestSupport.call("/Order/createOrder", srv.tokenFor(phone), "targetType", "course",
                "targetId", "102", "payment", "coin").get("orderId").getAsString();
        Intent gift = new Intent(RuntimeEnvironment.getApplication(), com.jallerex.feimooc.home.ui.ShippingAddressActivity.class);
        gift.putExtra("targetId", "102");
        gift.putExtra("orderId", orderId);
        gift.putExtra("gift_title", "家庭理财入门30讲");
        Activity form = Robolectric.buildActivity(com.jallerex.feimooc.home.ui.ShippingAddressActivity.class, gift).setup().get();
        idleFor(1000);
        fillAddress(form);
        // only spaces: the form takes it, the server answers 400 请填写完整的收货信息
        ((android.widget.EditText) form.findViewById(R.id.detail_address)).setText("   ");
        // Counting earlier requests makes the wait need the form's own updateOrderGift request;
        // settle then lets its refusal be handled before the checks.
        int asked = srv.calls("/Order/updateOrderGift").size();
        form.findViewById(R.id.commit_address).performClick();
        idleUntil(() -> srv.calls("/Order/updateOrderGift").size() > asked, 10000);
        TestSupport.settle();
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("提交地址成功！"));
        assertEquals(View.GONE, form.findViewById(R.id.buy_success_layout).getVisibility());
        // After the refusal the account holds no address, and the order's gift stays pending.
        assertNull(srv.account(phone).get("address"));
        assertTrue(srv.orders(srv.userId(phone)).stream()
                .anyMatch(o -> orderId.equals(o.get("orderId")) && "pending".equals(o.get("giftStatus"))));
    }

    /** Picks the first area of the picker (fed from assets/province.json) and types name, phone and address. */
    private static void fillAddress(Activity form) {
        // Opening the area picker and pressing 确定 without scrolling takes its first entry,
        // 北京市北京市东城区.
        form.findViewById(R.id.select_area).performClick();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((android.widget.TextView) form.findViewById(R.id.select_area)).getText().toString());
        ((android.widget.EditText) form.findViewById(R.id.name_et)).setText("张三");
        ((android.widget.EditText) form.findViewById(R.id.phone_et)).setText("13700003999");
        ((android.widget.EditText) form.findViewById(R.id.detail_address)).setText("幸福路1号");
    }

    private static void clickText(View root, String text) {
        // Matches exact text, depth first; a match returns only from its own node, so every
        // TextView under root with that text is clicked.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
