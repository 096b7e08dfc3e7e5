/*
 * Forwards phone-account requests from ForgetPasswordActivity to a RegisterModelImpl. These cover
 * register SMS, registration, password-recovery SMS, phone check, bind-phone SMS and a code-based
 * bind-and-login. Each method casts getModel() to RegisterModelImpl and getView() to
 * ForgetPasswordActivity. It then passes an anonymous DataView that routes the model's result or
 * error back to a matching activity callback. Both casts depend on the presenter being attached to
 * that activity and on getModel returning the object that createModel built.
 */
package auth.presenter;

import app.base.model.BaseModel;
import app.user.api.AccountContract;
import app.user.impl.RegisterModelImpl;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CheckPhoneBean;
import com.jallerex.feimooc.bean.Registerbean;
import com.jallerex.feimooc.bean.UserInfo;
import com.jallerex.feimooc.login.ui.ForgetPasswordActivity;

public class ForgetPasswordPresenter extends BasePresenter implements AccountContract.RegisterView {
    /**
     * Builds the concrete model. createModel returns it, which is what lets the later casts to
     * RegisterModelImpl succeed.
     */
    public RegisterModelImpl createRegisterModel() {
        return new RegisterModelImpl();
    }

    @Override
    public BaseModel createModel() {
        return createRegisterModel();
    }

    @Override
    public void requestRegisterSms(String phone) {
        ((RegisterModelImpl) getModel()).sendRegisterSms(phone, new DataView<Registerbean>() {
            @Override
            public void showData(Registerbean registerbean) {
                ((ForgetPasswordActivity) getView()).onRegisterSmsSuccess(registerbean);
            }

            @Override
            public void showError(int i, String string) {
                ((ForgetPasswordActivity) getView()).onError(i, string);
            }
        });
    }



    @Override
    public void requestRegister(String phone, String password, String smsCode) {
        ((RegisterModelImpl) getModel()).register(phone, password, smsCode, new DataView<UserInfo>() {
            @Override
            public void showData(UserInfo userInfo) {
                ((ForgetPasswordActivity) getView()).onRegisterSuccess(userInfo);
            }

            @Override
            public void showError(int i, String string) {
                ((ForgetPasswordActivity) getView()).onFailure(i, string);
            }
        });
    }

    @Override
    public void requestFindPwdSms(String phone) {
        ((RegisterModelImpl) getModel()).sendFindPwdSms(phone, new DataView<Registerbean>() {
            @Override
            public void showData(Registerbean registerbean) {
                ((ForgetPasswordActivity) getView()).onRegisterSmsSuccess(registerbean);
            }

            @Override
            public void showError(int i, String string) {
                ((ForgetPasswordActivity) getView()).onError(i, string);
            }
        });
    }

    @Override
    public void requestCheckPhone(String phone, String smsCode) {
        ((RegisterModelImpl) getModel()).checkPhone(phone, smsCode, new DataView<CheckPhoneBean>() {
            @Override
            public void showData(CheckPhoneBean checkPhoneBean) {
                ((ForgetPasswordActivity) getView()).onCheckPhoneSuccess(checkPhoneBean);
            }

            @Override
            public void showError(int i, String string) {
                ((ForgetPasswordActivity) getView()).onError(i, string);
            }
        });
    }

    @Override
    public void requestBindPhoneSms(String phone) {
        ((RegisterModelImpl) getModel()).sendBindPhoneSms(phone, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((ForgetPasswordActivity) getView()).onMessage(s);

            }

            @Override
            public void showError(int i, String string) {
                ((ForgetPasswordActivity) getView()).onError(i, string);
            }
        });
    }

    /**
     * Not part of the implemented interface. It calls bindWeixinRegister with the phone and code,
     * and a returned UserInfo goes to onLoginSuccess.
     */
    public void verifyAndLogin(String phone, String code) {
        ((RegisterModelImpl)this.getModel()).bindWeixinRegister(phone, code, new DataView<UserInfo>() {
            public void showData(UserInfo userInfo) {
                ((ForgetPasswordActivity)ForgetPasswordPresenter.this.getView()).onLoginSuccess(userInfo);
            }

            public void showError(int code, String msg) {
                ((ForgetPasswordActivity)ForgetPasswordPresenter.this.getView()).onError(code, msg);
            }
        });
    }

}
