package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface CacheContract {
    interface CacheModel extends BaseModel {
        void clearCache(DataView<String> listener);
    }

    interface CacheView {
        /**
         * Reports the current percent against maxProgress.
         */
        void showProgress(int percent, int maxProgress);
        void showError(int code, String msg);
    }

    interface CachePresenter {
        void clearCache();
    }
}
