package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.OrderBean;
import com.jallerex.feimooc.base.DataView;

public interface OrderDetailContract {
    interface OrderDetailModel extends BaseModel {
        /**
         * Fetched by a string status together with the start and limit ints. The presenter
         * keeps the same order.
         */
        void loadOrders(String status, int start, int limit, DataView<OrderBean> listener);
    }

    interface OrderDetailView {
        void showOrders(OrderBean orderBean);
        void showError(String msg);
    }

    interface OrderDetailPresenter {
        void fetchOrders(String status, int start, int limit);
    }
}
