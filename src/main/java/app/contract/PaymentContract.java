package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AliPaybean;
import com.jallerex.feimooc.bean.SeriesCourseBean;
import com.jallerex.feimooc.bean.WeixinPayBean;

/**
 * 支付页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface PaymentContract {
    interface View2 {
        void showSeriesCourse(SeriesCourseBean seriesCourses);
        void showResult(Object object);
        void showCheckState(String status, boolean success);
        void showError(int errorCode, String msg);
        /**支付失败*/
        void showPayError(int errorCode, String msg);
        void showCancelError(int errorCode, String msg);
    }

    /**
     * View2 plus the scrollable content view that SeriesDetailActivity hands to its header container.
     */
    interface SeriesDetailView extends View2 {
        android.view.View inflateContentView();
    }

    interface Presenter {
        void checkOrder(String token, String orderId);
        void confirmOrder(String token, String orderId, String payType);
        /**
         * cancelOrder takes no token, unlike checkOrder and confirmOrder.
         */
        void cancelOrder(String orderId);
    }

    public interface Model extends BaseModel {
        void loadSeriesCourse(String condition, DataView<SeriesCourseBean> callback);
        void createOrder(String condition, String orderId, DataView<String> stringDataView);
        /**
         * payOrder takes one callback per result type: WeixinPayBean, AliPaybean and String. A
         * caller must pass all three even when only one fits the chosen type.
         */
        void payOrder(String type, String condition, String path, DataView<WeixinPayBean> weixinPayBeanDataView, DataView<AliPaybean> aliPaybeanDataView, DataView<String> stringDataView);
    }
}
