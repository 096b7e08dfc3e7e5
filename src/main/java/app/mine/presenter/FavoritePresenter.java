/*
 * Loads the combined favourites summary for FavoriteFragment: fetchFavorites asks
 * FavoriteIndexLoader for one AllFavoriteBean, which goes to showFavorites unchanged, and a
 * failure shows only its message. The request takes no arguments, so each call fetches the whole
 * summary again.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.mine.fragment.FavoriteFragment;

import app.base.model.BaseModel;
import app.api.contract.FavoriteContract;
import app.mine.model.FavoriteIndexLoader;

public class FavoritePresenter extends BasePresenter implements FavoriteContract.FavoritePresenter {
    @Override
    public BaseModel createModel() {
        return createFavoriteModel();
    }

    public FavoriteIndexLoader createFavoriteModel() {
        return new FavoriteIndexLoader();
    }

    @Override
    public void fetchFavorites() {
        ((FavoriteIndexLoader)getModel()).loadFavorites(new DataView<AllFavoriteBean>() {
            @Override
            public void showData(AllFavoriteBean object) {
                ((FavoriteFragment) getView()).showFavorites(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FavoriteFragment) getView()).showError(msg);
            }
        });
    }
}
