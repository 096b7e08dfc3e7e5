package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface LeaveWordContract {
    interface LeaveWordModel extends BaseModel {
        /**
         * Paged by start and limit with no user id. Errors carry only a message.
         */
        void loadLeaveWords(int start, int limit, DataView<List<LeaveWordBean>> listener);
    }

    interface LeaveWordView {
        void showLeaveWords(List<LeaveWordBean> leaveWordBeans);
        void showError(String msg);
    }

    interface LeaveWordPresenter {
        void fetchLeaveWords(int start, int limit);
    }
}
