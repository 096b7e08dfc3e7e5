package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface ModifyInfoContract {
    interface ModifyInfoModel extends BaseModel {
        /**
         * Sends a field together with a head URL. modifyField below sends the field alone.
         */
        void modifyInfo(String field, String headUrl, DataView<String> listener);
        void modifyField(String field, DataView<String> listener);
    }

    interface ModifyInfoView {
        void showSuccess(String msg);

        void showFailure(String msg);

        /**
         * Warnings have their own method, separate from failure.
         */
        void showWarning(String msg);
    }

    interface ModifyInfoPresenter {
        void modifyField(String field);
        void modifyInfo(String field, String headUrl);
    }
}
