package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;

/**
 * 订单页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface OrderContract {
    interface View2 {
        void showResult(Object object);
        void showMessage(String s);
        void showError(int errorCode, String msg);
        /**订单支付失败*/
        void showPayError(int errorCode, String msg);
        /**取消支付失败*/
        void showCancelError(int errorCode, String msg);
        /**退款支付失败*/
        void showRefundError(int errorCode, String msg);
        void showCheckState(String status, boolean success);
        /**
         * The order id reaches the view as a String.
         */
        void showOrderId(String orderId);
    }

    interface Presenter {
        void reset();
        void validateOrder(String url, String uid, String authToken);
        void prepareOrder(String params, String url, String uid, String authToken, String orderId, String payType, String amount);
        /**
         * prepareFullOrder is prepareOrder plus a trailing remark. The Model's placeOrder also
         * takes couponId, which neither presenter method supplies.
         */
        void prepareFullOrder(String params, String url, String uid, String authToken, String orderId, String payType, String amount, String remark);
    }

    public interface Model extends BaseModel {
        void loadOrderInfo(DataView<String> callback);
        void submitOrder(String url, String uid, String authToken, DataView<String> stringDataView);
        void placeOrder(String url, String uid, String token, String orderId, String payType, String amount, String couponId, String remark, DataView<String> stringDataView);
        /**
         * As in PaymentContract, one callback per result type must be passed. Here token, uid,
         * url, orderId and amount come along as strings.
         */
        void payOrder(String type, String state, String token, String uid, String url, String orderId, String amount, DataView<WeixinPayBean> weixinPayBeanDataView, DataView<AliPaybean> aliPaybeanDataView, DataView<String> stringDataView);
    }
}
