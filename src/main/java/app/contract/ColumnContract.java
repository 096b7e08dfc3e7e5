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
         * Both requests share type, tag and pageSize. Only the last argument differs: language for
         * columns, condition for classrooms.
         */
        void requestColumns(String type, int tag, int pageSize, String language);
        void requestClassRooms(String type, int tag, int pageSize, String condition);
    }

    public interface Model extends BaseModel {
        /**
         * Each load takes the same arguments as its presenter request, plus a DataView for the
         * typed result.
         */
        void loadColumns(String type, int tag, int pageSize, String language, DataView<ColumnDataBean> callback);
        void loadClassRooms(String type, int tag, int pageSize, String condition, DataView<ClassRoomDataBean> callback);
    }
}
