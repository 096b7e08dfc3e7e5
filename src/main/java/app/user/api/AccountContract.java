/*
 * Declares the contract for registration, password reset and phone binding. RegisterView takes raw
 * form input as request calls. RegisterModel turns each request into a server call whose result
 * comes back through a typed DataView. RegisterCallback names the outcome hooks, with separate
 * error, failure and plain message paths. RegisterModelImpl implements the model side.
 */
package app.user.api;

import app.base.model.BaseModel;

import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CheckPhoneBean;
import com.jallerex.feimooc.bean.Registerbean;
import com.jallerex.feimooc.bean.UserInfo;

public interface AccountContract {

    // 注册视图
    interface RegisterView {

        void requestCheckPhone (String phone, String smsCode);

        void requestRegister (String phone, String password, String smsCode);

        void requestFindPwdSms(String phone);

        void requestRegisterSms (String phone);

        void requestBindPhoneSms(String phone);

    }

    // 注册模型
    interface RegisterModel extends BaseModel {
        /*************************     注册      **************************/
        void sendRegisterSms(String phone, DataView<Registerbean> dataView);

        /**
         * Takes the SMS code sent by sendRegisterSms; on success the implementation also saves the
         * returned user as logged in.
         */
        void register(String phone, String pwd, String smsCode, DataView<UserInfo> dataView);

        /*************************     重置密码      **************************/
        void sendFindPwdSms(String phone, DataView<Registerbean> dataView);

        /**
         * Verifies a phone with an SMS code; the implementation saves the token from the reply
         * before reporting success.
         */
        void checkPhone(String phone, String smsCode, DataView<CheckPhoneBean> dataView);

        /*************************     绑定手机号      **************************/
        void sendBindPhoneSms(String phone, DataView<String> dataView);

        void bindWeixinRegister(String phone, String smsCode, DataView<UserInfo> dataView);

    }

    // 注册回调
    interface RegisterCallback {

        void onLoginSuccess(UserInfo userInfo);

        void onRegisterSmsSuccess(Registerbean registerbean);

        void onRegisterSuccess(UserInfo userInfo);

        void onError(int code, String message);

        void onMessage(String message);

        void onFailure(int code, String message);

        // 检查手机号回调
        void onCheckPhoneSuccess(CheckPhoneBean checkPhoneBean);
    }

}
