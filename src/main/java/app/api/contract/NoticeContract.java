package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;

public interface NoticeContract {
    interface NoticeModel extends BaseModel {
        /**
         * Submits the feedback content. The server message is delivered as a plain String.
         */
        void submitOpinion(String content, DataView<String> listener);
    }

    interface NoticeView {
        void showOpinionSubmitted(String message);
        void showError(String msg);
    }

    interface NoticePresenter {
        void submitOpinion(String content);
    }
}
