/*
 * Submits text through an EmptyApi model and passes the String reply to EventActivity through
 * onTextResult.
 */
package app.presenter;

import app.api.EmptyApi;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.home.ui.EventActivity;
import app.contract.TextContract;
import app.base.model.BaseModel;

/**
 * Presenter for event module.
 */
public class EventPresenter extends BasePresenter implements TextContract.TextRequester {
    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public EmptyApi newModel() {
        return new EmptyApi();
    }

    @Override
    public void requestText() {
        ((EmptyApi) getModel()).submitText("p1", "p2", new DataView<String>() {
            @Override
            public void showData(String response) {
                ((EventActivity) getView()).onTextResult(response);
            }

            // Failures are dropped, so EventActivity hears nothing from this presenter when the
            // submission fails.
            @Override
            public void showError(int code, String msg) {
            }
        });
    }
}
