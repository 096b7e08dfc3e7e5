/*
 * Loads orders filtered by a status string through a MyOrdersModel and shows the resulting
 * OrderBean, or the error message, in an OrderPaidFragment.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.mine.fragment.OrderPaidFragment;
import app.api.contract.OrderDetailContract;
import app.mine.model.MyOrdersModel;

public class OrderPaidPresenter extends BasePresenter implements OrderDetailContract.OrderDetailPresenter {

    @Override
    public BaseModel createModel() {
        // Keep this returning a MyOrdersModel, since fetchOrders casts the model to that type.
        return buildModel();
    }

    /**
     * status, start and limit pass to the model untouched, and the single OrderBean it returns
     * goes straight to showOrders.
     */
    @Override
    public void fetchOrders(String status, int start, int limit) {
        ((MyOrdersModel) getModel()).loadOrders(status, start, limit, new DataView<OrderBean>() {
            @Override
            public void showData(OrderBean orderBean) {
                ((OrderPaidFragment) OrderPaidPresenter.this.getView()).showOrders(orderBean);
            }

            // Only msg is forwarded and errorCode is dropped; the view is cast directly, so an
            // OrderPaidFragment must be attached when this runs.
            @Override
            public void showError(int errorCode, String msg) {
                ((OrderPaidFragment) OrderPaidPresenter.this.getView()).showError(msg);
            }
        });
    }

    public MyOrdersModel buildModel() {
        return new MyOrdersModel();
    }
}
