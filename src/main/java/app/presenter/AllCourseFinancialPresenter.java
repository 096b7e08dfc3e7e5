/*
 * Connects the financial course-list fragment to a CourseListModel. BasePresenter gets the model
 * through createModel, and each request method passes its search and paging arguments to that
 * model along with an anonymous DataView. The DataView callbacks cast getView() to
 * AllCourseFinancialFragment and hand it either the list of CourseBean or the error code and
 * message. The presenter therefore has to be attached to that fragment type before any response
 * arrives, or the cast fails.
 */
package app.presenter;

import app.api.CourseListModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.fragment.AllCourseFinancialFragment;
import app.contract.CourseContract;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Presenter for all courses all financial data.
 */
public class AllCourseFinancialPresenter extends BasePresenter implements CourseContract.CourseRequester {
    @Override
    public BaseModel createModel() {
        // Delegates to newModel so there is a single place that decides the model type; both
        // request methods cast getModel() back to CourseListModel.
        return newModel();
    }

    public CourseListModel newModel() {
        return new CourseListModel();
    }

    @Override
    public void requestCourses(String keyword, int offset, int pageSize, String categoryType) {
        ((CourseListModel) getModel()).loadCourses(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            // The list goes to the fragment exactly as the model delivered it, with no filtering
            // or copying here.
            @Override
            public void showData(List<CourseBean> response) {
                ((AllCourseFinancialFragment) getView()).onCoursesLoaded(response);
            }

            // The model's code and message reach onCourseFailed unchanged, so the fragment sees
            // the same values the model reported.
            @Override
            public void showError(int code, String msg) {
                ((AllCourseFinancialFragment) getView()).onCourseFailed(code, msg);
            }
        });
    }

    /**
     * Takes the same arguments as requestCourses but calls loadColumns. It answers through the
     * column callbacks, so the fragment can tell the two results apart.
     */
    @Override
    public void requestColumns(String keyword, int offset, int pageSize, String categoryType) {
        ((CourseListModel) getModel()).loadColumns(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> response) {
                ((AllCourseFinancialFragment) getView()).onColumnsLoaded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((AllCourseFinancialFragment) getView()).onColumnsFailed(code, msg);
            }
        });
    }
}
