package auth.presenter;

import android.util.Log;

import app.base.model.BaseModel;
import app.user.api.LoginContract;
import app.user.impl.LoginModelImpl;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.login.ui.LoginActivity;

/**
 * Presenter for LoginActivity. Callbacks cast getView() to LoginActivity, and getModel() must stay
 * a LoginModelImpl as created below.
 */
public class LoginPresenter extends BasePresenter implements LoginContract.LoginView {
    public LoginModelImpl createLoginModel() {
        return new LoginModelImpl();
    }

    @Override
    public BaseModel createModel() {
        return createLoginModel();
    }

    @Override
    public void showLoginResult(String mobile, String password) {
        ((LoginModelImpl) getModel()).loginWithPassword(mobile, password, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showSmsSent(s);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showCodeError(errorMessage);
            }
        });
    }

    @Override
    public void showMessage(String phone) {
        ((LoginModelImpl) getModel()).sendNoPwdLoginSms(phone, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showBindSuccess(s);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showBindFailure(errorMessage);
            }
        });
    }

    @Override
    public void showSmsError(String phone, String code) {
        ((LoginModelImpl) getModel()).loginWithSms(phone, code, new DataView<String>() {

            @Override
            public void showData(String s) {
                ((LoginActivity) getView()).showSmsSent(s);
                Log.d("LoginPresenter", "codeLogin-onSuccess:" + s);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                ((LoginActivity) getView()).showCodeError(errorMessage);
                Log.d("LoginPresenter", "codeLogin-onFailure:" + errorMessage);
            }
        });
    }
}
