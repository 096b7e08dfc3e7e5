/*
 * Fetches a page of messages through a NotificationModel and shows them, or the error message, in
 * a NotificationFragment. createModel builds the NotificationModel that fetchMessages casts
 * getModel() to.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.MessageBean;
import com.jallerex.feimooc.mine.fragment.NotificationFragment;
import app.api.contract.MessageContract;
import app.mine.model.NotificationModel;

import java.util.List;

public class NotificationPresenter extends BasePresenter implements MessageContract.MessagePresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    @Override
    public void fetchMessages(int start, int limit) {
        ((NotificationModel) getModel()).loadMessages(start, limit, new DataView<List<MessageBean>>() {
            @Override
            public void showData(List<MessageBean> messageBeans) {
                // The view may be gone by the time the load finishes, so with a null view the
                // result is dropped instead of failing on the cast and call.
                if (NotificationPresenter.this.getView() != null) {
                    ((NotificationFragment) NotificationPresenter.this.getView()).showMessages(messageBeans);
                }
            }

            @Override
            public void showError(int errorCode, String msg) {
                // The error path has the same guard, and only msg is passed on; the error code is
                // never forwarded.
                if (NotificationPresenter.this.getView() != null) {
                    ((NotificationFragment) NotificationPresenter.this.getView()).showError(msg);
                }
            }
        });
    }

    public NotificationModel buildModel() {
        return new NotificationModel();
    }
}
