/*
 * Declares the two-step old-phone check. The first step sends a code for a user id and update
 * type. The second step checks the received SMS code against the same update type. Each step has
 * its own view callback, and both share showError.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface SettingContract {
    interface SettingModel extends BaseModel {
        /**
         * The userId and updateType are Strings. updateType is passed again to checkOldPhone.
         */
        void sendOldPhoneCode(String userId, String updateType, DataView<String> listener);
        /**
         * Takes an SMS code and an update type, both as strings, separate from sendOldPhoneCode.
         */
        void checkOldPhone(String smsCode, String updateType, DataView<String> listener);
    }

    interface SettingView {
        void showCodeSent(String msg);
        void showOldPhoneChecked(String msg);
        void showError(String msg);
    }

    interface SettingPresenter {
        void sendOldPhoneCode(String userId, String updateType);
        void checkOldPhone(String smsCode, String updateType);
    }
}
