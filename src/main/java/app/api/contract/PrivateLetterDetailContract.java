package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface PrivateLetterDetailContract {
    interface PrivateLetterDetailModel extends BaseModel {
        /**
         * The argument order is page, size, then ID, and fetchDetails keeps the same order.
         */
        void loadDetails(int page, int size, int ID, DataView<List<PrivateLetterDetail>> listener);
        void sendLetter(int id, String msg, DataView<String> listener);
    }

    interface PrivateLetterDetailView {
        void showDetails(List<PrivateLetterDetail> privateLetterDetailList);
        void showError(int code, String msg);
        /**
         * The send outcome reports both code and message, separate from showError. showFailure
         * carries only a message.
         */
        void showSendResult(int code, String msg);


        void showFailure(String msg);
    }

    interface PrivateLetterDetailPresenter {
        void fetchDetails(int page, int size, int ID);
        void sendLetter(int id, String msg);
    }
}
