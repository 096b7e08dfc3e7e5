/*
 * Serves a wallet record screen from one WalletModel with two independent paged loads: cash flows
 * and output records. Each result goes to its own OrderRecordActivity method, while both failures
 * share showError with the code and message. createModel must keep building a WalletModel, since
 * both fetch methods cast getModel() to that type.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.OrderCashFlows;
import com.jallerex.feimooc.bean.OutputRecord;
import com.jallerex.feimooc.mine.OrderRecordActivity;
import app.api.contract.CashFlowContract;
import app.mine.model.WalletModel;

import java.util.List;

public class OrderRecordPresenter extends BasePresenter implements CashFlowContract.CashFlowPresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    /**
     * Typed as WalletModel so the casts in both fetch methods hold.
     */
    public WalletModel buildModel() {
        return new WalletModel();
    }

    @Override
    public void fetchCashFlows(int start, int limit) {
        ((WalletModel) getModel()).loadCashFlows(start, limit, new DataView<List<OrderCashFlows>>() {
            @Override
            public void showData(List<OrderCashFlows> orderCashFlowses) {
                ((OrderRecordActivity) OrderRecordPresenter.this.getView()).showCashFlows(orderCashFlowses);
            }

            // This error call is identical to the one in fetchOutputRecords, so the activity
            // cannot tell from the call alone which of the two loads failed.
            @Override
            public void showError(int errorCode, String msg) {
                ((OrderRecordActivity) OrderRecordPresenter.this.getView()).showError(errorCode, msg);
            }
        });
    }

    @Override
    public void fetchOutputRecords(int start, int limit) {
        ((WalletModel) getModel()).loadOutputRecords(start, limit, new DataView<List<OutputRecord>>() {
            @Override
            public void showData(List<OutputRecord> outputRecords) {
                ((OrderRecordActivity) OrderRecordPresenter.this.getView()).showOutputRecords(outputRecords);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((OrderRecordActivity) OrderRecordPresenter.this.getView()).showError(errorCode, msg);
            }
        });
    }
}
