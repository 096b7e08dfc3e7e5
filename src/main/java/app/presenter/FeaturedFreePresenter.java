/*
 * Fetches a window of featured free items for FeaturedFreeActivity. createModel gives
 * BasePresenter a FeaturedFreeApi, and requestFeatured asks that model for the range set by start
 * and limit. The typed FeaturedFreeBean list, or the error pair, is forwarded to the activity.
 */
package app.presenter;

import app.api.FeaturedFreeApi;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.FeaturedFreeBean;
import com.jallerex.feimooc.home.ui.FeaturedFreeActivity;
import app.contract.FeaturedContract;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Presenter for featured free data.
 */
public class FeaturedFreePresenter extends BasePresenter implements FeaturedContract.FeaturedRequester {
    @Override
    public BaseModel createModel() {
        // requestFeatured casts getModel() to FeaturedFreeApi, so the model type chosen in
        // newModel must match.
        return newModel();
    }

    public FeaturedFreeApi newModel() {
        return new FeaturedFreeApi();
    }

    /**
     * start and limit go to loadFeatured unchanged. The list and any failure go straight to the
     * activity.
     */
    @Override
    public void requestFeatured(int start, int limit) {
        ((FeaturedFreeApi) getModel()).loadFeatured(start, limit, new DataView<List<FeaturedFreeBean>>() {
            // Each callback casts getView() to FeaturedFreeActivity, so the presenter must be
            // attached to that activity.
            @Override
            public void showData(List<FeaturedFreeBean> response) {
                ((FeaturedFreeActivity) getView()).onFeaturedLoaded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((FeaturedFreeActivity) getView()).onFeaturedError(code, msg);
            }
        });
    }
}
