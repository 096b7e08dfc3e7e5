/*
 * Forwards course-list and column-list requests to a CourseListModel and routes each result or
 * failure to the matching callback on AllCourseChildFragment. getModel() and getView() supply the
 * model and view, so both must be in place before a request is made.
 */
package app.presenter;

import app.api.CourseListModel;
import app.base.model.BaseModel;
import app.contract.CourseContract;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.fragment.AllCourseChildFragment;

import java.util.List;

/**
 * Connects AllCourseChildFragment to CourseListModel. Course loads go to
 * onCoursesLoaded/onCourseFailed, and column loads go to onColumnsLoaded/onColumnsFailed.
 */
public class CourseListPresenter extends BasePresenter<CourseListModel, AllCourseChildFragment> implements CourseContract.CourseRequester {

    /**
     * Fulfils the base class contract by delegating to createCourseModel.
     */
    @Override
    public BaseModel createModel() {
        return createCourseModel();
    }

    public CourseListModel createCourseModel() {
        // Each call builds a new CourseListModel, and nothing is cached here.
        return new CourseListModel();
    }

    @Override
    public void requestCourses(String keyword, int offset, int pageSize, String categoryType) {
        // The paging values offset and pageSize, the keyword and the categoryType are forwarded
        // unchanged.
        getModel().loadCourses(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> data) {
                getView().onCoursesLoaded(data);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onCourseFailed(code, msg);
            }
        });
    }

    @Override
    public void requestColumns(String keyword, int offset, int pageSize, String categoryType) {
        // Takes the same arguments as requestCourses but calls loadColumns and reports through
        // the column callbacks.
        getModel().loadColumns(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> list) {
                getView().onColumnsLoaded(list);
            }

            @Override
            public void showError(int code, String msg) {
                // Column failures keep the model's code and message as they are.
                getView().onColumnsFailed(code, msg);
            }
        });
    }
}
