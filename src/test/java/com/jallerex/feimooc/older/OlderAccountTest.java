/*
 * Robolectric tests drive the older account screens against the test server that TestSupport
 * reaches. They cover registration, the forgotten-password flow, login, the settings and me tab,
 * and notices. Each test starts activities and types into compound row views through type. It taps
 * buttons, then polls with idleUntil until the server's records, the SpUtils preferences, a toast
 * or a view reach the expected value. Results from one activity are handed back to the activity
 * that started it with receiveResult, using the intent that next returned. Server accounts, stored
 * preferences and toasts are shared across steps, and tearDown settles them after each test.
 */
package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.find;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.logIn;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.registerOnServer;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.text;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.MainActivity;
import com.jallerex.feimooc.activity.AllCoursesActivity;
import com.jallerex.feimooc.activity.AnnouncementActivity;
import com.jallerex.feimooc.activity.ForgetActivity;
import com.jallerex.feimooc.activity.InputActivity;
import com.jallerex.feimooc.activity.MyTabActivity;
import com.jallerex.feimooc.activity.SettingActivity;
import com.jallerex.feimooc.bean.AnnouncementBean;
import com.jallerex.feimooc.fragment.WoFragment;
import com.jallerex.feimooc.servers.RequestServer;
import com.jallerex.feimooc.activity.LoginActivity;
import com.jallerex.feimooc.activity.RegisterActivity;
import com.jallerex.feimooc.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's account screens, its me tab and settings, announcements and notice polling. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    /**
     * JUnit runs this after every test, whether the test passed or failed.
     */
    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /** Register through the older screens (SMS code from the server), then the running program's v3 login takes it. */
    @Test
    public void registerFromLoginScreenThenV3LogIn() {
        // Each test here uses a distinct phone number, so the accounts it creates on the server
        // are its own.
        String phone = "13913110001";
        LoginActivity login = start(LoginActivity.class, null);
        // The right-hand title text on the login screen is the way into registration; next returns
        // the intent the login screen started.
        click(login.findViewById(R.id.title_text_right));
        Intent toRegister = next(login, RegisterActivity.class);
        // Registration is started with a copy of the intent, so the original toRegister can still
        // be matched when the result is handed back to the login screen.
        RegisterActivity reg = start(RegisterActivity.class, new Intent(toRegister));
        type(reg, R.id.phone_view, phone);
        click(reg.findViewById(R.id.code_view).findViewById(R.id.get_code));
        // Only the server knows the SMS code, so the test waits up to ten seconds for the server
        // to record one for this phone.
        idleUntil(() -> server().lastSmsCode(phone) != null, 10000);
        type(reg, R.id.code_view, server().lastSmsCode(phone));
        type(reg, R.id.pwd_view, "old123");
        click(reg.findViewById(R.id.btn_register));
        // The registration screen finishing is the sign of success; the stored login state is
        // checked only after that.
        idleUntil(reg::isFinishing, 10000);
        assertTrue(SpUtils.getBoolean(app(), "login"));
        String token = SpUtils.getString(app(), "token");
        // The stored token must belong to a server session whose userId is this phone's user.
        assertTrue(server().all("sessions").stream().anyMatch(x -> token.equals(x.get("token")) && server().userId(phone).equals(x.get("userId"))));
        assertEquals(phone, SpUtils.getString(app(), "user_account"));
        assertFalse("password kept on the device", SpUtils.getDefault().contains("user_password"));
        // Registration's result code is handed back to the login screen, which must then finish on
        // its own.
        shadowOf(login).receiveResult(toRegister, shadowOf(reg).getResultCode(), null);
        assertTrue(login.isFinishing());
        // The password set on the older screen must also work with TestSupport.logIn.
        logIn(phone, "old123");
    }

    /** The password eye shows the password as visible text; the field stays a text field. */
    @Test
    public void passwordEyeKeepsTextField() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        EditText pwd = reg.findViewById(R.id.pwd_view).findViewById(R.id.edit_content);
        // right_img inside the password row is the eye toggle.
        click(reg.findViewById(R.id.pwd_view).findViewById(R.id.right_img));
        // The input type packs a class and a variation into one int, so each is masked out and
        // checked on its own.
        assertEquals(InputType.TYPE_CLASS_TEXT, pwd.getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    /** With the server out of reach the SMS code request fails: a toast, and the code button can be tapped again. */
    @Test
    public void failedSmsRequestResetsCodeButton() {
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.phone_view, "13913110031");
        TextView getCode = reg.findViewById(R.id.code_view).findViewById(R.id.get_code);
        String base = System.getProperty("api.base");
        // Port 1 on loopback is unreachable, so the SMS request fails to connect.
        System.setProperty("api.base", "http://127.0.0.1:1");
        try {
            click(getCode);
            waitToast(reg.getString(R.string.fail_connect));
        } finally {
            // The address is restored in finally, so it comes back even when waitToast throws.
            System.setProperty("api.base", base);
        }
        // After the failure the button must accept taps again and show the retry label.
        assertTrue(getCode.isClickable());
        assertEquals("重新获取", getCode.getText().toString());
    }

    /** Forgotten password (SMS code, then the new password), then the login screen takes the new one. */
    @Test
    public void forgottenPasswordThenLogIn() {
        String phone = "13913110002";
        registerOnServer(phone);
        ForgetActivity forget = start(ForgetActivity.class, null);
        type(forget, R.id.phone_view, phone);
        click(forget.findViewById(R.id.code_view).findViewById(R.id.get_code));
        waitToast("验证码已发送");
        type(forget, R.id.code_view, server().lastSmsCode(phone));
        click(forget.findViewById(R.id.btn_ensure));
        // Once the code is accepted, the same activity shows a reset form containing pwd_view; its
        // appearance is what the test waits for.
        idleUntil(() -> forget.findViewById(R.id.pwd_view) != null, 10000);
        // Both steps have a btn_ensure, so the reset form is taken from pwd_view's parent and its
        // own button is found inside it.
        View reset = (View) forget.findViewById(R.id.pwd_view).getParent();
        type(forget, R.id.pwd_view, "new456");
        click(reset.findViewById(R.id.btn_ensure));
        idleUntil(forget::isFinishing, 10000);
        // After the reset, the old password abc123 gets password_error from the v2 login.
        assertTrue(OlderSupport.postV2("/User/login", null, "_username", phone, "_password", "abc123").contains("password_error"));
        LoginActivity login = logInOnScreen(phone, "new456");
        idleUntil(login::isFinishing, 10000);
        assertTrue(SpUtils.getBoolean(app(), "login"));
        // userInfo holds the server's profile text, so it must contain the account's nickname.
        assertTrue(SpUtils.getString(app(), "userInfo").contains(server().account(phone).get("nickname")));
        assertFalse("password kept on the device", SpUtils.getDefault().contains("user_password"));
    }

    /** Login rules: empty fields are not sent, a wrong password and an unknown number are told apart. */
    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndUnknownNumber() {
        String phone = "13913110003";
        registerOnServer(phone);
        // An empty password is refused before any request, so the toast is already there without
        // waiting.
        LoginActivity login = logInOnScreen(phone, "");
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        login = logInOnScreen(phone, "wrong99");
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean(app(), "login"));
        // The number has no account; its error arrives in a dialog rather than a toast, so the
        // latest dialog's text is polled.
        logInOnScreen("13913119999", "abc123");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该号码未注册"), 10000);
    }

    /** SMS rules: a wrong code is refused at registration and at the forgotten-password check. */
    @Test
    public void wrongSmsCodeIsRefused() {
        String phone = "13913110004";
        RegisterActivity reg = start(RegisterActivity.class, null);
        type(reg, R.id.phone_view, phone);
        click(reg.findViewById(R.id.code_view).findViewById(R.id.get_code));
        waitToast("验证码已发送");
        // wrong gives a code that differs from the one sent in its last digit.
        type(reg, R.id.code_view, wrong(server().lastSmsCode(phone)));
        type(reg, R.id.pwd_view, "old123");
        click(reg.findViewById(R.id.btn_register));
        waitToast("验证码错误或已过期");
        assertFalse(reg.isFinishing());
        // A refused code must leave no account behind on the server.
        assertEquals(null, server().account(phone));
        // The code that was sent still works after a wrong attempt on the same screen.
        type(reg, R.id.code_view, server().lastSmsCode(phone));
        click(reg.findViewById(R.id.btn_register));
        idleUntil(reg::isFinishing, 10000);
        ForgetActivity forget = start(ForgetActivity.class, null);
        type(forget, R.id.phone_view, phone);
        click(forget.findViewById(R.id.code_view).findViewById(R.id.get_code));
        waitToast("验证码已发送");
        type(forget, R.id.code_view, wrong(server().lastSmsCode(phone)));
        click(forget.findViewById(R.id.btn_ensure));
        waitToast("验证码错误或已过期");
        // pwd_view being absent shows that the reset form never appeared.
        assertEquals(null, forget.findViewById(R.id.pwd_view));
    }

    /** The me tab shows the nickname; settings change it (server stores it) and upload a picked picture as the avatar. */
    @Test
    public void settingsChangeNicknameAndAvatar() throws Exception {
        String phone = "13913110011";
        OlderSupport.logInOld(phone);
        MainActivity main = OlderSupport.startMain();
        View me = meTab(main);
        // The me tab's nickname must equal the one the server stores for the account.
        assertEquals(server().account(phone).get("nickname"), ((TextView) me.findViewById(R.id.nick_name)).getText().toString());
        click(me.findViewById(R.id.title_btn_right));
        // title_btn_right on the me tab opens the settings.
        SettingActivity setting = start(SettingActivity.class, next(main, SettingActivity.class));
        click(setting.findViewById(R.id.nickname_view));
        Intent toInput = next(setting, InputActivity.class);
        // The input screen is started with a copy of the intent; toInput is kept for handing the
        // result back.
        InputActivity input = start(InputActivity.class, new Intent(toInput));
        ((EditText) input.findViewById(R.id.ans_and_dis_item)).setText("旧版新昵称");
        click(input.findViewById(R.id.title_text_right));
        // The input screen finishes only after the server has saved the nickname, so the server
        // value is checked right after.
        idleUntil(input::isFinishing, 10000);
        assertEquals("旧版新昵称", server().account(phone).get("nickname"));
        // The input screen's result code and data go back to the settings screen, which then shows
        // the new name; the me tab view, still attached, must show it too.
        shadowOf(setting).receiveResult(toInput, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        waitText(setting, "旧版新昵称");
        assertEquals("旧版新昵称", ((TextView) me.findViewById(R.id.nick_name)).getText().toString());

        click(setting.findViewById(R.id.img_view));
        // The avatar row opens a dialog, and its gallery option starts a pick for a result.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从图库选择"));
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        File picture = new File(app().getCacheDir(), "picked.png");
        // A real 16 by 16 PNG is written to the cache directory, so the app has an actual image
        // file to read and upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gallery is registered under the authority "media", the MediaStore authority, so queries
        // on the picked URI reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.path = picture.getAbsolutePath();
        // The result URI is the pick URI with row id 7 appended; Gallery answers with the same
        // path whatever row is asked for.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(pick.getData(), "7")));
        idleUntil(() -> server().account(phone).get("avatar") != null, 10000);
        String avatar = server().account(phone).get("avatar");
        // The server stores the uploaded avatar as a URL under its own /files/avatar/ path.
        assertTrue(avatar.startsWith(server().baseUrl() + "/files/avatar/"));
        idleUntil(() -> SpUtils.getString(app(), "userInfo").contains(avatar), 10000);
    }

    /** Favorites and taught courses lists; logging out clears the stored login and ends the server session. */
    @Test
    public void favoritesTaughtListAndLogout() {
        String phone = "13913110012";
        OlderSupport.logInOld(phone);
        // The token is kept so the test can check afterwards that logging out removed its server
        // session.
        String token = SpUtils.getString(app(), "token");
        // Course 101 is favorited through the v2 API before the me tab loads, so the favorites
        // list has one entry.
        OlderSupport.postV2("/Course/favoriteCourse", token, "courseId", "101");
        MainActivity main = OlderSupport.startMain();
        View me = meTab(main);
        click(me.findViewById(R.id.item_collect));
        AllCoursesActivity favorites = start(AllCoursesActivity.class, next(main, AllCoursesActivity.class));
        waitText(favorites, "0-3岁宝宝科学养育指南");
        Bundle teacher = new Bundle();
        teacher.putString("id", "1");
        // With teacher id 1 in its bundle, AllCoursesActivity lists that teacher's courses, which
        // include the same course.
        AllCoursesActivity taught = start(AllCoursesActivity.class, new Intent().putExtra("bundle", teacher));
        waitText(taught, "0-3岁宝宝科学养育指南");

        click(me.findViewById(R.id.title_btn_right));
        SettingActivity setting = start(SettingActivity.class, next(main, SettingActivity.class));
        click(setting.findViewById(R.id.logout_view));
        // Logging out waits for the positive button of the confirmation dialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> !SpUtils.getBoolean(app(), "login"), 10000);
        // After logout the token is stored as an empty string.
        assertEquals("", SpUtils.getString(app(), "token"));
        assertFalse(server().all("sessions").stream().anyMatch(x -> token.equals(x.get("token"))));
        // The still-attached me tab falls back to the login prompt text, and the settings screen
        // hides its logout row.
        assertEquals(main.getString(R.string.mine_login_text), ((TextView) me.findViewById(R.id.nick_name)).getText().toString());
        assertEquals(View.GONE, setting.findViewById(R.id.logout_view).getVisibility());
    }

    /** Settings rules: logged out, no polling starts and the nickname row asks for a login; an empty or all-digit nickname is not sent. */
    @Test
    public void settingsRulesLoggedOutAndNickname() {
        String phone = "13913110013";
        MainActivity main = OlderSupport.startMain();
        // polling consumes the queue of started services, so null here means nothing started
        // RequestServer while logged out.
        assertEquals(null, polling());
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting.findViewById(R.id.nickname_view));
        // next checks that the nickname row started LoginActivity while logged out.
        next(setting, LoginActivity.class);
        OlderSupport.logInOld(phone);
        String nickname = server().account(phone).get("nickname");
        // The settings screen is started again once the user is logged in.
        setting = start(SettingActivity.class, null);
        click(setting.findViewById(R.id.nickname_view));
        InputActivity input = start(InputActivity.class, next(setting, InputActivity.class));
        // Tapping save with an empty field gives the commit_no_data toast.
        click(input.findViewById(R.id.title_text_right));
        waitToast(main.getString(R.string.commit_no_data));
        ((EditText) input.findViewById(R.id.ans_and_dis_item)).setText("2024");
        click(input.findViewById(R.id.title_text_right));
        waitToast(main.getString(R.string.nickename_all_number));
        // The pause gives any request that was sent time to reach the server before the nickname
        // is compared.
        idleFor(300);
        assertFalse(input.isFinishing());
        assertEquals(nickname, server().account(phone).get("nickname"));
    }

    /**
     * A course's announcements (the ended one after the marker); MainActivity starts the
     * polling service when logged in, and a notice the user has not seen puts the red dot on the me tab
     * and on the information screen's notices tab.
     */
    @Test
    public void announcementsAndNoticePolling() {
        String phone = "13913110021";
        OlderSupport.logInOld(phone);
        MainActivity main = OlderSupport.startMain();
        // The left compound drawable of item_information is where the red dot appears.
        TextView information = meTab(main).findViewById(R.id.item_information);
        // the information screen, open before the course is joined, gets the dot on its notices tab too
        click(information);
        // The controller is kept so the tab screen can be torn down at the end; the pause lets its
        // tabs load before the course is joined.
        ActivityController<MyTabActivity> tabs = Robolectric.buildActivity(MyTabActivity.class, next(main, MyTabActivity.class)).setup();
        idleFor(800);
        // Joining course 101 makes its notices count for this user.
        assertTrue(OlderSupport.postV2("/Course/addLearn", SpUtils.getString(app(), "token"), "courseId", "101").contains("200"));
        Bundle course = new Bundle();
        course.putString("courseId", "101");
        AnnouncementActivity notices = start(AnnouncementActivity.class, new Intent().putExtra("bundle", course));
        waitText(notices, "本周六晚八点直播答疑");
        String shown = text(notices);
        // The ended marker's text must sit between the running notice and the ended one in the
        // screen text.
        int ended = shown.indexOf(notices.getString(R.string.adapter_announcement_ended));
        assertTrue(shown, shown.indexOf("本周六晚八点直播答疑") < ended && ended < shown.indexOf("第二章课件已更新"));

        // Robolectric records a started service without running it, so the service is built from
        // the recorded intent, then created and given one start command with flags 0 and startId
        // 1.
        ServiceController<RequestServer> polling = Robolectric.buildService(RequestServer.class, polling()).create().startCommand(0, 1);
        // Drawables loaded from the same resource share one ConstantState, so comparing by
        // identity tells whether the red icon is shown.
        Drawable.ConstantState red = main.getResources().getDrawable(R.drawable.ic_information_red).getConstantState();
        assertFalse(red == information.getCompoundDrawables()[0].getConstantState());
        idleUntil(() -> red == information.getCompoundDrawables()[0].getConstantState(), 15000);
        CharSequence noticesTab = ((TabLayout) tabs.get().findViewById(R.id.tab_view)).getTabAt(1).getText();
        // Tab 1's label must be Spanned and carry exactly one ImageSpan, the dot.
        assertEquals(1, ((Spanned) noticesTab).getSpans(0, noticesTab.length(), ImageSpan.class).length);
        // Both the tab screen and the service are destroyed, so neither keeps running after this
        // test.
        tabs.pause().stop().destroy();
        polling.destroy();
    }

    /** A course whose notices the server does not give (unknown course) shows the error view with its retry button, not the empty text. */
    @Test
    public void unreadableNoticesShowErrorView() {
        Bundle course = new Bundle();
        course.putString("courseId", "999");
        // Course 999 has no notices on the server, so loading its notices fails.
        AnnouncementActivity notices = start(AnnouncementActivity.class, new Intent().putExtra("bundle", course));
        waitText(notices, "加载失败");
        assertTrue(text(notices).contains("重新加载"));
        assertFalse(text(notices).contains(notices.getString(R.string.announcement_empty)));
    }

    /** More than a page of notices, the ended marker on the first page: loading more adds the rest, each notice once. */
    @Test
    public void noticesLoadMorePastEndedMarker() throws Exception {
        // course 106 has no notices in the seed: one running, ten ended (server rows added as the seed's are)
        long now = System.currentTimeMillis() / 1000;
        // The loop runs for i from 0 to 10, giving 11 notices with ids 960 to 9610.
        Set<String> ids = new HashSet<>();
        for (int i = 0; i <= 10; i++) {
            ids.add("96" + i);
            // time is now minus i hours, so i equal to 0 is the newest. endTime is five days ahead
            // for i equal to 0, the only running notice, and i days back otherwise; for example, i
            // equal to 3 ends 259200 seconds ago.
            OlderSupport.addRow("courseNotices", "noticeId", "96" + i, "courseId", "106", "title", "公告" + i,
                    "content", "第" + i + "条公告", "time", now - 3600 * i, "endTime", now + 86400L * (i == 0 ? 5 : -i));
        }
        Bundle course = new Bundle();
        course.putString("courseId", "106");
        AnnouncementActivity notices = start(AnnouncementActivity.class, new Intent().putExtra("bundle", course));
        ListView list = notices.findViewById(R.id.can_content_view);
        // The first page has 11 rows: the running notice, the ended marker and nine ended notices.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11, 10000);
        // The marker is the row at position 1, and it has no bean.
        assertEquals(null, list.getAdapter().getItem(1));
        notices.onLoadMore();
        // The first load more adds the last ended notice, which makes 12 rows.
        idleUntil(() -> list.getAdapter().getCount() == 12, 10000);
        // A second load more has nothing left to add; the pause gives it time to show any
        // duplicate.
        notices.onLoadMore();
        idleFor(500);
        List<String> shown = new ArrayList<>();
        // Null items (the marker) are skipped, so the list holds only notice ids.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) != null) {
                shown.add(((AnnouncementBean) list.getAdapter().getItem(i)).getId());
            }
        }
        assertEquals(11, shown.size());
        // Eleven ids that are equal as a set to the 11 seeded ids means each notice appears
        // exactly once.
        assertEquals(ids, new HashSet<>(shown));
    }

    /** The system's media store as the gallery's answer reaches it: the picked row's file path. */
    public static class Gallery extends ContentProvider {
        /**
         * path is static because Robolectric creates the provider instance itself; the test sets
         * it before handing the pick result back.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // addRow needs one value per column, so this answers a one-column projection with
            // path, whichever column the app names.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is ever written through this provider: insert returns null, and delete and
            // update each report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The start of the notice polling service that the app asked for, or null. */
    private static Intent polling() {
        // getNextStartedService removes each intent it returns, so any services queued before
        // RequestServer's intent are dropped by this search.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(RequestServer.class.getName())) {
                return i;
            }
        }
        return null;
    }

    /** Opens MainActivity's me tab and returns WoFragment's view. */
    private static View meTab(MainActivity main) {
        // rb_mine switches MainActivity to the me tab; the short idle lets the fragment attach
        // before the fragment list is searched.
        click(main.findViewById(R.id.rb_mine));
        idleFor(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WoFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static LoginActivity logInOnScreen(String phone, String password) {
        // The login screen is returned without waiting, so callers wait for a toast, a dialog or
        // the screen finishing.
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.phone_view, phone);
        type(login, R.id.pwd_view, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    private static void type(Activity a, int row, String s) {
        // Each form row is a compound view whose text field has the id edit_content.
        View r = a.findViewById(row);
        // A missing row fails here with a clear assertion rather than a cast or
        // NullPointerException.
        assertNotNull(r);
        ((EditText) r.findViewById(R.id.edit_content)).setText(s);
        // The short idle lets main-looper work posted by the text change run.
        idleFor(20);
    }

    private static void waitToast(String s) {
        try {
            // Only the latest toast is compared, so an earlier toast with the same text that has
            // since been replaced does not count.
            idleUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()), 10000);
        } catch (AssertionError e) {
            // The failure message names the toast that was expected and the one last shown.
            throw new AssertionError("no toast " + s + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String wrong(String code) {
        // The last digit is set to 1 if it was 0 and to 0 otherwise; for example, 123450 becomes
        // 123451 and 123456 becomes 123450, so the result always differs from the code.
        return code.endsWith("0") ? code.substring(0, code.length() - 1) + "1" : code.substring(0, code.length() - 1) + "0";
    }

    private static Context app() {
        // SpUtils reads and writes preferences through this Robolectric application context.
        return RuntimeEnvironment.getApplication();
    }
}
