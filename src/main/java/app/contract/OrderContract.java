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
        void showHistoryAddress(String address);
        void showError(int errorCode, String msg);
        /**订单支付失败*/
        void showPayError(int errorCode, String msg);
        /**取消支付失败*/
        void showCancelError(int errorCode, String msg);
        /**退款支付失败*/
        void showRefundError(int errorCode, String msg);
        void showCheckState(String cash, boolean isEnoughCoin);
        /**
         * The server message reaches the view as a String.
         */
        void showGiftSubmitted(String message);
    }

    interface Presenter {
        void requestHistoryAddress();
        void validateOrder(String activityType, String targetType, String targetId);
        void prepareOrder(String targetId, String payType, String receiveName, String tel, String area, String address, String receiveGift);
        /**
         * requestOrderGift shares receiveGift, tel, area and address with prepareOrder, in another order.
         * The Model's submitOrderGift takes requestOrderGift's arguments in the same order.
         */
        void requestOrderGift(String courseId, String orderId, String receiveGift, String name, String tel, String area, String address, String remark);
    }

    public interface Model extends BaseModel {
        void loadHistoryAddress(DataView<String> callback);
        void checkEnoughCoin(String activityType, String targetType, String targetId, DataView<String> stringDataView);
        void submitOrderGift(String courseId, String orderId, String receiveGift, String name, String tel, String area, String address, String remark, DataView<String> stringDataView);
        /**
         * As in PaymentContract, one callback per result type must be passed. Here receiveName, tel,
         * area, address and receiveGift come along as strings.
         */
        void payOrder(String targetId, String payType, String receiveName, String tel, String area, String address, String receiveGift, DataView<WeixinPayBean> weixinPayBeanDataView, DataView<AliPaybean> aliPaybeanDataView, DataView<String> stringDataView);
    }
}
