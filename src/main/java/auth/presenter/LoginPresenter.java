/*
 * Forwards the login screen's requests to a LoginModelImpl: password login, sending a
 * passwordless-login SMS, and SMS-code login. Both login paths report to the same showLoginSuccess
 * and showLoginError callbacks, so the activity cannot tell them apart by callback. Every error
 * path passes on only the message and drops the int code. Each call casts getModel() to
 * LoginModelImpl and getView() to LoginActivity, so the presenter must be attached to that
 * activity.
 */
package auth.presenter;

import android.util.Log;

import app.base.model.BaseModel;
import app.user.api.LoginContract;
import app.user.impl.LoginModelImpl;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.login.ui.LoginActivity;

public class LoginPresenter extends BasePresenter implements LoginContract.LoginView {
    /**
     * createModel returns this instance, which makes the LoginModelImpl casts valid.
     */
    public LoginModelImpl createLoginModel() {
        return new LoginModelImpl();
    }

    @Override
    public BaseModel createModel() {
        return createLoginModel();
    }

    @Override
    public void requestPasswordLogin(String mobile, String password) {
        ((LoginModelImpl) getModel()).loginWithPassword(mobile, password, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showLoginSuccess(s);
            }

            // The error code is dropped here, and only the message reaches the view.
            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showLoginError(errorMessage);
            }
        });
    }

    @Override
    public void requestLoginSms(String phone) {
        ((LoginModelImpl) getModel()).sendNoPwdLoginSms(phone, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showLoginSmsSent(s);
            }

            // SMS-send failures use their own view method, separate from login errors.
            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showLoginSmsError(errorMessage);
            }
        });
    }

    @Override
    public void requestSmsLogin(String phone, String smsCode) {
        ((LoginModelImpl) getModel()).loginWithSms(phone, smsCode, new DataView<String>() {

            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showLoginSuccess(s);
                // Only the SMS login path logs its outcome. The password path does not log.
                Log.d("LoginPresenter", "codeLogin-onSuccess:" + s);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showLoginError(errorMessage);
                Log.d("LoginPresenter", "codeLogin-onFailure:" + errorMessage);
            }
        });
    }
}
