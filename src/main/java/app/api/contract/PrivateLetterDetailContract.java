package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface PrivateLetterDetailContract {
    interface PrivateLetterDetailModel extends BaseModel {
        /**
         * The argument order is conversationId, start, then limit, and fetchDetails keeps the same order.
         */
        void loadDetails(int conversationId, int start, int limit, DataView<List<PrivateLetterDetail>> listener);
        void sendLetter(int toId, String content, DataView<String> listener);
    }

    interface PrivateLetterDetailView {
        void showDetails(List<PrivateLetterDetail> privateLetterDetailList);
        void showError(int code, String msg);
        /**
         * The send outcome reports both code and message, separate from showError. showLetterSent
         * carries only a message.
         */
        void showSendError(int code, String msg);


        void showLetterSent(String msg);
    }

    interface PrivateLetterDetailPresenter {
        void fetchDetails(int conversationId, int start, int limit);
        void sendLetter(int toId, String content);
    }
}
