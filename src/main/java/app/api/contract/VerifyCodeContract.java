/*
 * Declares the roles for loading wallet data. The model delivers one String, while the view
 * expects three separate Strings.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface VerifyCodeContract {
    interface VerifyCodeModel extends BaseModel {
        void loadWallet(DataView<String> listener);
    }

    interface VerifyCodeView {
        /**
         * Success carries three strings in order: userRole, earnings, money.
         */
        void showWallet(String userRole, String earnings, String money);

        /**
         * The message comes before the code here.
         */
        void showError(String msg, int code);
    }

    interface VerifyCodePresenter {
        void requestWallet();
    }
}
