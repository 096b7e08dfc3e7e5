package app.api.contract;

import app.base.model.BaseModel;
import app.base.model.IView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CourseRecommendContract {
    interface RecommendModel extends BaseModel {
        /**
         * Delivers the raw String response. It has to be turned into the CourseBean list that
         * showMyCourses takes.
         */
        void loadMyCourses(int start, int limit, DataView<String> listener);
    }

    /**
     * Also extends IView, unlike most views in this package.
     */
    interface RecommendView extends IView {
        void showError(int code, String msg);
        void showMyCourses(List<CourseBean> courseBeanList);
    }


    interface RecommendPresenter {
        void fetchMyCourses(int offset, int pageSize);
    }
}
