/*
 * Declares keyword search with paging for courses and columns. A requester takes keyword, offset,
 * pageSize and type, a model loads each list through a DataView, and a callback receives each list
 * or an int code and message, with separate methods for each kind.
 */
package app.contract;

import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

public interface CourseContract {
    interface CourseRequester {
        void requestCourses(String keyword, int offset, int pageSize, String type);

        void requestColumns(String keyword, int offset, int pageSize, String type);
    }

    interface CourseCallback {
        void onCoursesLoaded(List<CourseBean> data);

        void onCourseFailed(int code, String message);

        void onColumnsLoaded(List<CourseBean> data);

        void onColumnsFailed(int code, String message);

    }

    /**
     * Both load methods deliver List<CourseBean>, so courses and columns share one bean type.
     */
    interface CourseModel extends BaseModel {
        void loadCourses(String keyword, int offset, int pageSize, String type,
                         DataView<List<CourseBean>> dataView);

        void loadColumns(String keyword, int offset, int pageSize, String type,
                         DataView<List<CourseBean>> dataView);
    }
}
