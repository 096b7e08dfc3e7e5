package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface TeacherContract {
    interface TeacherModel extends BaseModel {
        void loadTeachers(String start, String limit, DataView<List<TeacherBean>> listener);
    }

    interface TeacherView {
        void showTeachers(List<TeacherBean> teachers);
        void showError(String msg);
    }

    interface TeacherPresenter {
        /**
         * The presenter takes int offset and pageSize, but the model takes Strings, so they have to be converted
         * between the two.
         */
        void fetchTeachers(int offset, int pageSize);
    }
}
