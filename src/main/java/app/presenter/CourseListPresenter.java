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
 * onCoursesLoaded/onCoursesFailed, and reloads go to onCoursesReloaded/onReloadFailed.
 */
public class CourseListPresenter extends BasePresenter<AllCourseChildFragment, CourseListModel> implements CourseContract.CourseRequester {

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
                getView().onCoursesFailed(code, msg);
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
                getView().onCoursesReloaded(list);
            }

            @Override
            public void showError(int code, String msg) {
                getView().onReloadFailed(code, msg);
            }
        });
    }
}
