/*
 * Robolectric tests of orders and learning records in the older app, each comparing what the
 * screens show with the test server's own state. logInOld() gives the user id that
 * server().orders(uid) and server().members(uid) use to read the server side. buyIntent() builds
 * the intent the course page's buy button would build. openOrders() and myCourses() open the tab
 * screens as the app does. fragment() and waitShown() find a tab's fragment by type and wait for
 * its text, and status() reads an order's status from the server.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.waitText;
import static com.jallerex.feimooc.older.OlderSupport.logInOld;
import static com.jallerex.feimooc.older.OlderSupport.postV2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.CreateOrderActivity;
import com.jallerex.feimooc.activity.MyOrderActivity;
import com.jallerex.feimooc.activity.MyTabActivity;
import com.jallerex.feimooc.activity.OrderDetialActivity;
import com.jallerex.feimooc.activity.RecentLearningActiviry;
import com.jallerex.feimooc.bean.OneCourseBean;
import com.jallerex.feimooc.fragment.AllOrderFragment;
import com.jallerex.feimooc.fragment.ClassFragment;
import com.jallerex.feimooc.fragment.FinishLearnFragment;
import com.jallerex.feimooc.fragment.LearningFragment;
import com.jallerex.feimooc.fragment.PayingOrderFragment;
import com.jallerex.feimooc.utils.LoadingDialog;
import com.jallerex.feimooc.utils.SpUtils;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Orders (create, lists, unpaid WeChat pay, cancel, buy again) and recent learning and the learning/finished lists. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderTest {
    /**
     * The title the create-order and order screens show for course 102.
     */
    private static final String COURSE = "家庭理财入门30讲";

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void orderCreatedListedLeftUnpaidCancelledAndBoughtAgain() {
        String uid = logInOld("13913130001");
        CreateOrderActivity create = start(CreateOrderActivity.class, buyIntent("102"));
        waitText(create, COURSE);
        // Committing creates the order on the server and opens the order's detail screen.
        click(create.findViewById(R.id.commit));
        Intent detailIntent = next(create, OrderDetialActivity.class);
        // This user has just one order, so index 0 is the one created.
        Map<String, String> order = server().orders(uid).get(0);
        assertEquals(order.get("orderId"), detailIntent.getBundleExtra("bundle").getString("orderId"));
        // The order is for course 102 and starts in the "created" status.
        assertEquals("102 created", order.get("targetId") + " " + order.get("status"));

        // The orders screen runs under a controller so it can be stopped now and restarted later
        // to reload its lists.
        ActivityController<MyOrderActivity> orders = openOrders();
        waitShown(orders.get(), AllOrderFragment.class, COURSE);
        waitShown(orders.get(), PayingOrderFragment.class, COURSE);
        orders.pause().stop();

        // The detail screen also runs under a controller so it can be paused and resumed.
        ActivityController<OrderDetialActivity> detailScreen = Robolectric.buildActivity(OrderDetialActivity.class, detailIntent).setup();
        OrderDetialActivity detail = detailScreen.get();
        waitText(detail, "待支付");
        // the order rows show the creation time as the detail shows it
        String created = ((TextView) detail.findViewById(R.id.create_date)).getText().toString();
        // The creation time has the form yyyy-MM-dd HH:mm:ss, and the All list must show exactly
        // the same string.
        assertTrue(created, created.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")
                && screenText(fragment(orders.get(), AllOrderFragment.class).getView()).contains(created));
        // On an unpaid order this button starts a WeChat payment; under Robolectric the payment
        // call fails with a toast, but the server has already recorded the payment as wxpay and
        // left the order created.
        click(detail.findViewById(R.id.buy_again));
        idleUntil(() -> "调用支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("created wxpay", status(uid, order.get("orderId")) + " " + server().orders(uid).get(0).get("payment"));

        click(detail.findViewById(R.id.cancel_order));
        waitText(detail, "已取消");
        assertEquals("cancelled", status(uid, order.get("orderId")));
        // Resuming after the cancel must not leave the loading dialog showing once 1000 ms have
        // passed.
        detailScreen.pause().resume();
        idleFor(1000);
        assertFalse("still loading", TestSupport.<LoadingDialog>field(detail, "loadingDialog").isShowing());
        // Restarting the orders screen reloads it: All shows the order as cancelled, and the
        // unpaid list drops it.
        orders.restart().resume();
        waitShown(orders.get(), AllOrderFragment.class, "已取消");
        idleUntil(() -> !screenText(fragment(orders.get(), PayingOrderFragment.class).getView()).contains(COURSE), 10000);

        // On a cancelled order the same button opens a new create-order screen instead of paying.
        click(detail.findViewById(R.id.buy_again));
        CreateOrderActivity again = start(CreateOrderActivity.class, next(detail, CreateOrderActivity.class));
        waitText(again, COURSE);
        click(again.findViewById(R.id.commit));
        next(again, OrderDetialActivity.class);
        List<Map<String, String>> all = server().orders(uid);
        // Buying again adds a second order rather than reopening the first.
        assertEquals("102 created", all.get(1).get("targetId") + " " + all.get(1).get("status"));
    }

    @Test
    public void noOrderForAJoinedOrAFreeCourse() {
        String uid = logInOld("13913130002");
        String token = SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
        // The order for course 105 is created and marked paid straight on the server, so the
        // member owns 105 before the screen tries.
        postV2("/Order/createOrder", token, "targetId", "105", "targetType", "course");
        assertTrue(server().markPaid(server().orders(uid).get(0).get("orderId")));
        // Course 105 is now owned and course 101 is free; each must be refused with its toast, and
        // the screen stays open.
        for (String[] c : new String[][]{{"105", "您已购买过该内容"}, {"101", "免费内容无需购买"}}) {
            CreateOrderActivity create = start(CreateOrderActivity.class, buyIntent(c[0]));
            click(create.findViewById(R.id.commit));
            // String.valueOf turns a missing toast into "null", so the wait continues rather than
            // throwing.
            idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(c[1]), 10000);
            assertFalse(create.isFinishing());
        }
        // Only the order made through the API exists, so neither refusal created one.
        assertEquals(1, server().orders(uid).size());
    }

    @Test
    public void anOrderCancelledElsewhereCannotBePaid() {
        String uid = logInOld("13913130003");
        String token = SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
        // The regex replaces the whole reply with its first "id" value, for example a reply
        // containing "id":"a1" becomes a1.
        String id = postV2("/Order/createOrder", token, "targetId", "106", "targetType", "course").replaceAll(".*\"id\":\"(\\w+)\".*", "$1");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", id);
        intent.putExtra("bundle", bundle);
        OrderDetialActivity detail = start(OrderDetialActivity.class, intent);
        waitText(detail, "待支付");
        // The order is cancelled through the API while the screen still shows it as unpaid.
        TestSupport.call("/Order/cancelOrder", token, "orderId", id);
        click(detail.findViewById(R.id.buy_again));
        // Paying the stale order must be refused by the server's check, not by the screen.
        idleUntil(() -> "订单已支付或已取消".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("cancelled", status(uid, id));
    }

    @Test
    public void joinedCourseInRecentLearningAndSplitIntoLearningAndFinished() {
        String uid = logInOld("13913130004");
        String token = SpUtils.getString(RuntimeEnvironment.getApplication(), "token");
        // The join must succeed; the reply text contains 200.
        assertTrue(postV2("/Course/addLearn", token, "courseId", "101").contains("200"));
        // The course title is read from the server's courses table so the test does not hard-code
        // it.
        String title = server().all("courses").stream().filter(c -> "101".equals(c.get("id"))).findFirst().get().get("title");

        MainActivity main = OlderSupport.startMain();
        // The title bar's right button on the course tab opens recent learning.
        click(fragment(main, ClassFragment.class).getView().findViewById(R.id.title_btn_right));
        RecentLearningActiviry recent = start(RecentLearningActiviry.class, next(main, RecentLearningActiviry.class));
        waitText(recent, title);

        FragmentActivity tab = myCourses();
        waitShown(tab, LearningFragment.class, title);
        assertFalse(screenText(fragment(tab, FinishLearnFragment.class).getView()).contains(title));

        // Every lesson whose parent is course 101 is marked finished with a last watch time of 60.
        for (Map<String, String> l : server().all("lessons"))
            if ("course".equals(l.get("parentKind")) && "101".equals(l.get("parentId")))
                TestSupport.call("/Lesson/updateWatchTime", token, "lessonId", l.get("lessonId"), "status", "finished", "lastWatchTime", "60");
        // A new tab screen is opened so the lists load again after the lessons changed.
        tab = myCourses();
        waitShown(tab, FinishLearnFragment.class, title);
        assertFalse(screenText(fragment(tab, LearningFragment.class).getView()).contains(title));
        // Joining left one membership, for course 101.
        assertEquals("course 101", server().members(uid).get(0).get("targetType") + " " + server().members(uid).get(0).get("targetId"));
    }

    /** The intent ClassDetialActivity's buy button builds: bundle "bundle" with the course of C/getCourse and source 0. */
    private static Intent buyIntent(String courseId) {
        Bundle bundle = new Bundle();
        // The course comes from the server's getCourse reply, parsed the way the app parses it;
        // source 0 matches the course page's buy button.
        bundle.putSerializable("course", new Gson().fromJson(postV2("/Course/getCourse", null, "courseId", courseId), OneCourseBean.class).getCourse());
        bundle.putInt("source", 0);
        return new Intent().putExtra("bundle", bundle);
    }

    /** MyTabActivity as WoFragment's 我的课程 opens it. */
    private static MyTabActivity myCourses() {
        Bundle bundle = new Bundle();
        // The userCourese state makes the tab screen open on the member's courses.
        bundle.putSerializable("state", MyTabActivity.TabState.userCourese);
        return start(MyTabActivity.class, new Intent().putExtra("bundle", bundle));
    }

    /** 我的订单 tapped on MyTabActivity; the screen it opens, kept under a controller to pause and resume it. */
    private static ActivityController<MyOrderActivity> openOrders() {
        MyTabActivity tab = myCourses();
        click(tab.findViewById(R.id.title_text_right));
        // The orders screen starts from the intent the tab screen fired, under a controller.
        return Robolectric.buildActivity(MyOrderActivity.class, next(tab, MyOrderActivity.class)).setup();
    }

    /**
     * Returns the first fragment of the given type that the activity's support fragment manager
     * holds, or fails the test.
     */
    private static Fragment fragment(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits up to 10000 ms for the fragment to show text; if the wait fails, the rethrown error
     * carries the fragment's whole text.
     */
    private static void waitShown(FragmentActivity a, Class<? extends Fragment> type, String text) {
        try {
            idleUntil(() -> screenText(fragment(a, type).getView()).contains(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " does not show " + text + "\n" + screenText(fragment(a, type).getView()));
        }
    }

    /**
     * Reads one order's status from the server by its id.
     */
    private static String status(String uid, String orderId) {
        return server().orders(uid).stream().filter(o -> orderId.equals(o.get("orderId"))).findFirst().get().get("status");
    }
}
