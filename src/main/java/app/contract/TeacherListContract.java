package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherBean;

import java.util.List;

/**
 * 老师列表页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface TeacherListContract {
    interface View2 {
        void showTeachers(List<TeacherBean> teachers);
        void showError(int code, String msg);
    }

    interface Presenter {
        /**
         * Paging is by int offset and pageSize, with no type, condition or language filter.
         */
        void requestTeachers(int offset, int pageSize);
    }

    public interface Model extends BaseModel {
        void loadTeachers(int start, int limit, DataView<List<TeacherBean>> callback);
    }
}
