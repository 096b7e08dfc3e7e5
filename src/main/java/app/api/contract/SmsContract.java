package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface SmsContract {
    interface SmsModel extends BaseModel {
        void sendSms( String mobile,DataView<String> listener);
    }

    interface SmsView {
        /**
         * The message comes before the code here, the reverse of most views in this package.
         */
        void showError(String msg, int code);
        void showSent(String msg);

    }

    interface SmsPresenter {
        void sendSms(String mobile);
    }
}
