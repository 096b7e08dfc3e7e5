package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.CourseTimeBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CourseTimeContract {
    interface CourseTimeModel extends BaseModel {
        /**
         * Loaded per targetType and paged by start and limit, delivering a typed CourseTimeBean list.
         */
        void loadCourseTimes(String targetType, int start, int limit, DataView<List<CourseTimeBean>> listener);
    }

    interface CourseTimeView {
        void showCourseTimes(List<CourseTimeBean> courseTimes);
        void showError(String msg);
    }

    interface CourseTimePresenter {
        void fetchCourseTimes(String targetType, int offset, int pageSize);
    }
}
