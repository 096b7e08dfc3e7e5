/*
 * Fetches course and column lists for AllCoursePromotionFragment from a CourseListModel that
 * BasePresenter obtains through createModel. Each request method forwards its four arguments to
 * one model call and attaches an anonymous DataView. That DataView sends either the CourseBean
 * list or the error pair back to the fragment, casting getView() to AllCoursePromotionFragment
 * each time.
 */
package app.presenter;

import app.api.CourseListModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.fragment.AllCoursePromotionFragment;
import app.contract.CourseContract;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Presenter for all courses all promotion data.
 */
public class AllCoursePromotionPresenter extends BasePresenter implements CourseContract.CourseRequester {
    @Override
    public BaseModel createModel() {
        // The request methods cast getModel() to CourseListModel, so changing the type returned
        // here breaks them.
        return newModel();
    }

    public CourseListModel newModel() {
        return new CourseListModel();
    }

    /**
     * Arguments travel to loadCourses as given; the presenter adds no defaults or checks for an
     * empty keyword or zero pageSize.
     */
    @Override
    public void requestCourses(String keyword, int offset, int pageSize, String categoryType) {
        ((CourseListModel) getModel()).loadCourses(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> response) {
                ((AllCoursePromotionFragment) getView()).onCoursesLoaded(response);
            }

            // A failure keeps the model's code and message and reaches onCourseFailed, which is
            // separate from onColumnsFailed.
            @Override
            public void showError(int code, String msg) {
                ((AllCoursePromotionFragment) getView()).onCourseFailed(code, msg);
            }
        });
    }

    /**
     * Same arguments as requestCourses, but this goes through loadColumns. Results arrive in
     * onColumnsLoaded and onColumnsFailed.
     */
    @Override
    public void requestColumns(String keyword, int offset, int pageSize, String categoryType) {
        ((CourseListModel) getModel()).loadColumns(keyword, offset, pageSize, categoryType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> response) {
                ((AllCoursePromotionFragment) getView()).onColumnsLoaded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((AllCoursePromotionFragment) getView()).onColumnsFailed(code, msg);
            }
        });
    }
}
