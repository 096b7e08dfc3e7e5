/*
 * Loads one page of teacher news for FocusActivity: requestTeacherNews passes offset and limit
 * straight to the TeacherNewsApi model, and the anonymous DataView forwards either the list or the
 * error code and message to the activity.
 */
package app.presenter;

import app.api.TeacherNewsApi;
import app.contract.TeacherNewsContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherNewsBean;
import com.jallerex.feimooc.home.ui.FocusActivity;

import java.util.List;

public class FocusPresenter extends BasePresenter implements TeacherNewsContract.TeacherNewsRequester {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type that requestTeacherNews casts getModel() to, so the two must stay
     * in step.
     */
    public TeacherNewsApi newModel() {
        return new TeacherNewsApi();
    }

    @Override
    public void requestTeacherNews(int offset, int limit) {
        ((TeacherNewsApi) getModel()).loadTeacherNews(offset, limit, new DataView<List<TeacherNewsBean>>() {
            @Override
            public void showData(List<TeacherNewsBean> teacherNewsBeanList) {
                ((FocusActivity) getView()).onTeacherNewsLoaded(teacherNewsBeanList);
            }

            @Override
            public void showError(int code, String error) {
                ((FocusActivity) getView()).onTeacherNewsError(code, error);
            }
        });
    }
}
