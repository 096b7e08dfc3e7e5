package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface VerifyCodeContract {
    interface VerifyCodeModel extends BaseModel {
        void fetchCode(DataView<String> listener);
    }

    interface VerifyCodeView {
        /**
         * Success carries three strings in order: message, result, token.
         */
        void showVerified(String msg, String result, String token);

        /**
         * The message comes before the code.
         */
        void showError(String msg, int code);
    }

    interface VerifyCodePresenter {
        void fetchCode();
    }
}
