/*
 * Handles one private-letter conversation through a PrivateLetterModel: it loads a page of that
 * conversation's letters and sends a new letter, reporting to a PrivateLetterDetailActivity.
 * Loading and sending fail to different view methods, showError and showSendError, so a failed
 * send can be shown apart from a failed load.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.PrivateLetterDetail;
import com.jallerex.feimooc.mine.PrivateLetterDetailActivity;
import app.api.contract.PrivateLetterDetailContract;
import app.mine.model.PrivateLetterModel;

import java.util.List;

public class PrivateLetterDetailPresenter extends BasePresenter implements PrivateLetterDetailContract.PrivateLetterDetailPresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    public PrivateLetterModel buildModel() {
        return new PrivateLetterModel();
    }

    /**
     * conversationId picks the conversation, and start and limit pick the page; all three pass to
     * the model unchanged.
     */
    @Override
    public void fetchDetails(int conversationId, int start, int limit) {
        ((PrivateLetterModel) getModel()).loadDetails(conversationId, start, limit, new DataView<List<PrivateLetterDetail>>() {
            @Override
            public void showData(List<PrivateLetterDetail> privateLetterDetails) {
                ((PrivateLetterDetailActivity) PrivateLetterDetailPresenter.this.getView()).showDetails(privateLetterDetails);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((PrivateLetterDetailActivity) PrivateLetterDetailPresenter.this.getView()).showError(errorCode, msg);
            }
        });
    }

    @Override
    public void sendLetter(int toId, String content) {
        ((PrivateLetterModel) getModel()).sendLetter(toId, content, new DataView<String>() {
            @Override
            public void showData(String s) {
                ((PrivateLetterDetailActivity) PrivateLetterDetailPresenter.this.getView()).showLetterSent(s);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((PrivateLetterDetailActivity) PrivateLetterDetailPresenter.this.getView()).showSendError(errorCode, msg);
            }
        });
    }
}
