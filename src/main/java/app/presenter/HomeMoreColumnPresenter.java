/*
 * Each request forwards its paging arguments to the ColumnClassRoomRemoteSource and gets back a
 * single data bean rather than a list, which the anonymous DataView passes to the matching
 * HomeMoreColumnActivity method. The two requests report failures through different activity
 * methods, showError for columns and showLoadError for class rooms, so the activity can tell which
 * load failed.
 */
package app.presenter;

import app.api.ColumnClassRoomRemoteSource;
import app.contract.ColumnContract;
import app.base.model.BaseModel;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.home.ui.HomeMoreColumnActivity;

/**
 * Pages columns and class rooms for HomeMoreColumnActivity from one ColumnClassRoomRemoteSource.
 * Both requests take orderBy, offset, limit and categoryId.
 */
public class HomeMoreColumnPresenter extends BasePresenter implements ColumnContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    /**
     * Returns the concrete type both request methods cast getModel() to.
     */
    public ColumnClassRoomRemoteSource newModel() {
        return new ColumnClassRoomRemoteSource();
    }

    /**
     * offset and limit are ints here, unlike the string paging values in HomeCategoryPresenter,
     * and they are forwarded without any check.
     */
    @Override
    public void requestColumns(String orderBy, int offset, int limit, String categoryId) {
        ((ColumnClassRoomRemoteSource) getModel()).loadColumns(orderBy, offset, limit, categoryId, new DataView<ColumnDataBean>() {
            // The bean is handed over whole; nothing is unpacked here.
            @Override
            public void showData(ColumnDataBean bean) {
                ((HomeMoreColumnActivity) getView()).showColumns(bean);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeMoreColumnActivity) getView()).showError(code, error);
            }
        });
    }

    @Override
    public void requestClassRooms(String orderBy, int offset, int limit, String categoryId) {
        ((ColumnClassRoomRemoteSource) getModel()).loadClassRooms(orderBy, offset, limit, categoryId, new DataView<ClassRoomDataBean>() {
            @Override
            public void showData(ClassRoomDataBean classRoomDataBean) {
                ((HomeMoreColumnActivity) getView()).showClassRooms(classRoomDataBean);
            }

            @Override
            public void showError(int code, String error) {
                ((HomeMoreColumnActivity) getView()).showLoadError(code, error);
            }
        });
    }
}
