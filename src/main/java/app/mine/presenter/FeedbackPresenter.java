package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.FeedbackActivity;

import app.base.model.BaseModel;
import app.api.contract.NoticeContract;
import app.mine.model.OpinionSubmitter;

public class FeedbackPresenter extends BasePresenter implements NoticeContract.NoticePresenter {
    @Override
    public BaseModel createModel() {
        return createFeedbackModel();
    }

    public OpinionSubmitter createFeedbackModel() {
        return new OpinionSubmitter();
    }

    /**
     * The feedback text goes to loadNotice, and the reply is shown with showNotice. Errors pass
     * only the message.
     */
    @Override
    public void fetchNotice(String text) {
        ((OpinionSubmitter)getModel()).loadNotice(text, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((FeedbackActivity) getView()).showNotice(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FeedbackActivity) getView()).showError(msg);
            }
        });
    }
}
