package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;

public interface OrderPayContract {
    interface OrderPayModel extends BaseModel {
        /**
         * Loads a single order, yet takes page and size alongside the id.
         */
        void loadOrder(String orderId, int page, int size, DataView<OrderBean> listener);
        /**
         * The order id is a String here, unlike PayContract's float. The call takes one listener
         * per payment bean type.
         */
        void payOrder(String orderId, String payType,DataView<WeixinPayBean> weixin, DataView<AliPaybean> alipay);
    }

    interface OrderPayView {
        void showOrder(OrderBean orderBean);
        void showError(String msg);
        void showPayResult(Object payResult);
    }

    interface OrderPayPresenter {
        void fetchOrder(String orderId, int page, int size);
        void payOrder(String orderId, String payType);
    }
}
