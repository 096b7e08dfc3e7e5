package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.EarningDetail;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface EarningContract {
    interface EarningModel extends BaseModel {
        /**
         * The type, start and limit are all strings. The raw String response has to become
         * the EarningDetail list for the view.
         */
        void loadEarnings(String type, String start, String limit,  DataView<String> listener);
    }

    interface EarningView {
        void showEarnings(List<EarningDetail> earningDetailList);
        void showError(String msg, int code);
    }

    interface EarningPresenter {
        void fetchEarnings(String type, String start,String limit);
    }
}
