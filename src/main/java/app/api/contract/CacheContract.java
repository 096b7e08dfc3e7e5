/*
 * Declares the roles for fetching a student count. The model delivers a String, while the view
 * takes two int counts or an int code with a message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface CacheContract {
    interface CacheModel extends BaseModel {
        void loadStudentCount(DataView<String> listener);
    }

    interface CacheView {
        /**
         * Reports the current totalNum and todayNum.
         */
        void showStudentCount(int totalNum, int todayNum);
        /**
         * Failures carry an int code alongside the message, unlike the count path, which has no
         * code.
         */
        void showError(int code, String msg);
    }

    interface CachePresenter {
        void requestStudentCount();
    }
}
