package app.user.api;

import app.base.model.BaseModel;

import com.jallerex.feimooc.base.DataView;

/**
 * Login by password or by an SMS code.
 */
public interface LoginContract {

    // 登录视图
    interface LoginView {

        void showMessage (String message);

        void showLoginResult (String name, String password);

        void showSmsError(String tel, String smsCode);

    }

    interface BindView2 {

        void showSmsSent(String message);

        void showCodeError(String code);

        void showBindSuccess(String message);

        void showBindFailure(String message);
    }

    // 登录模型
    interface LoginModel extends BaseModel {

        /**
         * In LoginModelImpl showData gets the server message, not the user; the user goes to
         * SpUtils.
         */
        void loginWithPassword(String username, String password, DataView<String> dataView );

        void sendNoPwdLoginSms(String tel, DataView<String> dataView);

        void loginWithSms(String tel, String sms, DataView<String> dataView);

    }

}
