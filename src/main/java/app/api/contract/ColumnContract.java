package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface ColumnContract {
    interface ColumnModel extends BaseModel {
        /**
         * Loaded per targetType and paged by start and limit. Errors carry only a message.
         */
        void loadColumns(String targetType, int start, int limit, DataView<List<ColumnBean>> listener);
    }

    interface ColumnView {
        void showColumns(List<ColumnBean> columnBeans);
        void showError(String msg);
    }

    interface ColumnPresenter {
        void fetchColumns(String targetType, int offset, int pageSize);
    }
}
