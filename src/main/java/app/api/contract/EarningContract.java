package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.EarningDetail;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface EarningContract {
    interface EarningModel extends BaseModel {
        /**
         * The range bounds and the status are all strings. The raw String response has to become
         * the EarningDetail list for the view.
         */
        void loadEarnings(String start, String end, String status,  DataView<String> listener);
    }

    interface EarningView {
        void showEarnings(List<EarningDetail> earningDetailList);
        void showError(String msg, int code);
    }

    interface EarningPresenter {
        void fetchEarnings(String start, String end,String status);
    }
}
