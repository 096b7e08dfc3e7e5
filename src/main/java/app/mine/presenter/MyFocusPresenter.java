/*
 * Loads the teachers the user follows: fetchTeachers sends a page request to FollowingLoader and
 * passes the typed TeacherBean list to MyFocusActivity.showTeachers. The presenter keeps no paging
 * state, so the caller picks each page.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.mine.MyFocusActivity;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.TeacherContract;
import app.mine.model.FollowingLoader;

public class MyFocusPresenter extends BasePresenter implements TeacherContract.TeacherPresenter{

    @Override
    public BaseModel createModel() {
        return createFocusModel();
    }

    public FollowingLoader createFocusModel() {
        return new FollowingLoader();
    }

    /**
     * The model takes strings, so offset and pageSize are turned into text by concatenation, e.g. 2
     * becomes "2". Errors pass only the message.
     */
    @Override
    public void fetchTeachers(int offset, int pageSize) {
        ((FollowingLoader)getModel()).loadTeachers("" + offset, "" + pageSize,new DataView<List<TeacherBean>>() {
            @Override
            public void showData(List<TeacherBean> object) {
                ((MyFocusActivity) getView()).showTeachers(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((MyFocusActivity) getView()).showError(msg);
            }
        });
    }
}
