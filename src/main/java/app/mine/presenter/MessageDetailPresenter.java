/*
 * Wires the message detail screen to NoopPairUpdater: requestBind calls its bindAccount and shows
 * the reply text through MessageDetailActivity.showResult. The request takes no input from the
 * view, so every call sends the same arguments.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.mine.MessageDetailActivity;

import app.base.model.BaseModel;
import app.api.contract.BindContract;
import app.mine.model.NoopPairUpdater;

public class MessageDetailPresenter extends BasePresenter implements BindContract.BindPresenter{
    @Override
    public BaseModel createModel() {
        return createMessageDetailModel();
    }

    public NoopPairUpdater createMessageDetailModel() {
        return new NoopPairUpdater();
    }

    /**
     * requestBind binds with the fixed arguments "p1" and "p2". Failures are not reported to the
     * view.
     */
    @Override
    public void requestBind() {
        ((NoopPairUpdater)getModel()).bindAccount("p1", "p2", new DataView<String>() {
            @Override
            public void showData(String object) {
                ((MessageDetailActivity) getView()).showResult(object);
            }

            @Override
            public void showError(int errorCode, String msg) {

            }
        });
    }
}
