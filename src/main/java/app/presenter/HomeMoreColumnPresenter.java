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
 * Both requests take type, offset, limit and token.
 */
public class HomeMoreColumnPresenter extends BasePresenter implements ColumnContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public ColumnClassRoomRemoteSource newModel() {
        return new ColumnClassRoomRemoteSource();
    }

    @Override
    public void requestColumns(String type, int offset, int limit, String token) {
        ((ColumnClassRoomRemoteSource) getModel()).loadColumns(type, offset, limit, token, new DataView<ColumnDataBean>() {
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
    public void requestClassRooms(String type, int offset, int limit, String token) {
        ((ColumnClassRoomRemoteSource) getModel()).loadClassRooms(type, offset, limit, token, new DataView<ClassRoomDataBean>() {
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
