/*
 * Declares the roles for requesting a wallet output of a given price, passed as a String. The
 * view's showError takes the message before the code.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface SmsContract {
    interface SmsModel extends BaseModel {
        void submitWalletOutput( String price,DataView<String> listener);
    }

    interface SmsView {
        void showError(String msg, int code);
        void showOutputSuccess(String msg);

    }

    interface SmsPresenter {
        void requestWalletOutput(String price);
    }
}
