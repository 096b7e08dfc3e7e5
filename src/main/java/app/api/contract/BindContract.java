/*
 * Declares the model, view and presenter roles for binding an account with a verification code.
 * The model reports back through a String listener.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface BindContract {
    interface BindModel extends BaseModel {
        void bindAccount(String account, String verifyCode, DataView<String> listener);
    }

    interface BindView {
        void showResult(String msg);
    }

    interface BindPresenter {
        void requestBind();
    }
}
