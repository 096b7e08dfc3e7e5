package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.MessageBean;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface MessageContract {
    interface MessageModel extends BaseModel {
        /**
         * Paged by start and limit, delivering a typed MessageBean list. Errors carry only a
         * message.
         */
        void loadMessages(int start, int limit, DataView<List<MessageBean>> listener);
    }

    interface MessageView {
        void showMessages(List<MessageBean> messages);
        void showError(String msg);
    }

    interface MessagePresenter {
        void fetchMessages(int start, int limit);
    }
}
