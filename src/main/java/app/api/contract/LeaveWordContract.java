package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.LeaveWordBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface LeaveWordContract {
    interface LeaveWordModel extends BaseModel {
        /**
         * Paged by page and size with no user id. Errors carry only a message.
         */
        void loadLeaveWords(int page, int size, DataView<List<LeaveWordBean>> listener);
    }

    interface LeaveWordView {
        void showLeaveWords(List<LeaveWordBean> leaveWordBeans);
        void showError(String msg);
    }

    interface LeaveWordPresenter {
        void fetchLeaveWords(int page, int size);
    }
}
