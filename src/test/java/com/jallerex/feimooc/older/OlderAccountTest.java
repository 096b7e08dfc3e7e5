package com.jallerex.feimooc.older;

import static com.jallerex.feimooc.TestSupport.click;
import static com.jallerex.feimooc.TestSupport.idleFor;
import static com.jallerex.feimooc.TestSupport.idleUntil;
import static com.jallerex.feimooc.TestSupport.logIn;
import static com.jallerex.feimooc.TestSupport.next;
import static com.jallerex.feimooc.TestSupport.registerOnServer;
import static com.jallerex.feimooc.TestSupport.server;
import static com.jallerex.feimooc.TestSupport.start;
import static com.jallerex.feimooc.TestSupport.screenText;
import static com.jallerex.feimooc.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jallerex.feimooc.R;
import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.activity.ForgetActivity;
import com.jallerex.feimooc.activity.LoginActivity;
import com.jallerex.feimooc.activity.RegisterActivity;
import com.jallerex.feimooc.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** O11, O12, O08: the older version's account screens, its me tab and settings, announcements and notice polling. */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    @After
    public void tearDown() {
        TestSupport.settle();
    }

    /** O11: register through the older screens (SMS code from the server), then the running program's v3 login takes it. */
    @Test
    public void registerFromLoginScreenThenV3LogIn() {
        String phone = "13913110001";
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.title_text_right));
        RegisterActivity reg = start(RegisterActivity.class, next(login, RegisterActivity.class));
        type(reg, R.id.phone_view, phone);
        click(reg.findViewById(R.id.code_view).findViewById(R.id.get_code));
        idleUntil(() -> server().lastSmsCode(phone) != null, 10000);
        type(reg, R.id.code_view, server().lastSmsCode(phone));
        type(reg, R.id.pwd_view, "old123");
        click(reg.findViewById(R.id.btn_register));
        idleUntil(reg::isFinishing, 10000);
        assertTrue(SpUtils.getBoolean(app(), "login"));
        String token = SpUtils.getString(app(), "token");
        assertTrue(server().all("sessions").stream().anyMatch(x -> token.equals(x.get("token")) && server().userId(phone).equals(x.get("userId"))));
        assertEquals(phone, SpUtils.getString(app(), "user_account"));
        logIn(phone, "old123");
    }

    /** O11: forgotten password (SMS code, then the new password), then the login screen takes the new one. */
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
        idleUntil(() -> forget.findViewById(R.id.pwd_view) != null, 10000);
        View reset = forget.findViewById(R.id.pwd_view).getParent() instanceof View ? (View) forget.findViewById(R.id.pwd_view).getParent() : null;
        type(forget, R.id.pwd_view, "new456");
        click(reset.findViewById(R.id.btn_ensure));
        idleUntil(forget::isFinishing, 10000);
        LoginActivity login = logInOnScreen(phone, "new456");
        idleUntil(login::isFinishing, 10000);
        assertTrue(SpUtils.getBoolean(app(), "login"));
        assertTrue(SpUtils.getString(app(), "userInfo").contains(server().account(phone).get("nickname")));
    }

    /** Login rules: empty fields are not sent, a wrong password and an unknown number are told apart. */
    @Test
    public void loginRefusesEmptyFieldsWrongPasswordAndUnknownNumber() {
        String phone = "13913110003";
        registerOnServer(phone);
        LoginActivity login = logInOnScreen(phone, "");
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        login = logInOnScreen(phone, "wrong99");
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean(app(), "login"));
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
        type(reg, R.id.code_view, wrong(server().lastSmsCode(phone)));
        type(reg, R.id.pwd_view, "old123");
        click(reg.findViewById(R.id.btn_register));
        waitToast("验证码错误或已过期");
        assertFalse(reg.isFinishing());
        assertEquals(null, server().account(phone));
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
        assertEquals(null, forget.findViewById(R.id.pwd_view));
    }

    private static LoginActivity logInOnScreen(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.phone_view, phone);
        type(login, R.id.pwd_view, password);
        click(login.findViewById(R.id.btn_login));
        return login;
    }

    private static void type(Activity a, int row, String s) {
        View r = a.findViewById(row);
        assertNotNull(r);
        ((EditText) r.findViewById(R.id.edit_content)).setText(s);
        idleFor(20);
    }

    private static void waitToast(String s) {
        try {
            idleUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + s + ", last: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static String wrong(String code) {
        return code.endsWith("0") ? code.substring(0, code.length() - 1) + "1" : code.substring(0, code.length() - 1) + "0";
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
