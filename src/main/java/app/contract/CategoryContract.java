package app.contract;

import android.view.View;

import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.CourseDataBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

/**
 * Groups the roles for category pages: teacher, columns, courses and class rooms, plus a plain
 * item click listener.
 */
public interface CategoryContract {

    interface ItemClickListener {
        void onItemClick(View view);
    }

    interface CategoryRequester {
        void requestTeacher(String mTeacherId);

        void requestColumns(String tagId);

        /**
         * The paging arguments are ints here and in the model loaders, so they pass through
         * without conversion.
         */
        void requestColumnList(String teacherId, int pageNo, int pageSize, String type, String key);

        void requestCategoryCourses(String tagId, int pageNo, int pageSize, String type, String tagName);

        void requestClassRooms(String tagId);

        void requestClassRoomList(String teacherId, int pageNo, int pageSize, String type, String teacher);
    }

    /**
     * showError is the only failure method, with a code and a message. Every other method receives
     * one result type.
     */
    interface CategoryView {
        void showColumns(ColumnDataBean hotColumns);

        void showError(int code, String message);

        void showTeacher(TeacherBean teacherBean);

        void showFollowState(boolean isFollow);

        void showToggleResult(boolean isSuccess);

        void showCourses(CourseDataBean courseBean);

        void showClassRooms(ClassRoomDataBean classRooms);

    }

    /**
     * toggleFollow and toggleClassRoom report only success or failure, as a Boolean through their
     * DataView.
     */
    interface CategoryModel extends BaseModel {
        void loadTeacher(String teacherId, DataView<TeacherBean> dataView);

        void toggleFollow(String tagName, DataView<Boolean> dataView);

        void loadColumns(String tag, int pageNo, int pageSize, String type, String key,
                         DataView<ColumnDataBean> dataView);

        void loadCategoryCourses(String tag, int pageNo, int pageSize, String type, String key,
                                 DataView<CourseDataBean> dataView);

        void loadClassRooms(String tag, int pageNo, int pageSize, String type, String key,
                            DataView<ClassRoomDataBean> dataView);

        void toggleClassRoom(String tag,DataView<Boolean> dataView);
    }
}
