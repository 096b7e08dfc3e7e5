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

/**
 * Presenter for the forgot-password screen. Every callback casts getView() to
 * ForgetPasswordActivity, so attaching it to any other view throws ClassCastException when a
 * result arrives.
 */
public class ForgetPasswordPresenter extends BasePresenter implements AccountContract.RegisterView {
    /**
     * Returns the concrete type, because each method below casts getModel() back to
     * RegisterModelImpl.
     */
    public RegisterModelImpl createRegisterModel() {
        return new RegisterModelImpl();
    }

    @Override
    public BaseModel createModel() {
        return createRegisterModel();
    }

    @Override
    public void showRegisterError(String username) {
        ((RegisterModelImpl) getModel()).sendRegisterSms(username, new DataView<Registerbean>() {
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
    public void showRegisterResult(String s, String s2, String s3) {
        ((RegisterModelImpl) getModel()).register(s, s2, s3, new DataView<UserInfo>() {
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
    public void showFindPwdError(String s) {
        ((RegisterModelImpl) getModel()).sendFindPwdSms(s, new DataView<Registerbean>() {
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
    public void showCheckPhoneResult(String s, String s2) {
        ((RegisterModelImpl) getModel()).checkPhone(s, s2, new DataView<CheckPhoneBean>() {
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
    public void showBindError(String s) {
        ((RegisterModelImpl) getModel()).sendBindPhoneSms(s, new DataView<String>() {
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
     * Not part of RegisterView. Sends phone and code to bindWeixinRegister, and a success is
     * reported to the view as a login through onLoginSuccess.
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
