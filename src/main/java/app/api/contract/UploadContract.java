package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

import java.io.File;

/**
 * Upload roles. The presenter methods mirror the model's methods without the listener.
 */
public interface UploadContract {
    interface UploadModel extends BaseModel {
        void uploadFile(File file, DataView<String> listener);
        /**
         * The nickname and gender are passed as strings rather than a File, each as its own form
         * parameter.
         */
        void updateProfile(String nickname, String gender, DataView<String> listener);
    }

    interface UploadView {
        void showSuccess(String message);
        void showError(int code, String message);
        void showMessage(String message);
    }

    interface UploadPresenter {
        void uploadFile(File file);
        void updateProfile(String nickname, String gender);
    }
}
