package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.CourseTimeBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CourseTimeContract {
    interface CourseTimeModel extends BaseModel {
        /**
         * Loaded per user and paged by page and size, delivering a typed CourseTimeBean list.
         */
        void loadCourseTimes(String userId, int page, int size, DataView<List<CourseTimeBean>> listener);
    }

    interface CourseTimeView {
        void showCourseTimes(List<CourseTimeBean> courseTimes);
        void showError(String msg);
    }

    interface CourseTimePresenter {
        void fetchCourseTimes(String userId, int page, int size);
    }
}
