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

/**
 * Loads an unpaid order and starts payment, rendering into an OrderUnpaidFragment.
 */
public class OrderUnpaidPresenter extends BasePresenter implements OrderPayContract.OrderPayPresenter {

    @Override
    public BaseModel createModel() {
        // Both fetchOrder and payOrder cast the model to OrderModel, so keep this type.
        return buildModel();
    }

    @Override
    public void fetchOrder(String outTradeNo, int userId, int status) {
        ((OrderModel) getModel()).loadOrder(outTradeNo, userId, status, new DataView<OrderBean>() {
            @Override
            public void showData(OrderBean orderBean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showOrder(orderBean);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showError(msg);
            }
        });
    }

    @Override
    public void payOrder(String order, String poolCode) {
        ((OrderModel) getModel()).payOrder(order, poolCode, new DataView<WeixinPayBean>() {
            @Override
            public void showData(WeixinPayBean weixinPayBean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showPayResult(weixinPayBean);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showError(msg);
            }
        }, new DataView<AliPaybean>() {
            @Override
            public void showData(AliPaybean aliPaybean) {
                ((OrderUnpaidFragment) OrderUnpaidPresenter.this.getView()).showPayResult(aliPaybean);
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
