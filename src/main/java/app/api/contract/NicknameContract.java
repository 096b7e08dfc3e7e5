package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface NicknameContract {
    interface NicknameModel extends BaseModel {
        /**
         * Takes the new password first and then its confirmation. The view gets back only message strings.
         */
        void modifyPassword(String password, String affirmPassword, DataView<String> listener);
    }

    interface NicknameView {
        void showSuccess(String msg);

        void showFailure(String msg);
    }

    interface NicknamePresenter {
        void modifyPassword(String password, String affirmPassword);
    }
}
