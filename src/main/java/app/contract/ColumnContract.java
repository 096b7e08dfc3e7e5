package app.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;

/**
 * 专栏/课程合并页面 MVP Contract（Presenter/View2/Model 接口定义）
 */
public interface ColumnContract {
    interface View2 {
        void showColumns(ColumnDataBean columnDataBean);
        void showClassRooms(ClassRoomDataBean classRoomDataBean);
        void showLoadError(int code, String msg);
        void showError(int code, String msg);
    }

    interface Presenter {
        /**
         * Both requests share orderBy, offset and pageSize. The last argument is the same too:
         * categoryId for columns and for classrooms.
         */
        void requestColumns(String orderBy, int offset, int pageSize, String categoryId);
        void requestClassRooms(String orderBy, int offset, int pageSize, String categoryId);
    }

    public interface Model extends BaseModel {
        /**
         * Each load takes the same arguments as its presenter request, plus a DataView for the
         * typed result.
         */
        void loadColumns(String orderBy, int offset, int pageSize, String categoryId, DataView<ColumnDataBean> callback);
        void loadClassRooms(String orderBy, int offset, int pageSize, String categoryId, DataView<ClassRoomDataBean> callback);
    }
}
