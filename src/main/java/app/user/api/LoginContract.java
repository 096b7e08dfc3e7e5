/*
 * Declares the login contract: LoginView takes form input for password or SMS login, BindView2
 * lists the message-only outcomes a screen can show, and LoginModel runs the requests and reports
 * a server message string through DataView.
 */
package app.user.api;

import app.base.model.BaseModel;

import com.jallerex.feimooc.base.DataView;

public interface LoginContract {

    // 登录视图
    interface LoginView {

        void requestLoginSms (String phone);

        void requestPasswordLogin (String account, String password);

        void requestSmsLogin(String phone, String smsCode);

    }

    interface BindView2 {

        void showLoginSuccess(String message);

        void showLoginError(String message);

        void showLoginSmsSent(String message);

        void showLoginSmsError(String message);
    }

    // 登录模型
    interface LoginModel extends BaseModel {

        void loginWithPassword(String username, String password, DataView<String> dataView );

        void sendNoPwdLoginSms(String tel, DataView<String> dataView);

        void loginWithSms(String tel, String sms, DataView<String> dataView);

    }

}
