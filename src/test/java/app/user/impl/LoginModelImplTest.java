/*
 * Runs registration and password login through the real models against the server replacement,
 * with each model's single reply recorded in an Answer and awaited on the main looper.
 * Registration uses the SMS code the server last issued. Stored user info is then cleared, so the
 * login's own writes are what gets checked. A wrong password must come back as an error carrying
 * the server's message.
 */
package app.user.impl;

import static com.jallerex.feimooc.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jallerex.feimooc.TestSupport;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

/** Registering with the SMS code, logging in, and a wrong password, through the program's own models. */
@RunWith(RobolectricTestRunner.class)
public class LoginModelImplTest {

    @After
    public void settle() {
        // Waits for outstanding requests so that no late reply reaches the next test's screens.
        TestSupport.settle();
    }

    /** Records the one answer a model gives its view. */
    static class Answer<T> implements DataView<T> {
        /**
         * code stays null until a reply arrives; 200 marks showData, and any other value is the
         * code passed to showError.
         */
        T data;
        Integer code;
        String message;

        @Override
        public void showData(T data) {
            this.data = data;
            this.code = 200;
        }

        @Override
        public void showError(int code, String msg) {
            this.code = code;
            this.message = msg;
        }

        Answer<T> await() {
            // Runs the main looper until either callback has fired, failing after 10 s.
            idleUntil(() -> code != null, 10000);
            return this;
        }
    }

    @Test
    public void registersWithTheSmsCodeThenLogsInAndRefusesAWrongPassword() {
        ApiServer server = TestSupport.server();
        RegisterModelImpl register = new RegisterModelImpl();
        Answer<Object> sms = new Answer<>();
        register.sendRegisterSms("13700000001", (DataView) sms);
        assertEquals(Integer.valueOf(200), sms.await().code);

        Answer<Object> registered = new Answer<>();
        // The code comes from the server's record of the SMS sent above, so register has to follow
        // sendRegisterSms.
        register.register("13700000001", "secret1", server.lastSmsCode("13700000001"), (DataView) registered);
        assertEquals(Integer.valueOf(200), registered.await().code);
        assertEquals("13700000001", server.account("13700000001").get("phone"));

        // Clearing stored user info makes the checks below depend on the password login alone.
        SpUtils.getDefault().clearUserInfo();
        Answer<String> login = new Answer<>();
        new LoginModelImpl().loginWithPassword("13700000001", "secret1", login);
        assertEquals(Integer.valueOf(200), login.await().code);
        assertTrue(SpUtils.getDefault().getBoolean("isLogin", false));
        // The stored user id must equal the id the server gave this phone.
        assertEquals(server.userId("13700000001"), SpUtils.getDefault().getString("user_id"));
        assertFalse(SpUtils.getDefault().getString("token").isEmpty());

        Answer<String> refused = new Answer<>();
        new LoginModelImpl().loginWithPassword("13700000001", "wrong-password", refused);
        refused.await();
        // Any code other than 200 is accepted; only the message is checked exactly.
        assertFalse(refused.code == 200);
        assertEquals("手机号或密码错误", refused.message);
    }
}
