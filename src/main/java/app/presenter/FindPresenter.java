/*
 * Fetches the red point status for FindFragment: requestRedPointStatus asks the RedPointApi model
 * to load it and passes an anonymous DataView whose callbacks forward either the PointBean or the
 * error code and message to the fragment.
 */
package app.presenter;

import app.api.RedPointApi;
import app.contract.PointContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.PointBean;
import com.jallerex.feimooc.home.fragment.FindFragment;

public class FindPresenter extends BasePresenter implements PointContract.PointRequester {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * requestRedPointStatus casts getModel() to RedPointApi, so this must keep returning one.
     */
    public RedPointApi newModel() {
        return new RedPointApi();
    }

    /**
     * The attached view must be a FindFragment, because both callbacks cast getView() to it; any
     * other view type raises ClassCastException as soon as a result or error is delivered.
     */
    @Override
    public void requestRedPointStatus() {
        ((RedPointApi) getModel()).loadRedPointStatus(new DataView<PointBean>() {
            @Override
            public void showData(PointBean pointBean) {
                ((FindFragment) getView()).onRedPointStatusLoaded(pointBean);
            }

            @Override
            public void showError(int code, String error) {
                ((FindFragment) getView()).onRedPointStatusError(code, error);
            }
        });
    }
}
