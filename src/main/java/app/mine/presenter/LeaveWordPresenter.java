/*
 * Backs the leave-word fragment with ReviewLoader, built in createModel. Each fetchLeaveWords call
 * requests the page that the caller describes by start and limit, and the presenter stores no
 * position between calls.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.mine.fragment.LeaveWordFragment;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.LeaveWordContract;
import app.mine.model.ReviewLoader;

public class LeaveWordPresenter extends BasePresenter implements LeaveWordContract.LeaveWordPresenter {
    @Override
    public BaseModel createModel() {
        return createLeaveWordModel();
    }

    public ReviewLoader createLeaveWordModel() {
        return new ReviewLoader();
    }

    /**
     * start and limit reach the model as given. It returns a typed LeaveWordBean list for the
     * fragment. Errors drop the code.
     */
    @Override
    public void fetchLeaveWords(int start, int limit) {
        ((ReviewLoader)getModel()).loadLeaveWords(start, limit,new DataView<List<LeaveWordBean>>() {
            @Override
            public void showData(List<LeaveWordBean> object) {
                ((LeaveWordFragment) getView()).showLeaveWords(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((LeaveWordFragment) getView()).showError(msg);
            }
        });
    }
}
