/*
 * Declares the roles for two paged lists, cash flows and output records. Each list has its own
 * model, view and presenter method. Each list also reports failure through its own error method,
 * so that a failure on one list can be told apart from a failure on the other.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.bean.OutputRecord;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface CashFlowContract {
    interface CashFlowModel extends BaseModel {
        /**
         * Paged by start and limit.
         */
        void loadCashFlows(int start, int limit, DataView<List<OrderCashFlows>> listener);
        /**
         * Takes start and limit, as the presenter's fetchOutputRecords names these start and
         * limit.
         */
        void loadOutputRecords(int start, int limit, DataView<List<OutputRecord>> listener);
    }

    interface CashFlowView {
        void showCashFlows(List<OrderCashFlows> cashFlows);
        void showOutputRecords(List<OutputRecord> records);
        /**
         * Error path for the cash-flow list only.
         */
        void showError(int code, String msg);

        /**
         * Error path for the output-record list. It keeps the same code-and-message shape as
         * showError.
         */
        void showOutputError(int code, String msg);
    }

    interface CashFlowPresenter {
        void fetchCashFlows(int start, int limit);
        void fetchOutputRecords(int start, int limit);
    }
}
