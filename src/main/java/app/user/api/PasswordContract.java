/*
 * Declares the password change contract: the view passes the new password twice, the model sends
 * both to the server, and the callback shows the success or error text.
 */
package app.user.api;

import app.base.model.BaseModel;

import com.jallerex.feimooc.base.DataView;

public interface PasswordContract {

    // 密码视图
    interface PasswordView {

        void requestUpdatePassword(String psw, String again);
    }

    interface PasswordCallback {

        void showUpdateSuccess(String message);

        void showUpdateError(String error);
    }

    // 密码模型
    interface PasswordModel extends BaseModel {

        void updatePassword(String psw, String again, DataView<String> dataView);
    }

}
