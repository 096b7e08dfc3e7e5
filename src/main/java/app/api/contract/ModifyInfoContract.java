package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface ModifyInfoContract {
    interface ModifyInfoModel extends BaseModel {
        /**
         * Sends a field together with a head URL. sendNewPhoneCode below sends the field alone.
         */
        void updatePhone(String phone, String smsCode, DataView<String> listener);
        void sendNewPhoneCode(String phoneNumber, DataView<String> listener);
    }

    interface ModifyInfoView {
        void showSuccess(String msg);

        void showUpdateResult(String msg);

        /**
         * Warnings have their own method, separate from failure.
         */
        void showWarning(String msg);
    }

    interface ModifyInfoPresenter {
        void sendNewPhoneCode(String phoneNumber);
        void updatePhone(String phone, String smsCode);
    }
}
