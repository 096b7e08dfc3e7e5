/*
 * Backs the favourite-columns fragment with FavoriteColumnLoader, created in createModel. Each
 * fetch is independent, so paging state lives in the caller, which chooses offset and pageSize for
 * every call.
 */
package app.mine.presenter;

import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ColumnBean;
import com.jallerex.feimooc.mine.fragment.FavColumnFragment;

import java.util.List;

import app.base.model.BaseModel;
import app.api.contract.ColumnContract;
import app.mine.model.FavoriteColumnLoader;

public class FavColumnPresenter extends BasePresenter implements ColumnContract.ColumnPresenter{
    @Override
    public BaseModel createModel() {
        return createFavColumnModel();
    }

    public FavoriteColumnLoader createFavColumnModel() {
        return new FavoriteColumnLoader();
    }
    /**
     * targetType, offset and pageSize reach the model as given. It returns a typed ColumnBean list, so
     * nothing is parsed here. Errors drop the code.
     */
    @Override
    public void fetchColumns(String targetType, int offset, int pageSize) {
        ((FavoriteColumnLoader)getModel()).loadColumns(targetType, offset, pageSize, new DataView<List<ColumnBean>>() {
            @Override
            public void showData(List<ColumnBean> object) {
                ((FavColumnFragment) getView()).showColumns(object);
            }

            @Override
            public void showError(int errorCode, String msg) {
                ((FavColumnFragment) getView()).showError(msg);
            }
        });
    }
}
