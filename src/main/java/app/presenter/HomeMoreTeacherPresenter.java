/*
 * Loads one page of teachers for HomeMoreTeacherActivity: requestTeachers forwards offset and
 * limit to the TeacherRemoteSource, and the DataView passes either the list or the error on to the
 * activity.
 */
package app.presenter;

import app.api.TeacherRemoteSource;
import app.contract.TeacherListContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.home.ui.HomeMoreTeacherActivity;

import java.util.List;

public class HomeMoreTeacherPresenter extends BasePresenter
        implements TeacherListContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public TeacherRemoteSource newModel() {
        return new TeacherRemoteSource();
    }

    @Override
    public void requestTeachers(int offset, int limit) {
        ((TeacherRemoteSource) getModel()).loadTeachers(offset, limit, new DataView<List<TeacherBean>>() {
            @Override
            public void showData(List<TeacherBean> teacherBeen) {
                // A result that arrives while no view is attached is dropped, so the cast and call
                // never run on a null view.
                if (getView() != null) {
                    ((HomeMoreTeacherActivity) getView()).showTeachers(teacherBeen);
                }
            }

            @Override
            public void showError(int code, String error) {
                // Same guard as in showData, so an error that arrives with no view attached is
                // silently ignored.
                if (getView() != null) {
                    ((HomeMoreTeacherActivity) getView()).showError(code, error);
                }
            }
        });
    }
}
