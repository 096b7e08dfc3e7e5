/*
 * Sends user feedback through OpinionSubmitter, the model that createModel builds, and reports the
 * outcome to FeedbackActivity. The presenter keeps no state, so repeated calls send repeated
 * submissions.
 */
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
     * The feedback text goes to submitOpinion, and the reply is shown with showOpinionSubmitted. Errors pass
     * only the message.
     */
    @Override
    public void submitOpinion(String text) {
        ((OpinionSubmitter)getModel()).submitOpinion(text, new DataView<String>() {
            @Override
            public void showData(String object) {
                ((FeedbackActivity) getView()).showOpinionSubmitted(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FeedbackActivity) getView()).showError(msg);
            }
        });
    }
}
