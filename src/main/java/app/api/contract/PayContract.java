package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.WeixinPayBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface PayContract {
    interface PayModel extends BaseModel {
        /**
         * The amount is a float here. The call takes one listener per payment bean type
         * alongside the payment string.
         */
        void createPayOrder(float amount, String payment,DataView<WeixinPayBean> weixin, DataView<AliPaybean> alipay);
        /**
         * Delivers an untyped Object, which the presenter casts to a JSONObject.
         */
        void loadCoinBalance(DataView<Object> listener);
    }

    interface PayView {
        /**
         * The balance is a double, while the amount above is a float.
         */
        void showCoinBalance(double balance, List<String> amounts);
        void onPayParams(Object payParams);
        void showError(int code, String msg);
        void showFailure(int code, String msg);
    }

    interface PayPresenter {
        void requestCoinBalance();
        void createPayOrder(float amount, String payment);
    }
}
