package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CourseContract {
    interface CourseModel extends BaseModel {
        /**
         * Loaded per targetType and paged by start and limit. Errors carry only a message.
         */
        void loadCourses(String targetType, int start, int limit, DataView<List<CourseBean>> listener);
    }

    interface CourseView {
        void showCourses(List<CourseBean> courses);
        void showError(String msg);
    }

    interface CoursePresenter {
        void fetchCourses(String targetType, int offset, int pageSize);
    }
}
