package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface ModifyInfoContract {
    interface ModifyInfoModel extends BaseModel {
        /**
         * Sends a phone together with an SMS code. sendNewPhoneCode below sends the number alone.
         */
        void updatePhone(String phone, String smsCode, DataView<String> listener);
        void sendNewPhoneCode(String phoneNumber, DataView<String> listener);
    }

    interface ModifyInfoView {
        void showSuccess(String msg);

        void showUpdateResult(String msg);

        /**
         * Warnings have their own method, separate from showUpdateResult.
         */
        void showWarning(String msg);
    }

    interface ModifyInfoPresenter {
        void sendNewPhoneCode(String phoneNumber);
        void updatePhone(String phone, String smsCode);
    }
}
