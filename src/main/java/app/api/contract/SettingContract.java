package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

/**
 * Settings roles. The presenter methods mirror the model's methods without the listener.
 */
public interface SettingContract {
    interface SettingModel extends BaseModel {
        void saveSetting(String key, String value, DataView<String> listener);
        /**
         * Takes an id and a version, both as strings, separate from key/value saving.
         */
        void changeSetting(String id, String version, DataView<String> listener);
    }

    interface SettingView {
        void showSaved(String msg);
        void showChanged(String msg);
        /**
         * Errors carry only a message, with no code.
         */
        void showError(String msg);
    }

    interface SettingPresenter {
        void saveSetting(String key, String value);
        void changeSetting(String id, String version);
    }
}
