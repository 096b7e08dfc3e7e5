package app.contract;

import com.jallerex.feimooc.bean.TeacherNewsBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Pages teacher news by offset and pageSize. Errors arrive as a code and a message.
 */
public interface TeacherNewsContract {
    interface TeacherNewsRequester {
        void requestTeacherNews(int offset, int pageSize);
    }

    interface TeacherNewsCallback {
        void onTeacherNewsLoaded(List<TeacherNewsBean> data);
        void onTeacherNewsError(int code, String message);
    }

    interface TeacherNewsModel extends BaseModel {
        void loadTeacherNews(int start, int limit, DataView<List<TeacherNewsBean>> dataView);
    }


}
