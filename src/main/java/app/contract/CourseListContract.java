/*
 * Defines the course list screen's three roles: the view shows results or errors, the presenter
 * takes paging and filter input, and the model loads data and answers through a DataView callback.
 * Each presenter request takes the same four arguments as a model load.
 */
package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;

import java.util.List;

/**
 * 课程列表页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface CourseListContract {
    interface View2 {
        void showCourses(List<CourseBean> courses);
        /**
         * Columns arrive as CourseBean lists too, the same element type as courses.
         */
        void showColumns(List<CourseBean> columns);
        void showLoadError(int code, String msg);
        void showError(int code, String msg);
    }

    interface Presenter {
        void requestCourses(String orderBy, int offset, int pageSize, String courseType);
        void requestColumns(String orderBy, int offset, int pageSize, String courseType);
    }

    public interface Model extends BaseModel {
        void loadCourses(String orderBy, int offset, int pageSize, String courseType, DataView<List<CourseBean>> callback);
        void loadColumns(String orderBy, int offset, int pageSize, String courseType, DataView<List<CourseBean>> callback);
    }
}
