/*
 * Runs account flows through the real screens under Robolectric, backed by the stub ApiServer. The
 * server records each SMS code it sends (read back with lastSmsCode), keeps accounts and logs
 * every request. A test usually registers its own phone, then types and clicks through a screen.
 * It then waits with idleUntil for the screen to finish or the server to answer, and asserts on
 * the login state stored in SpUtils and on the server's records. A screen opened from another is
 * rebuilt from the intent that screen started, by start or by buildActivity with
 * getNextStartedActivity, because Robolectric only records started intents.
 */
package com.jallerex.feimooc.login;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.lastCall;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.register;
import static com.jallerex.feimooc.TestSupport.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.home.fragment.PersonFragment;
import com.jallerex.feimooc.home.ui.HomeActivity;
import com.jallerex.feimooc.login.ui.ForgetPasswordActivity;
import com.jallerex.feimooc.login.ui.LoginActivity;
import com.jallerex.feimooc.login.ui.ResetPasswordActivity;
import com.jallerex.feimooc.mine.AboutUsActivity;
import com.jallerex.feimooc.mine.AccountInfoActivity;
import com.jallerex.feimooc.mine.AccountSafetyActivity;
import com.jallerex.feimooc.mine.CancellationAccountActivity;
import com.jallerex.feimooc.mine.EditNickNameActivity;
import com.jallerex.feimooc.mine.EditPasswordActivity;
import com.jallerex.feimooc.mine.EditPhoneNumberActivity;
import com.jallerex.feimooc.mine.FeedbackActivity;
import com.jallerex.feimooc.mine.MyWalletActivity;
import com.jallerex.feimooc.mine.SafeIdentityActivity;
import com.jallerex.feimooc.mine.SettingActivity;
import com.jallerex.feimooc.utils.SpUtils;
import com.jallerex.feimooc.utils.UserDataStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

/**
 * Account jobs through their screens: log in (password, SMS code, WeChat), register, reset and change
 * the password or phone, log out, profile, badges, feedback and settings. Phones 137000002yy are this
 * class's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @After
    public void settle() {
        TestSupport.settle();
    }

    /**
     * Set in setUp; tests read SMS codes, accounts, tokens and call logs from it.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        // Each test holds the server before anything it builds sends a request.
        server = TestSupport.server();
    }

    /** 我的 → 点击登录 → password login; the home tab then re-validates the secret key and keeps the login. */
    @Test
    public void passwordLoginFromMeTabStaysLoggedIn() {
        String phone = "13700000201";
        register(phone, "pass201");
        // register leaves the phone logged in, as logoutFromSettings relies on, so clear2 wipes
        // the stored login and the me tab starts at 点击登录.
        SpUtils.getDefault().clear2();

        HomeActivity home = TestSupport.startFromSplash();
        PersonFragment me = personTab(home);
        assertTrue(screenText(me.getView()).contains("点击登录"));
        click(me.getView().findViewById(R.id.head_layout));
        // Rebuilds LoginActivity from the intent home started when the head area was tapped.
        LoginActivity login = start(LoginActivity.class, home);
        typeAndClick(login, R.id.phone_et, phone, R.id.password_et, "pass201", R.id.login_btn);
        idleUntil(login::isFinishing, 10000);

        assertTrue(SpUtils.getDefault().getBoolean("isLogin"));
        assertEquals(server.secretKey(phone), SpUtils.getDefault().getString("secret_key"));
        // The me tab updates without reopening; the name masks the middle of the phone, so
        // 13700000201 shows as 137****0201.
        assertTrue(screenText(me.getView()).contains("学员137****0201"));

        click(home.findViewById(R.id.home_layout));
        // Opening the home tab sends secretKeyLogin; the wait also needs the sent key to be this
        // phone's current key, so an earlier call with another key doesn't satisfy it.
        idleUntil(() -> !server.calls("/User/secretKeyLogin").isEmpty()
                && server.secretKey(phone).equals(lastCall("/User/secretKeyLogin").get("secretKey")), 10000);
        idleFor(500);
        assertTrue(SpUtils.getDefault().getBoolean("isLogin"));
        // The revalidation keeps the login and stores this account's id.
        assertEquals(server.userId(phone), SpUtils.getDefault().getString("user_id"));
    }

    /** 验证码登录 — the code is sent, the button counts down 60 s, and the code logs in (a new number gets an account). */
    @Test
    public void smsCodeLoginWithCountdown() {
        String phone = "13700000202";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching to code login shows the code button and hides forgot-password.
        click(login.findViewById(R.id.code_login_layout));
        assertEquals(View.VISIBLE, login.findViewById(R.id.code_tv).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.forget_password_tv).getVisibility());
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        TextView codeTv = login.findViewById(R.id.code_tv);
        click(codeTv);
        idleUntil(() -> server.lastSmsCode(phone) != null, 10000);
        // 1.1 s after the send the 60 s countdown has ticked, so the text matches 5Xs后重发 and the
        // button is not clickable.
        idleFor(1100);
        assertTrue(codeTv.getText().toString(), codeTv.getText().toString().matches("5\\ds后重发"));
        assertFalse(codeTv.isClickable());

        // In code mode the code goes into password_et; field2 of 0 skips a second field.
        typeAndClick(login, R.id.password_et, server.lastSmsCode(phone), 0, null, R.id.login_btn);
        idleUntil(login::isFinishing, 10000);
        assertTrue(SpUtils.getDefault().getBoolean("isLogin"));
        // The new number ends up with an account whose id is stored as user_id.
        assertEquals(server.userId(phone), SpUtils.getDefault().getString("user_id"));
    }

    /** Without WeChat installed the WeChat button only shows the wx_setup hint. */
    @Test
    public void wechatLoginWithoutWechatShowsHint() {
        // Built with no intent, so LoginActivity opens in its default password mode.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.wechat_login));
        idleFor(100);
        assertEquals(login.getString(R.string.wx_setup), ShadowToast.getTextOfLatestToast());
        // The screen stays open and no login is stored.
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getDefault().getBoolean("isLogin"));
    }

    /** 登录 → 注册 (type 2): phone, code, password; registering logs in and closes both screens. */
    @Test
    public void registerFromLoginScreen() {
        String phone = "13700000203";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The header's right action starts ForgetPasswordActivity with type 2, its register mode.
        click(login.findViewById(R.id.right_tv_layout));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("type", -1));
        // Building with the recorded intent gives the screen the extras the login screen sent.
        ForgetPasswordActivity register = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        assertTrue(screenText(register.getWindow().getDecorView()).contains("用户协议"));

        ((TextView) register.findViewById(R.id.phone_et)).setText(phone);
        click(register.findViewById(R.id.code_tv));
        idleUntil(() -> server.lastSmsCode(phone) != null, 10000);
        typeAndClick(register, R.id.code_et, server.lastSmsCode(phone), R.id.password_et, "pass203", R.id.login_btn);
        idleUntil(register::isFinishing, 10000);

        assertNotNull(server.account(phone));
        assertTrue(SpUtils.getDefault().getBoolean("isLogin"));
        assertEquals(server.userId(phone), SpUtils.getDefault().getString("user_id"));
        // Registering also finishes the login screen that opened it.
        assertTrue(login.isFinishing());
    }

    /** 忘记密码 (type 0) → code → 下一步 → ResetPasswordActivity → the new password works. */
    @Test
    public void resetForgottenPassword() {
        String phone = "13700000204";
        register(phone, "pass204");
        SpUtils.getDefault().clear2();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.forget_password_tv));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("type", -1));
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
        assertEquals("下一步", ((TextView) forget.findViewById(R.id.login_btn)).getText().toString());

        ((TextView) forget.findViewById(R.id.phone_et)).setText(phone);
        // register already left a code recorded for this phone, so the wait below looks for a
        // different code, not just any.
        String registerCode = server.lastSmsCode(phone);
        click(forget.findViewById(R.id.code_tv));
        idleUntil(() -> !registerCode.equals(server.lastSmsCode(phone)), 10000);
        typeAndClick(forget, R.id.code_et, server.lastSmsCode(phone), 0, null, R.id.login_btn);
        // peekNextStartedActivity leaves the intent in place for getNextStartedActivity below.
        idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null, 10000);
        Intent resetIntent = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), resetIntent.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
        typeAndClick(reset, R.id.new_password_et, "newpw204", R.id.again_password_et, "newpw204", R.id.login_btn);
        idleUntil(reset::isFinishing, 10000);
        // Handing the reset screen's RESULT_OK back to forget makes it finish, closing the whole
        // chain.
        shadowOf(forget).receiveResult(resetIntent, Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());

        // Logging in with the new password proves the server stored it.
        TestSupport.logIn(phone, "newpw204");
        assertEquals(server.userId(phone), SpUtils.getDefault().getString("user_id"));
    }

    /** 设置 → 退出登录 ends the session on the server and clears the login. */
    @Test
    public void logoutFromSettings() {
        String phone = "13700000205";
        register(phone, "pass205");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View logout = setting.findViewById(R.id.logout);
        // register left the user logged in, so logout is shown.
        assertEquals(View.VISIBLE, logout.getVisibility());
        click(logout);
        idleUntil(setting::isFinishing, 10000);

        assertFalse(SpUtils.getDefault().getBoolean("isLogin"));
        // Logout empties the stored token and sends logout with this user's id as _userId.
        assertEquals("", SpUtils.getDefault().getString("token"));
        assertEquals(server.userId(phone), lastCall("/User/logout").get("_userId"));
        // A new settings screen hides logout once logged out.
        assertEquals(View.GONE, Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.logout).getVisibility());
    }

    /** 账号与安全 → verify the old phone by SMS → change the password, then the phone number; cancellation notice. */
    @Test
    public void changePasswordAndPhoneNumber() {
        String phone = "13700000206", newPhone = "13700000207";
        register(phone, "pass206");
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();

        click(safety.findViewById(R.id.safety_password));
        // Each protected change starts with SafeIdentityActivity, which verifies the old phone by
        // code and then starts the editor.
        SafeIdentityActivity verify = verifyOldPhone(shadowOf(safety).getNextStartedActivity(), phone);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(EditPasswordActivity.class.getName(), next.getComponent().getClassName());
        EditPasswordActivity editPassword = Robolectric.buildActivity(EditPasswordActivity.class, next).setup().get();
        typeAndClick(editPassword, R.id.new_password, "newpw206", R.id.confirm_new_password, "newpw206", R.id.login);
        idleUntil(editPassword::isFinishing, 10000);
        // The new password must log in.
        TestSupport.logIn(phone, "newpw206");

        click(safety.findViewById(R.id.safety_phone));
        verify = verifyOldPhone(shadowOf(safety).getNextStartedActivity(), phone);
        next = shadowOf(verify).getNextStartedActivity();
        assertEquals(EditPhoneNumberActivity.class.getName(), next.getComponent().getClassName());
        EditPhoneNumberActivity editPhone = Robolectric.buildActivity(EditPhoneNumberActivity.class, next).setup().get();
        ((TextView) editPhone.findViewById(R.id.new_phone_num)).setText(newPhone);
        click(editPhone.findViewById(R.id.get_password));
        // The code goes to the new phone and is read back by that number.
        idleUntil(() -> server.lastSmsCode(newPhone) != null, 10000);
        typeAndClick(editPhone, R.id.password, server.lastSmsCode(newPhone), 0, null, R.id.verify);
        idleUntil(editPhone::isFinishing, 10000);
        // userId(newPhone) finds the account by its new number, and its phone field must equal it.
        assertEquals(newPhone, server.account(server.userId(newPhone)).get("phone"));

        click(safety.findViewById(R.id.safety_cancellation));
        assertEquals(CancellationAccountActivity.class.getName(), shadowOf(safety).getNextStartedActivity().getComponent().getClassName());
    }

    /** 我的 → 头像 → 个人资料: a new nickname, and an avatar picked from a file, reach the server and the screen. */
    @Test
    public void editNicknameAndAvatar() throws Exception {
        String phone = "13700000208";
        register(phone, "pass208");
        HomeActivity home = TestSupport.startFromSplash();
        click(personTab(home).getView().findViewById(R.id.head_layout));
        // The controller is kept so the screen can be paused and resumed later to reload the
        // profile.
        ActivityController<AccountInfoActivity> infoScreen = Robolectric.buildActivity(AccountInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        AccountInfoActivity info = infoScreen.get();
        assertTrue(screenText(info.getWindow().getDecorView()).contains("学员137****0208"));

        click(info.findViewById(R.id.account_nick_name_layout));
        EditNickNameActivity nick = start(EditNickNameActivity.class, info);
        typeAndClick(nick, R.id.nick_name, "小航妈妈208", 0, null, R.id.save);
        idleUntil(nick::isFinishing, 10000);
        assertEquals("小航妈妈208", server.account(phone).get("nickname"));
        // A pause and resume makes the screen show the saved nickname.
        infoScreen.pause().resume();
        assertTrue(screenText(info.getWindow().getDecorView()).contains("小航妈妈208"));

        // Writes picked.png into the app's cache dir for the picker result to point at.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        click(info.findViewById(R.id.account_avatar_layout));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Replays the picker's answer as a file Uri for picked.png.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idleUntil(() -> server.account(phone).get("avatar") != null, 10000);
        // Waits until the latest toast is no longer 更新成功; the final one must be 更改成功.
        idleUntil(() -> !"更新成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        // The stored user data's medium avatar equals the value the server saved.
        assertEquals(server.account(phone).get("avatar"), UserDataStorage.getUserData().getMediumAvatar());
    }

    /** 我的 shows the profile, the unread count on the message row and the same count on the tab dot. */
    @Test
    public void profileAndUnreadBadges() {
        String phone = "13700000212";
        register(phone, "pass212");
        HomeActivity home = TestSupport.startFromSplash();
        View root = personTab(home).getView();
        // The message row turns visible once the unread count from getNews arrives.
        idleUntil(() -> root.findViewById(R.id.news_info_layout).getVisibility() == View.VISIBLE, 10000);

        assertTrue(screenText(root).contains("学员137****0212"));
        // A plain learner shows neither the VIP badge nor the teacher row.
        assertEquals(View.GONE, root.findViewById(R.id.vip_type).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.teach_layout).getVisibility());
        String unread = ((TextView) root.findViewById(R.id.news_info_num)).getText().toString();
        assertTrue(unread, Integer.parseInt(unread) > 0);
        assertEquals(View.VISIBLE, home.getNewsTipTv().getVisibility());
        // The home tab dot shows the same unread number as the me tab.
        assertEquals(unread, home.getNewsTipTv().getText().toString());
        assertFalse(server.calls("/User/getNews").isEmpty());

        // the find tab's dot comes with the login reply once a followed teacher has news
        assertEquals(View.GONE, home.getNewsFindTv().getVisibility());
        // Sends /User/follow with this user's token and toId 1 without any screen; logging in
        // again then brings the find tab's dot.
        TestSupport.call("/User/follow", server.tokenFor(phone), "toId", "1");
        TestSupport.logIn(phone, "pass212");
        idleFor(200);
        assertEquals(View.VISIBLE, home.getNewsFindTv().getVisibility());
    }

    /** 我的 → 意见反馈 → the text reaches U/addOpinion under the user, and the screen closes. */
    @Test
    public void sendFeedback() {
        String phone = "13700000209";
        register(phone, "pass209");
        HomeActivity home = TestSupport.startFromSplash();
        click(personTab(home).getView().findViewById(R.id.feedback_layout));
        FeedbackActivity feedback = start(FeedbackActivity.class, home);

        // An empty submit only toasts 请输入反馈内容 and leaves the screen open.
        click(feedback.findViewById(R.id.feedback_submit));
        idleFor(100);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        typeAndClick(feedback, R.id.feedback_content, "希望增加夜间模式 209", 0, null, R.id.feedback_submit);
        idleUntil(feedback::isFinishing, 10000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Scans all feedback rows; stored turns true only if one row has both this text and this
        // user's id.
        boolean stored = false;
        for (Map<String, String> row : server.all("feedback")) {
            stored |= row.get("content").equals("希望增加夜间模式 209") && server.userId(phone).equals(row.get("userId"));
        }
        assertTrue(stored);
    }

    /** Settings — wifi and notification switches, clear cache after confirm, update check, about, account, version. */
    @Test
    public void changeSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.logout).getVisibility());
        // Logged out, settings hides logout, and the version label reads 3.5.1.
        assertEquals("当前版本为: 3.5.1", ((TextView) setting.findViewById(R.id.app_version)).getText().toString());

        CheckBox wifi = setting.findViewById(R.id.switch_wifi), notification = setting.findViewById(R.id.switch_notification);
        // Both switches start on, and each tap must store false; the default of true means an
        // unwritten key fails too.
        assertTrue(wifi.isChecked() && notification.isChecked());
        click(wifi);
        click(notification);
        assertFalse(SpUtils.getDefault().getBoolean("wifi_state", true));
        assertFalse(SpUtils.getDefault().getBoolean("notification_state", true));

        click(setting.findViewById(R.id.setting_clear_cache));
        // Clearing the cache first asks in a dialog; only ok clears it, toasts and resets the size
        // to 0KB.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.findViewById(R.id.ok));
        idleFor(100);
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0KB", ((TextView) setting.findViewById(R.id.cache_size)).getText().toString());

        click(setting.findViewById(R.id.setting_update));
        // The update check keeps settings open.
        assertFalse(setting.isFinishing());
        click(setting.findViewById(R.id.setting_about));
        AboutUsActivity about = start(AboutUsActivity.class, setting);
        assertTrue(screenText(about.getWindow().getDecorView()).contains("版本 3.5.1"));
        click(setting.findViewById(R.id.setting_account));
        assertEquals(AccountSafetyActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        // A new settings screen shows wifi off, so the choice is kept.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.switch_wifi)).isChecked());
    }

    // ---- rules and error paths ----

    /** Logged out, every entry of 我的 but 设置 opens the login screen first. */
    @Test
    public void meTabEntriesNeedLoginExceptSettings() {
        // No login is set up here, so the me tab starts logged out.
        HomeActivity home = TestSupport.startFromSplash();
        View root = personTab(home).getView();
        // For each of the seven entries the started intent must target LoginActivity; the resource
        // entry name labels a failing id.
        for (int id : new int[]{R.id.head_layout, R.id.shopping_layout, R.id.wallet_layout, R.id.message_layout,
                R.id.my_focus_layout, R.id.feedback_layout, R.id.reward_layout}) {
            click(root.findViewById(id));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(home.getResources().getResourceEntryName(id), LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // Settings opens directly even without a login.
        click(root.findViewById(R.id.my_setting_layout));
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the shopping entry opens MyWalletActivity instead of login.
        TestSupport.logIn("13900000010", "abc123");
        click(root.findViewById(R.id.shopping_layout));
        assertEquals(MyWalletActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A badly formed phone number sends no code; a wrong SMS code is refused and leaves the user logged out. */
    @Test
    public void badPhoneAndWrongSmsCodeAreRefused() {
        String phone = "13700000210";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.code_login_layout));
        ((TextView) login.findViewById(R.id.phone_et)).setText("2370000021");
        click(login.findViewById(R.id.code_tv));
        idleFor(100);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.code_tv).isClickable());

        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        click(login.findViewById(R.id.code_tv));
        idleUntil(() -> server.lastSmsCode(phone) != null, 10000);
        // Picks a code that is sure to differ from the real one: 000000, or 111111 when the real
        // code is 000000.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        typeAndClick(login, R.id.password_et, wrong, 0, null, R.id.login_btn);
        idleUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getDefault().getBoolean("isLogin"));
        // The refused code login creates no account for the number.
        assertNull(server.account(phone));
    }

    /** A code request the server refuses (a code was sent under a minute ago) puts the code button back at once. */
    @Test
    public void refusedCodeRequestResetsTheCodeButton() {
        String phone = "13700000213";
        // Requests a code straight from the server first, so the screen's request within the same
        // minute is refused.
        TestSupport.call("/User/smsSendToNoPwd", null, "phoneNumber", phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.code_login_layout));
        ((TextView) login.findViewById(R.id.phone_et)).setText(phone);
        TextView codeTv = login.findViewById(R.id.code_tv);
        click(codeTv);
        idleUntil(() -> "验证码发送过于频繁，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // The button goes back to 获取验证码 and is clickable at once instead of counting down.
        assertEquals("获取验证码", codeTv.getText().toString());
        assertTrue(codeTv.isClickable());
    }

    /** New passwords must be 5–20 characters and typed the same twice, on reset and on change. */
    @Test
    public void newPasswordsMustMatchAndHaveFiveToTwentyCharacters() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        TextView resetBtn = reset.findViewById(R.id.login_btn);
        // A button id of 0 skips the click, so only whether the button is clickable is checked;
        // four characters is too short.
        typeAndClick(reset, R.id.new_password_et, "abcd", R.id.again_password_et, "abcd", 0);
        assertFalse(resetBtn.isClickable());
        // Five characters pass the length check but differ in the last one.
        typeAndClick(reset, R.id.new_password_et, "abcde", R.id.again_password_et, "abcdf", 0);
        assertFalse(resetBtn.isClickable());
        // Five matching characters, the lower bound, make the button clickable.
        typeAndClick(reset, R.id.new_password_et, "abcde", R.id.again_password_et, "abcde", 0);
        assertTrue(resetBtn.isClickable());

        // before counts modifyPassword calls so far; the mismatch must add none.
        int before = server.calls("/User/modifyPassword").size();
        EditPasswordActivity edit = Robolectric.buildActivity(EditPasswordActivity.class).setup().get();
        // The change screen accepts the click and refuses with a toast instead of a disabled
        // button.
        typeAndClick(edit, R.id.new_password, "abcdef", R.id.confirm_new_password, "abcdeg", R.id.login);
        idleFor(100);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, server.calls("/User/modifyPassword").size());
    }

    /** A stored secret key the server no longer accepts clears the login when the home tab opens. */
    @Test
    public void invalidSecretKeyClearsLoginOnHomeTab() {
        String phone = "13700000211";
        register(phone, "pass211");
        // putString2 overwrites the stored key with one the server doesn't know.
        SpUtils.getDefault().putString2("secret_key", "expired-key-211");
        HomeActivity home = TestSupport.startFromSplash();
        PersonFragment me = personTab(home);
        // Until the home tab checks the key, the me tab still shows the login.
        assertTrue(screenText(me.getView()).contains("学员137****0211"));

        click(home.findViewById(R.id.home_layout));
        idleUntil(() -> !SpUtils.getDefault().getBoolean("isLogin"), 10000);
        idleFor(200);
        // The login, the token and the name shown are all reset.
        assertEquals("", SpUtils.getDefault().getString("token"));
        assertEquals("点击登录", ((TextView) me.getView().findViewById(R.id.name)).getText().toString());
    }

    /** The VIP badge comes from the stored profile (status 2, type 3 = year); the 我教的课 row shows only for ROLE_TEACHER. */
    @Test
    public void vipBadgeAndTeacherRowFollowTheProfile() {
        // This seeded account's stored profile gives the VIP badge with its 2030-12-31 expiry and
        // no teacher row.
        TestSupport.logIn("13900000011", "abc123");
        HomeActivity home = TestSupport.startFromSplash();
        View root = personTab(home).getView();
        assertTrue(screenText(root).contains("2030-12-31到期"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.vip_type).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.teach_layout).getVisibility());

        // clear2 drops the first login before the teacher account logs in.
        SpUtils.getDefault().clear2();
        TestSupport.logIn("13800000003", "teach123");
        home = TestSupport.startFromSplash();
        root = personTab(home).getView();
        // The teacher account shows the teacher row and no VIP badge.
        assertEquals(View.VISIBLE, root.findViewById(R.id.teach_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.vip_type).getVisibility());
    }

    // ---- helpers ----

    /** SafeIdentityActivity from the intent: get the code sent to the old phone, type it, 下一步. */
    private SafeIdentityActivity verifyOldPhone(Intent intent, String phone) {
        SafeIdentityActivity verify = Robolectric.buildActivity(SafeIdentityActivity.class, intent).setup().get();
        // The screen shows the old phone it verifies.
        assertTrue(screenText(verify.getWindow().getDecorView()).contains(phone));
        String before = server.lastSmsCode(phone);
        click(verify.findViewById(R.id.code_tv));
        // Waits for a code that differs from before, which may be null or a code left by register.
        idleUntil(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before), 10000);
        typeAndClick(verify, R.id.code_et, server.lastSmsCode(phone), 0, null, R.id.btn_next);
        // The screen finishes after 下一步 and leaves the editor's intent to be read by the caller.
        idleUntil(verify::isFinishing, 10000);
        return verify;
    }

    private static PersonFragment personTab(HomeActivity home) {
        // Taps the me tab and waits 300 ms for the switch, then searches the fragments; the test
        // fails if no PersonFragment is attached.
        click(home.findViewById(R.id.person_layout));
        idleFor(300);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonFragment) {
                return (PersonFragment) f;
            }
        }
        throw new AssertionError("no PersonFragment");
    }

    /** The screen `from` started last, built with the intent it was started with. */
    private static <T extends Activity> T start(Class<T> type, Activity from) {
        // next checks the last intent from `from` targets type, and the screen is built with that
        // intent so its extras arrive.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Types into one or two fields, then clicks (ids of 0 are skipped). */
    private static void typeAndClick(Activity activity, int field1, String text1, int field2, String text2, int button) {
        ((TextView) activity.findViewById(field1)).setText(text1);
        if (field2 != 0) {
            ((TextView) activity.findViewById(field2)).setText(text2);
        }
        // A button of 0 lets a test type without clicking, for checks on whether the button became
        // clickable.
        if (button != 0) {
            click(activity.findViewById(button));
        }
    }
}
