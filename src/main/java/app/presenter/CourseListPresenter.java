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
 * Connects AllCourseChildFragment to CourseListModel. First loads go to
 * onCoursesLoaded/onCourseFailed, and reloads go to onCourseListLoaded/onCourseListFailed.
 */
public class CourseListPresenter extends BasePresenter<CourseListModel, AllCourseChildFragment> implements CourseContract.CourseRequester {

    @Override
    public BaseModel createModel() {
        return createCourseModel();
    }

    public CourseListModel createCourseModel() {
        return new CourseListModel();
    }

    @Override
    public void requestCourses(String key, int page, int pageSize, String json) {
        getModel().loadCourses(key, page, pageSize, json, new DataView<List<CourseBean>>() {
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
    public void requestCourseList(String key, int page, int pageSize, String json) {
        // Takes the same arguments as requestCourses but calls reloadCourses and reports through
        // the reload callbacks.
        getModel().reloadCourses(key, page, pageSize, json, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> list) {
                getView().onCourseListLoaded(list);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onCourseListFailed(code, msg);
            }
        });
    }
}
