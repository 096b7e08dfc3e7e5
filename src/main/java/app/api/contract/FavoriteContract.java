/*
 * Declares the roles for loading favorites. The whole result arrives as one AllFavoriteBean, not a
 * list, and errors carry only a message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.AllFavoriteBean;
import com.jallerex.feimooc.base.DataView;

public interface FavoriteContract {
    interface FavoriteModel extends BaseModel {
        void loadFavorites(DataView<AllFavoriteBean> listener);
    }

    interface FavoriteView {
        void showFavorites(AllFavoriteBean favorites);
        void showError(String msg);
    }

    interface FavoritePresenter {
        void fetchFavorites();
    }
}
