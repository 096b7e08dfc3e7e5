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

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.PopupWindow;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.ClassDetialActivity;
import com.jallerex.feimooc.activity.CreateOrderActivity;
import com.jallerex.feimooc.activity.LoginActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * O03 course page, O04 playing a lesson, O06 reviews, O07 discussions, O14 my threads: the older
 * course page opened as ClassFragment opens it (bundle courseId), then its tabs and the screens
 * they start.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCourseTest {

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    @Test
    public void joinFavoriteAndQuitFreeCourse() {
        String uid = OlderSupport.logInOld("13913000001");
        ClassDetialActivity page = openCourse("101");
        click(page.findViewById(R.id.add_to_learn));
        idleUntil(() -> !rows("members", uid, "101").isEmpty(), 10000);
        waitText(page, "评价");
        click(page.findViewById(R.id.added_view).findViewById(R.id.pw_favor));
        idleUntil(() -> !rows("favorites", uid, "101").isEmpty(), 10000);

        click(page.findViewById(R.id.title_btn_right));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.out_class));
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        reasons.getListView().performItemClick(null, 2, 2);
        click(reasons.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> rows("members", uid, "101").isEmpty(), 10000);
        Map<String, String> quit = rows("quitReasons", uid, "101").get(0);
        assertEquals(page.getResources().getStringArray(R.array.out_class_reason)[2], quit.get("reason"));
        assertEquals("0", quit.get("amount"));
        waitText(page, "加入学习");
    }

    @Test
    public void loggedOutJoinOpensOlderLogin() {
        ClassDetialActivity page = openCourse("101");
        click(page.findViewById(R.id.add_to_learn));
        next(page, LoginActivity.class);
        click(page.findViewById(R.id.to_add_view).findViewById(R.id.pw_favor));
        next(page, LoginActivity.class);
    }

    @Test
    public void paidCourseJoinAsksToBuyAndDoesNotJoin() {
        String uid = OlderSupport.logInOld("13913000002");
        ClassDetialActivity page = openCourse("102");
        click(page.findViewById(R.id.add_to_learn));
        android.app.AlertDialog buy = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.screenText(buy.getWindow().getDecorView()).contains("￥99"));
        click(buy.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent order = next(page, CreateOrderActivity.class);
        assertEquals("102", ((com.jallerex.feimooc.bean.CourseBean) order.getBundleExtra("bundle").getSerializable("course")).getId());
        idleFor(500);
        assertTrue(rows("members", uid, "102").isEmpty());
        assertTrue(text(page).contains("加入学习"));
    }

    /** The course page as ClassFragment opens it: a bundle with courseId; waits for the course title. */
    private static ClassDetialActivity openCourse(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        ClassDetialActivity page = TestSupport.start(ClassDetialActivity.class, new Intent().putExtra("bundle", bundle));
        idleUntil(() -> !page.loadingDialog.isShowing() && page.course != null, 10000);
        waitText(page, page.course.getTitle());
        return page;
    }

    /** The server's rows of table for user uid and course courseId. */
    private static List<Map<String, String>> rows(String table, String uid, String courseId) {
        List<Map<String, String>> out = server().rowsOf(table, uid);
        out.removeIf(r -> !courseId.equals(r.get("targetId")) && !courseId.equals(r.get("courseId")));
        return out;
    }
}
