/*
 * Backs the favourite-courses fragment with FavoriteCourseLoader, built by createModel. The
 * presenter holds no paging state, so the caller picks offset and pageSize on each call and
 * receives that page through FavCourseFragment.showCourses.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.mine.fragment.FavCourseFragment;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.CourseContract;
import app.mine.model.FavoriteCourseLoader;

public class FavCoursePresenter extends BasePresenter implements CourseContract.CoursePresenter{

    @Override
    public BaseModel createModel() {
        return createFavCourseModel();
    }

    public FavoriteCourseLoader createFavCourseModel() {
        return new FavoriteCourseLoader();
    }

    /**
     * targetType, offset and pageSize reach the model as given. It returns a typed CourseBean list, so
     * nothing is parsed here. Errors drop the code.
     */
    @Override
    public void fetchCourses(String targetType, int offset, int pageSize) {
        ((FavoriteCourseLoader)getModel()).loadCourses(targetType, offset, pageSize, new DataView<List<CourseBean>>() {
            @Override
            public void showData(List<CourseBean> object) {
                ((FavCourseFragment) getView()).showCourses(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FavCourseFragment) getView()).showError(msg);
            }
        });
    }
}
