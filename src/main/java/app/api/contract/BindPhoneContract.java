/*
 * Declares the roles for binding a phone number with a verification code. The view has separate
 * methods for the result and for an error message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface BindPhoneContract {
    interface BindPhoneModel extends BaseModel {
        void bindPhone(String phoneNumber,String verifyCode, DataView<String> listener);
    }

    interface BindPhoneView {
        void showResult(String result);
        void showError(String msg);
    }

    interface BindPhonePresenter {
        void sendCode();
    }
}
