package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.base.DataView;

public interface OrderDetailContract {
    interface OrderDetailModel extends BaseModel {
        /**
         * Fetched by a string order id together with the status and payStatus ints. The presenter
         * keeps the same order.
         */
        void loadOrder(String orderId, int status, int payStatus, DataView<OrderBean> listener);
    }

    interface OrderDetailView {
        void showOrder(OrderBean orderBean);
        void showError(String msg);
    }

    interface OrderDetailPresenter {
        void fetchOrder(String orderId, int status, int payStatus);
    }
}
