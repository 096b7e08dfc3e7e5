package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface ProfileContract {
    interface ProfileModel extends BaseModel {
        /**
         * Takes no arguments. The result is a String, and the view gets only success or failure
         * messages.
         */
        void logout(DataView<String> listener);
    }

    interface ProfileView {
        void showSuccess(String msg);
        void showFailure(String msg);
    }

    interface ProfilePresenter {
        void requestLogout();
    }
}
