package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface PayContract {
    interface PayModel extends BaseModel {
        /**
         * The order id is a float here. The call takes one listener per payment bean type
         * alongside the pay string.
         */
        void createPayOrder(float orderId, String pay,DataView<WeixinPayBean> weixin, DataView<AliPaybean> alipay);
        /**
         * Delivers an untyped Object, which matches showPayResult.
         */
        void queryPayResult(DataView<Object> listener);
    }

    interface PayView {
        /**
         * The amount is a double, while the order id above is a float.
         */
        void showPayOptions(double amount, List<String> payTypes);
        void showPayResult(Object payResult);
        void showError(int code, String msg);
        void showFailure(int code, String msg);
    }

    interface PayPresenter {
        void loadPayMethods();
        void createPayOrder(float orderId, String pay);
    }
}
