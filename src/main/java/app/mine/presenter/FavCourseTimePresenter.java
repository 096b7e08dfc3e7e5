/*
 * Backs the favourite lessons fragment with FavoriteLessonLoader from createModel. Each
 * fetchCourseTimes call asks for one page chosen by the caller's offset and pageSize, and no
 * paging state is kept here.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.CourseTimeBean;
import com.jallerex.feimooc.mine.fragment.FavCourseTimeFragment;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.CourseTimeContract;
import app.mine.model.FavoriteLessonLoader;

public class FavCourseTimePresenter extends BasePresenter implements CourseTimeContract.CourseTimePresenter{

    @Override
    public BaseModel createModel() {
        return createFavCourseTimeModel();
    }

    public FavoriteLessonLoader createFavCourseTimeModel() {
        return new FavoriteLessonLoader();
    }
    /**
     * targetType, offset and pageSize reach the model as given. It returns a typed CourseTimeBean list,
     * so the fragment receives it directly. Errors drop the code.
     */
    @Override
    public void fetchCourseTimes(String targetType, int offset, int pageSize) {
        ((FavoriteLessonLoader)getModel()).loadCourseTimes(targetType, offset, pageSize, new DataView<List<CourseTimeBean>>() {
            @Override
            public void showData(List<CourseTimeBean> object) {
                ((FavCourseTimeFragment) getView()).showCourseTimes(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FavCourseTimeFragment) getView()).showError(msg);
            }
        });
    }
}
