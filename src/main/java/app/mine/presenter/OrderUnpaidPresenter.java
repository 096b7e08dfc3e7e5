/*
 * Drives an unpaid-orders screen: loads orders by status through an OrderModel and starts payment
 * of one order, sending the results to an OrderUnpaidFragment. Both operations cast getModel() to
 * OrderModel and getView() to OrderUnpaidFragment.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.mine.fragment.OrderUnpaidFragment;
import app.api.contract.OrderPayContract;
import app.mine.model.OrderModel;

public class OrderUnpaidPresenter extends BasePresenter implements OrderPayContract.OrderPayPresenter {

    @Override
    public BaseModel createModel() {
        // Both fetchOrders and payOrder cast the model to OrderModel, so keep this type.
        return buildModel();
    }

    @Override
    public void fetchOrders(String status, int start, int limit) {
        ((OrderModel) getModel()).loadOrders(status, start, limit, new DataView<OrderBean>() {
            @Override
            public void showData(OrderBean orderBean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showOrders(orderBean);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showError(msg);
            }
        });
    }

    /**
     * payOrder hands the model two callbacks at once, one for a WeixinPayBean and one for an
     * AliPaybean; the model chooses which one to answer, and either way the bean reaches the
     * fragment's onPayParams.
     */
    @Override
    public void payOrder(String orderId, String payType) {
        ((OrderModel) getModel()).payOrder(orderId, payType, new DataView<WeixinPayBean>() {
            @Override
            public void showData(WeixinPayBean weixinPayBean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).onPayParams(weixinPayBean);
            }

            // Both payment error paths and the fetch error path report only msg, so the fragment
            // cannot tell a failed payment request from a failed order load by the call alone.
            @Override
            public void showError(int errorCode, String msg) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showError(msg);
            }
        }, new DataView<AliPaybean>() {
            @Override
            public void showData(AliPaybean aliPaybean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).onPayParams(aliPaybean);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showError(msg);
            }
        });
    }

    public OrderModel buildModel() {
        return new OrderModel();
    }
}
