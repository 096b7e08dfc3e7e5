package app.api.contract;

import app.base.model.BaseModel;
import app.base.model.IView;
import com.jallerex.feimooc.bean.CourseBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CourseListContract {
    interface CourseListModel extends BaseModel {
        /**
         * Delivers the raw String response. It has to be turned into the CourseBean list that
         * showMyColumns takes.
         */
        void loadMyColumns(int start, int limit, DataView<String> listener);
    }

    /**
     * Also extends IView, unlike most views in this package.
     */
    interface CourseListView extends IView {
        void showError(int code, String msg);
        void showMyColumns(List<CourseBean> courseBeanList);
    }

    interface CourseListPresenter {
        void fetchMyColumns(int offset, int pageSize);
    }
}
