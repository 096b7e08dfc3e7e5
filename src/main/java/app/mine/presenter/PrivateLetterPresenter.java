/*
 * Loads a page of private-letter conversations through a UserMessageModel and shows the
 * PrivateLetterBean, or the error code and message, in a PrivateLetterFragment.
 */
package app.mine.presenter;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.PrivateLetterBean;
import com.jallerex.feimooc.mine.fragment.PrivateLetterFragment;
import app.api.contract.PrivateLetterContract;
import app.mine.model.UserMessageModel;

public class PrivateLetterPresenter extends BasePresenter implements PrivateLetterContract.PrivateLetterPresenter {

    @Override
    public BaseModel createModel() {
        return buildModel();
    }

    public UserMessageModel buildModel() {
        return new UserMessageModel();
    }

    /**
     * The model is cast to UserMessageModel, which is why buildModel and createModel return that
     * type; the view is cast to PrivateLetterFragment directly, so one must be attached when the
     * callback fires.
     */
    @Override
    public void fetchPrivateLetter(int start, int limit) {
        ((UserMessageModel) getModel()).loadPrivateLetter(start, limit, new DataView<PrivateLetterBean>() {
            @Override
            public void showData(PrivateLetterBean privateLetterBean) {
                ((PrivateLetterFragment) PrivateLetterPresenter.this.getView()).showPrivateLetter(privateLetterBean);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((PrivateLetterFragment) PrivateLetterPresenter.this.getView()).showError(errorCode, msg);
            }
        });
    }
}
