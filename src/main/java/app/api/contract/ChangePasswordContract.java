/*
 * Declares the roles for changing a password from the old value to a new one. The view gets either
 * a success message or a failure message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface ChangePasswordContract {
    interface ChangePasswordModel extends BaseModel {
        void changePassword(String oldPassword, String newPassword, DataView<String> listener);
    }

    interface ChangePasswordView {
        void showSuccess(String msg);

        void showFailure(String msg);
    }

    interface ChangePasswordPresenter {
        /**
         * Takes no arguments, unlike the model call, which needs both the old and the new
         * password.
         */
        void confirmChange();
    }
}
