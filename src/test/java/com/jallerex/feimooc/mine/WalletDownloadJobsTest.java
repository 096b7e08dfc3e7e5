/*
 * Drives the wallet, earnings, order and download screens under Robolectric against the stub
 * ApiServer, and checks both what the screens show and what the server recorded. Each test takes
 * the server from TestSupport, makes or logs in a user, and builds an activity. It then clicks
 * views and waits with idleUntil or idleFor for the asynchronous requests before checking toasts,
 * lists, coins, money and orders. Payment results are steered by
 * PayTask.setNextResultStatusForTest and by server.markPaid, which plays the payment notice.
 * Network type is forced through the ConnectivityManager shadow, and settle runs after every test.
 */
package com.jallerex.feimooc.mine;

import static com.jallerex.feimooc.TestSupport.call;
import static com.jallerex.feimooc.TestSupport.field;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.newUser;
import static com.jallerex.feimooc.TestSupport.rowAt;
import static com.jallerex.feimooc.TestSupport.rowWith;
import static com.jallerex.feimooc.TestSupport.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.bean.DownloadLessons;
import com.jallerex.feimooc.home.ui.VideoPlayerActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.utils.SpUtils;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.coursedb.CourseDao;

import stubs.server.ApiServer;

/** Wallet top-up, earnings and transfer out, orders, downloads; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalletDownloadJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so each test begins from
     * whatever state TestSupport.settle leaves.
     */
    @After
    public void settle() {
        TestSupport.settle();
    }

    // ---- wallet top-up ----

    @Test
    public void topUpWithAlipayMarkedPaidCreditsCoinsAndShowsInTradeRecord() {
        // A new user's wallet shows 0.0, and waiting for that text means the balance request has
        // returned before any click.
        ApiServer server = TestSupport.server();
        String phone = newUser("13700052001");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> text(wallet, R.id.tv_overage).equals("0.0"), 10000);

        RecyclerView amounts = wallet.findViewById(R.id.recycle_view);
        // Position 0 is the first preset amount, and clicking it makes it the selected one.
        amounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        idleFor(100);
        // the picked amount looks different from the others
        int picked = field(amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price), "solidColor");
        int other = field(amounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_price), "solidColor");
        assertNotEquals(picked, other);
        wallet.findViewById(R.id.order_btn).performClick();
        // The pay button only shows the private payMenuPopup, and no order exists yet.
        PopupWindow popup = field(wallet, "payMenuPopup");
        assertTrue(popup.isShowing());

        // The status is set before the Alipay row is clicked, and with it the app reports 支付成功.
        PayTask.setNextResultStatusForTest("9000");
        // Row 1 of the pay menu is Alipay, while row 0 is WeChat, as the unpaid top-up test shows.
        clickRow((RecyclerView) popup.getContentView().findViewById(R.id.recycle_view), 1);
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // By the success toast, exactly one order exists for the user, and its payment field is
        // alipay.
        List<Map<String, String>> orders = server.orders(server.userId(phone));
        assertEquals(1, orders.size());
        assertEquals("alipay", orders.get(0).get("payment"));
        // Alipay's notice to the server: only now is the order paid and the coins credited.
        assertEquals(0, server.coin(phone), 0.001);
        // markPaid returns true when the server accepts the notice, and only then do the coins
        // change.
        assertTrue(server.markPaid(orders.get(0).get("orderId")));
        // A fresh wallet is built because the first one loaded its balance before the notice and
        // would still show 0.0.
        MyWalletActivity reopened = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The first preset amount credits 6 coins, and the screen and server.coin must agree.
        idleUntil(() -> text(reopened, R.id.tv_overage).equals("6.0"), 10000);
        assertEquals(6, server.coin(phone), 0.001);

        // right_tv_layout starts OrderRecordActivity with the record extra 交易记录. Robolectric only
        // records the intent, so the test builds the activity from it.
        wallet.findViewById(R.id.right_tv_layout).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals("交易记录", next.getStringExtra("record"));
        OrderRecordActivity record = Robolectric.buildActivity(OrderRecordActivity.class, next).setup().get();
        RecyclerView list = record.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        String rows = TestSupport.listText(list);
        // The row is matched against the order title returned by the server, not a fixed string.
        assertTrue(rows, rows.contains(orders.get(0).get("title")));
    }

    /** Rule: a custom amount too large for a whole number (int) is ignored; the chosen amount stays. */
    @Test
    public void customAmountTooLargeLeavesTheChosenAmount() {
        // A new user, so the wallet starts from the default selection.
        newUser("13700052008");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> text(wallet, R.id.tv_overage).equals("0.0"), 10000);
        // The amount selected before the custom entry, which must still hold at the end.
        float amount = field(wallet, "selectedAmount");
        RecyclerView amounts = wallet.findViewById(R.id.recycle_view);
        // The custom-amount cell is the last adapter position.
        int custom = amounts.getAdapter().getItemCount() - 1;
        // The cell's own text in amountList must also stay unchanged after the refused entry.
        String cell = wallet.amountList.get(custom);
        clickRow(amounts, custom);
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.input_et)).setText("99999999999");
        input.findViewById(R.id.dialog_confirm).performClick();
        idleFor(100);
        // After the confirm click, selectedAmount and the custom cell text keep their earlier
        // values.
        assertEquals(amount, (float) field(wallet, "selectedAmount"), 0.001);
        assertEquals(cell, wallet.amountList.get(custom));
    }

    // ---- earnings and transfer out ----

    @Test
    public void teacherSeesEarningDetailAndTransfersMoneyOutToCoins() {
        // The purchase goes straight to the endpoint through call with the student's token,
        // without the UI, and markPaid credits the teacher.
        ApiServer server = TestSupport.server();
        // A student buys a course of teacher 13800000002 (paid by Alipay's notice), which earns the teacher 70 %.
        String student = newUser("13700052002");
        JsonObject order = call("/Order/createOrder", server.tokenFor(student), "targetType", "course", "targetId", "105", "payment", "alipay");
        assertTrue(server.markPaid(order.get("orderId").getAsString()));
        String teacher = "13800000002";
        TestSupport.logIn(teacher, "teach123");
        // Money and coin are read after the sale, so the later checks are relative to these
        // values.
        double money = Double.parseDouble(server.account(teacher).get("money"));
        double coin = server.coin(teacher);

        EarningActivity earning = Robolectric.buildActivity(EarningActivity.class).setup().get();
        idleUntil(() -> text(earning, R.id.total_cash).length() > 0, 10000);
        // total_cash shows the server's money figure for the teacher.
        assertEquals(money, Double.parseDouble(text(earning, R.id.total_cash)), 0.001);
        // is_teacher_layout is visible for a teacher account.
        assertEquals(View.VISIBLE, earning.findViewById(R.id.is_teacher_layout).getVisibility());

        // normal_layout opens EarningDetailActivity with type 普通课程收益.
        earning.findViewById(R.id.normal_layout).performClick();
        Intent detailIntent = shadowOf(earning).getNextStartedActivity();
        assertEquals("普通课程收益", detailIntent.getStringExtra("type"));
        EarningDetailActivity detail = Robolectric.buildActivity(EarningDetailActivity.class, detailIntent).setup().get();
        RecyclerView details = detail.findViewById(R.id.recycle_view);
        idleUntil(() -> details.getAdapter().getItemCount() > 0, 10000);
        String rows = TestSupport.listText(details);
        // The detail list must name the sold course and show 27.30元 as the teacher's share.
        assertTrue(rows, rows.contains("高效时间管理") && rows.contains("27.30元"));

        earning.findViewById(R.id.turn_out_cash).performClick();
        TurnOutCashActivity turnOut = Robolectric.buildActivity(TurnOutCashActivity.class,
                shadowOf(earning).getNextStartedActivity()).setup().get();
        ((EditText) turnOut.findViewById(R.id.price_et)).setText(".");
        ((EditText) turnOut.findViewById(R.id.price_et)).setText("1");
        // A bare "." is typed just before the final "1", so the field is checked with a lone
        // decimal point, and 1 is submitted.
        turnOut.findViewById(R.id.ok_tv).performClick();
        // The confirm dialog's ok button sends the transfer, and the screen finishes once the
        // request succeeds.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idleUntil(turnOut::isFinishing, 10000);
        // A transfer of 1 lowers money by 1 and raises coin by 1, one for one.
        assertEquals(money - 1, Double.parseDouble(server.account(teacher).get("money")), 0.001);
        assertEquals(coin + 1, server.coin(teacher), 0.001);

        // From the transfer screen, right_tv_layout opens the record list with extra 转出记录.
        turnOut.findViewById(R.id.right_tv_layout).performClick();
        Intent recordIntent = shadowOf(turnOut).getNextStartedActivity();
        assertEquals("转出记录", recordIntent.getStringExtra("record"));
        OrderRecordActivity record = Robolectric.buildActivity(OrderRecordActivity.class, recordIntent).setup().get();
        RecyclerView list = record.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0, 10000);
        // The amount is shown with two decimals, so 1 appears as 转出 1.00元.
        assertTrue(TestSupport.listText(list).contains("转出 1.00元"));
    }

    /** Rule: after a failed load-more of the transfer-out records the next load-more shows the next page, none skipped. */
    @Test
    public void failedLoadMoreOfTransferRecordsSkipsNoPage() {
        ApiServer server = TestSupport.server();
        String teacher = "13800000001";
        TestSupport.logIn(teacher, "teach123");
        // Twelve transfers of 0.01 give more records than the first page, which shows 10, so a
        // second page holds the last 2.
        for (int i = 0; i < 12; i++) {
            call("/User/walletOutput", server.tokenFor(teacher), "price", "0.01");
        }
        OrderRecordActivity record = TestSupport.start(OrderRecordActivity.class, new Intent().putExtra("record", "转出记录"));
        RecyclerView list = record.findViewById(R.id.recycle_view);
        // The first page loads with 10 rows before any load-more.
        idleUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        SmartRefreshLayout refresh = record.findViewById(R.id.refreshLayout);

        // the stored token is gone for a moment: the page is refused
        String token = SpUtils.getDefault().getString("token");
        // putString2 blanks the stored token, so the next page request is refused with 请先登录.
        SpUtils.getDefault().putString2("token", "");
        loadMore(refresh);
        idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The real token is restored before the second load-more.
        SpUtils.getDefault().putString2("token", token);
        loadMore(refresh);
        idleUntil(() -> list.getAdapter().getItemCount() == 12, 10000);
        // The second request asks from start 10, the offset of the second page. A start of 20
        // would leave the list stuck at 10 rows.
        assertEquals("10", TestSupport.lastCall("/User/walletOutputRecord").get("start"));
    }

    // ---- orders ----

    @Test
    public void unpaidOrderPaidWithAlipayMovesToPaidTab() {
        ApiServer server = TestSupport.server();
        String phone = newUser("13700052003");
        // An Alipay order for course 103 is created through the API and left unpaid.
        JsonObject order = call("/Order/createOrder", server.tokenFor(phone), "targetType", "course", "targetId", "103", "payment", "alipay");
        String orderId = order.get("orderId").getAsString();

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView unpaid = orders.findViewById(R.id.order_unpaid_recycler_view);
        // The unpaid tab lists exactly that order.
        idleUntil(() -> unpaid.getAdapter().getItemCount() == 1, 10000);
        assertTrue(TestSupport.listText(unpaid).contains("正面管教：温和而坚定"));

        PayTask.setNextResultStatusForTest("9000");
        // The pay button in row 0 pays again through the stubbed Alipay.
        clickInRow(unpaid, 0, R.id.pay);
        idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Paying from the list makes exactly one orderPay call.
        assertEquals(1, server.calls("/Order/orderPay").size());
        assertTrue(server.markPaid(orderId));
        // Alipay's notice reached the server after the lists reloaded: opened again, the screen shows it paid.
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView unpaidAgain = again.findViewById(R.id.order_unpaid_recycler_view);
        RecyclerView paid = again.findViewById(R.id.order_paid_recycler_view);
        idleUntil(() -> paid.getAdapter().getItemCount() == 1, 10000);
        // Once the paid list has the order, the unpaid list must be empty.
        assertEquals(0, unpaidAgain.getAdapter().getItemCount());
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(TestSupport.listText(paid).contains("正面管教：温和而坚定"));
    }

    // ---- rules ----

    @Test
    public void withdrawalShowsOnlyTheNoticeAndMovesNoMoney() {
        ApiServer server = TestSupport.server();
        TestSupport.logIn("13800000001", "teach123");
        double money = Double.parseDouble(server.account("13800000001").get("money"));
        EarningActivity earning = Robolectric.buildActivity(EarningActivity.class).setup().get();
        // withdraw_cash only opens a notice dialog, which must mention 请到电脑端提现 and 500元.
        earning.findViewById(R.id.withdraw_cash).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        String text = screenText(notice.getWindow().getDecorView());
        assertTrue(text, text.contains("请到电脑端提现") && text.contains("500元"));
        notice.findViewById(R.id.ok).performClick();
        // The wait lets any request the ok button might have queued reach the server.
        idleFor(300);
        assertEquals(money, Double.parseDouble(server.account("13800000001").get("money")), 0.001);
        // No walletOutput call carries _userId "1". Together with the unchanged money, this shows
        // the ok button sends nothing.
        assertTrue(server.calls("/User/walletOutput").stream().noneMatch(c -> "1".equals(c.get("_userId"))));
    }

    @Test
    public void unpaidWeChatOrAlipayTopUpLeavesTheBalanceUnchanged() {
        ApiServer server = TestSupport.server();
        String phone = newUser("13700052004");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        idleUntil(() -> text(wallet, R.id.tv_overage).equals("0.0"), 10000);
        // The popup is fetched once and reused for both attempts, since the same window is shown
        // each time.
        PopupWindow popup = field(wallet, "payMenuPopup");
        RecyclerView methods = (RecyclerView) popup.getContentView().findViewById(R.id.recycle_view);

        // WeChat is not installed: no order is made.
        wallet.findViewById(R.id.order_btn).performClick();
        // Row 0 is WeChat, and without it installed the app toasts the wx_setup string.
        clickRow(methods, 0);
        idleFor(200);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wx_setup), ShadowToast.getTextOfLatestToast());
        // The WeChat attempt creates no order on the server.
        assertTrue(server.orders(server.userId(phone)).isEmpty());

        // Alipay answers without paying: the order stays unpaid, no coins.
        wallet.findViewById(R.id.order_btn).performClick();
        // No result status is set for this Alipay call, and the app toasts 支付失败.
        clickRow(methods, 1);
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The order from the Alipay attempt exists but keeps status created.
        assertEquals("created", server.orders(server.userId(phone)).get(0).get("status"));
        assertEquals(0, server.coin(phone), 0.001);
        // The balance on screen stays 0.0 without a reload.
        assertEquals("0.0", text(wallet, R.id.tv_overage));
    }

    @Test
    public void cancellingAnUnpaidOrderRemovesIt() {
        ApiServer server = TestSupport.server();
        String phone = newUser("13700052005");
        // A wxpay order for course 104, left unpaid.
        String orderId = call("/Order/createOrder", server.tokenFor(phone), "targetType", "course", "targetId", "104", "payment", "wxpay")
                .get("orderId").getAsString();
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView unpaid = orders.findViewById(R.id.order_unpaid_recycler_view);
        idleUntil(() -> unpaid.getAdapter().getItemCount() == 1, 10000);

        // The delete button in row 0 cancels the order.
        clickInRow(unpaid, 0, R.id.delete);
        idleUntil(() -> unpaid.getAdapter().getItemCount() == 0, 10000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server keeps the order with status cancelled. Only the list row disappears.
        assertEquals("cancelled", server.orders(server.userId(phone)).get(0).get("status"));
        // The last cancelOrder call carries this order's id.
        assertEquals(orderId, server.calls("/Order/cancelOrder").get(server.calls("/Order/cancelOrder").size() - 1).get("orderId"));
    }

    // ---- downloads ----

    @Test
    public void downloadLessonsOnWifiThenPlayThemOffline() {
        ApiServer server = TestSupport.server();
        // a free course downloads without joining, as the app opens the picker for it
        String phone = newUser("13700052006");
        // On WiFi, the download starts without any prompt.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        DownloadAllActivity all = Robolectric.buildActivity(DownloadAllActivity.class,
                downloadAllIntent("101", "0-3岁宝宝科学养育指南", "4", "video")).setup().get();
        RecyclerView lessons = all.findViewById(R.id.recycle_view);
        // The picker lists the course's three lessons from the server.
        idleUntil(() -> lessons.getAdapter().getItemCount() == 3, 10000);
        assertTrue(TestSupport.listText(lessons).contains("新生儿睡眠规律"));

        // right_layout selects every lesson, and the size line counts them.
        all.findViewById(R.id.right_layout).performClick();
        assertTrue(text(all, R.id.total_size).startsWith("已选择 3门课时"));
        // Starting the download finishes the picker and starts DownloadActivity.
        all.findViewById(R.id.download_all_btn).performClick();
        assertTrue(all.isFinishing());
        Intent next = shadowOf(all).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        // The course row is stored and the lessons really come from the server's media URLs.
        idleUntil(() -> DownloadManager.getInstance().getFinished().size() == 3, 20000);
        // Exactly one course row is stored in CourseDao for the downloaded lessons.
        assertEquals(1, new CourseDao(RuntimeEnvironment.getApplication()).queryAllCourses().size());

        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, next).setup().get();
        // The downloaded tab lists the finished course.
        downloads.findViewById(R.id.downloaded).performClick();
        idleFor(200);
        RecyclerView done = downloads.findViewById(R.id.my_downloaded_recycle_view);
        assertTrue(TestSupport.listText(done).contains("0-3岁宝宝科学养育指南"));
        // Row 0 is the only downloaded course, and it opens DownloadDetailActivity.
        clickRow(done, 0);
        Intent detailIntent = shadowOf(downloads).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        // The music service is hosted before the detail screen is built, since the detail screen's
        // player is read at the end.
        TestSupport.hostMusicService();
        org.robolectric.android.controller.ActivityController<DownloadDetailActivity> detailScreen =
                Robolectric.buildActivity(DownloadDetailActivity.class, detailIntent).setup();
        DownloadDetailActivity detail = detailScreen.get();
        RecyclerView offline = detail.findViewById(R.id.recycle_view);
        String rows = TestSupport.listText(offline);
        assertTrue(rows, rows.contains("新生儿睡眠规律") && rows.contains("语言启蒙从何开始"));
        // The video lesson is found by title, because the row order is not assumed.
        int video = positionOf(offline, "新生儿睡眠规律");
        clickRow(offline, video);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // Building the player confirms the intent starts VideoPlayerActivity without failing.
        Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        // the player keeps no completion listener of a closed detail screen
        detailScreen.pause().stop().destroy();
        // After the detail screen is destroyed, the player manager holds no completion listener.
        assertEquals(null, com.jallerex.feimooc.musiclib.MusicPlayerManager.getInstance(detail).getCompletionListener());
    }

    @Test
    public void onMobileDataWithWifiStateOnDownloadAsksFirst() {
        ApiServer server = TestSupport.server();
        String phone = newUser("13700052007");
        // The course is bought and marked paid first, so its lessons are available to this user.
        JsonObject order = call("/Order/createOrder", server.tokenFor(phone), "targetType", "course", "targetId", "104", "payment", "alipay");
        assertTrue(server.markPaid(order.get("orderId").getAsString()));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // wifi_state true, with mobile data active, makes the download button ask first.
        SpUtils.getDefault().putBoolean2("wifi_state", true);
        DownloadAllActivity all = Robolectric.buildActivity(DownloadAllActivity.class,
                downloadAllIntent("104", "绘本里的情绪课", "2", "video")).setup().get();
        RecyclerView lessons = all.findViewById(R.id.recycle_view);
        idleUntil(() -> lessons.getAdapter().getItemCount() == 2, 10000);
        all.findViewById(R.id.right_layout).performClick();

        all.findViewById(R.id.download_all_btn).performClick();
        // The latest dialog is the question 当前无wifi，是否开启流量播放或下载？.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(screenText(ask.getWindow().getDecorView()).contains("当前无wifi，是否开启流量播放或下载？"));
        // While the question is open, the picker stays open and starts nothing.
        assertTrue(!all.isFinishing() && shadowOf(all).getNextStartedActivity() == null);

        // Confirming finishes the picker and stores wifi_state as false.
        ask.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(all.isFinishing());
        // getBoolean defaults to true here, so this passes only if false was really stored.
        assertTrue(!SpUtils.getDefault().getBoolean("wifi_state", true));
        // Downloads start after the confirm, and OkDownload must hold a task under key "1031".
        idleUntil(() -> OkDownload.getInstance().getTask("1031") != null, 5000);
    }

    @Test
    public void downloadListRefusedWithCode300OpensLogin() {
        // Only the stub server is started, and no user is logged in.
        TestSupport.server();
        // Logged out: no token, and the server answers 300 (请先登录).
        SpUtils.getDefault().putBoolean2("isLogin", false);
        // With isLogin false and a blank token, the lesson list request is answered with 300.
        SpUtils.getDefault().putString2("token", "");
        DownloadAllActivity all = Robolectric.buildActivity(DownloadAllActivity.class,
                downloadAllIntent("101", "0-3岁宝宝科学养育指南", "4", "video")).setup().get();
        // The 300 answer finishes the picker.
        idleUntil(all::isFinishing, 10000);
        // The 300 answer also starts LoginActivity and toasts 请先登录.
        assertEquals(LoginActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws ClassCastException.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        // A short idle first lets pending layout run, so the row at that position is bound before
        // it is clicked.
        idleFor(50);
        rowAt(list, position).performClick();
    }

    /** What scrolling to the end of the list does: the refresh layout calls its load-more listener. */
    private static void loadMore(SmartRefreshLayout refresh) {
        ((OnLoadMoreListener) field(refresh, "mLoadMoreListener")).onLoadMore(refresh);
    }

    /**
     * Like clickRow, but it clicks the child view with the given id inside the row.
     */
    private static void clickInRow(RecyclerView list, int position, int id) {
        idleFor(50);
        rowAt(list, position).findViewById(id).performClick();
    }

    /** The intent VideoDetailActivity's 批量下载 builds: courseId and the course's DownloadLessons. */
    private static Intent downloadAllIntent(String courseId, String title, String lessonNum, String mode) {
        // The course object carries an image URL on the stub server and price "0".
        DownloadLessons course = new DownloadLessons();
        course.setCourseId(courseId);
        course.setTitle(title);
        course.setImgUrl(TestSupport.server().baseUrl() + "/files/img/c" + courseId + ".png");
        course.setLessonNum(lessonNum);
        course.setCourseMode(mode);
        course.setPrice("0");
        // An explicit intent for DownloadAllActivity, with the course under the extra "lessons".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadAllActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessons", course);
        return intent;
    }

    /**
     * Every test that calls this replaces the active network seen by the app.
     */
    private static void setNetwork(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is reported as connected and available, with subtype 0 and the given type.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    /**
     * Returns the adapter position of the row showing the title, as found by rowWith.
     */
    private static int positionOf(RecyclerView list, String title) {
        return list.getChildAdapterPosition(rowWith(list, title));
    }
}
