/*
 * Splits the payment screen into a view, a presenter and a model. The presenter's checkOrder,
 * confirmOrder and requestSeriesCourse share their arguments with the model's checkEnoughCoin,
 * payOrder and loadSeriesCourse, which report back through DataView callbacks. showCheckState
 * takes the cash amount and whether coins suffice.
 */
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
        void showCheckState(String cash, boolean isEnoughCoin);
        void showError(int errorCode, String msg);
        /**支付失败*/
        void showPayError(int errorCode, String msg);
        void showCancelError(int errorCode, String msg);
    }

    /**
     * View2 plus the scrollable content view that SeriesDetailActivity hands to its header container.
     */
    interface SeriesDetailView extends View2 {
        /**
         * Returned as a plain android.view.View, not as a specific list type.
         */
        android.view.View getRecyclerView();
    }

    interface Presenter {
        void checkOrder(String targetType, String targetId);
        void confirmOrder(String targetType, String targetId, String payType);
        /**
         * requestSeriesCourse takes no targetType or targetId, unlike checkOrder and confirmOrder.
         */
        void requestSeriesCourse(String seriesId);
    }

    public interface Model extends BaseModel {
        void loadSeriesCourse(String seriesId, DataView<SeriesCourseBean> callback);
        void checkEnoughCoin(String targetType, String targetId, DataView<String> stringDataView);
        /**
         * Separate callbacks for WeixinPayBean, AliPaybean and String results must all be passed;
         * payment here stands where confirmOrder takes payType.
         */
        void payOrder(String targetType, String targetId, String payment, DataView<WeixinPayBean> weixinPayBeanDataView, DataView<AliPaybean> aliPaybeanDataView, DataView<String> stringDataView);
    }
}
