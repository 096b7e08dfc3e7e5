/*
 * Pages courses and columns for HomeMoreCoursesActivity through one CourseRemoteSource. Both
 * request methods take the same orderBy, offset, limit and courseType arguments and forward them
 * unchanged, and both results arrive as List<CourseBean>. The activity tells the two apart only by
 * the callback used: showCourses versus showColumns on success, and showError versus showLoadError
 * on failure.
 */
package app.presenter;

import app.api.CourseRemoteSource;
import app.contract.CourseListContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.home.ui.HomeMoreCoursesActivity;

import java.util.List;

public class HomeMoreCoursesPresenter extends BasePresenter
        implements CourseListContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type both request methods cast getModel() to.
     */
    public CourseRemoteSource newModel() {
        return new CourseRemoteSource();
    }

    @Override
    public void requestCourses(String orderBy, int offset, int limit, String courseType) {
        ((CourseRemoteSource) getModel()).loadCourses(orderBy, offset, limit, courseType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> list) {
                ((HomeMoreCoursesActivity) getView()).showCourses(list);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeMoreCoursesActivity) getView()).showError(code, error);
            }
        });
    }

    /**
     * Columns are also filtered by courseType and come back as CourseBean items, so one bean type
     * serves both lists.
     */
    @Override
    public void requestColumns(String orderBy, int offset, int limit, String courseType) {
        ((CourseRemoteSource) getModel()).loadColumns(orderBy, offset, limit, courseType, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> courseBeen) {
                ((HomeMoreCoursesActivity) getView()).showColumns(courseBeen);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeMoreCoursesActivity) getView()).showLoadError(code, error);
            }
        });
    }
}
