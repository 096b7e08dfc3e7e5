package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;

public interface OrderPayContract {
    interface OrderPayModel extends BaseModel {
        /**
         * Loads a page of orders, taking start and limit alongside the status.
         */
        void loadOrders(String status, int start, int limit, DataView<OrderBean> listener);
        /**
         * The order id is a String here, unlike PayContract's float amount. The call takes one listener
         * per payment bean type.
         */
        void payOrder(String orderId, String payType,DataView<WeixinPayBean> weixin, DataView<AliPaybean> alipay);
    }

    interface OrderPayView {
        void showOrders(OrderBean orderBean);
        void showError(String msg);
        void onPayParams(Object payParams);
    }

    interface OrderPayPresenter {
        void fetchOrders(String status, int start, int limit);
        void payOrder(String orderId, String payType);
    }
}
