/*
 * Declares the roles for a category or teacher screen. A requester receives follow, unfollow,
 * teacher and paged list requests, a model carries out each one and answers through a DataView,
 * and a view receives the results. Each list request and its load method take the same five
 * arguments in the same order, so a requester can pass them straight through.
 */
package app.contract;

import android.view.View;

import com.jallerex.feimooc.bean.ClassRoomDataBean;
import com.jallerex.feimooc.bean.ColumnDataBean;
import com.jallerex.feimooc.bean.CourseDataBean;
import com.jallerex.feimooc.bean.TeacherBean;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

public interface CategoryContract {

    /**
     * A single callback that receives the clicked View.
     */
    interface ItemClickListener {
        void onItemClick(View view);
    }

    interface CategoryRequester {
        void requestFollow(String teacherId);

        void requestTeacher(String teacherId);

        /**
         * All three list requests take orderBy first, then paging by start and pageSize, then
         * categoryId and teacherId as filters.
         */
        void requestColumnList(String orderBy, int start, int pageSize, String categoryId, String teacherId);

        void requestCategoryCourses(String orderBy, int start, int pageSize, String categoryId, String teacherId);

        void requestUnfollow(String teacherId);

        void requestClassRoomList(String orderBy, int start, int pageSize, String categoryId, String teacherId);
    }

    interface CategoryView {
        void showColumns(ColumnDataBean hotColumns);

        /**
         * One error path serves every request, so the arguments alone do not tell an
         * implementation which request failed.
         */
        void showError(int code, String message);

        void showTeacher(TeacherBean teacherBean);

        void showFollowState(boolean isFollow);

        void showToggleResult(boolean isFollow);

        void showCourses(CourseDataBean courseBean);

        void showClassRooms(ClassRoomDataBean classRooms);

    }

    /**
     * submitFollow and submitUnfollow report only success or failure, as a Boolean through their
     * DataView.
     */
    interface CategoryModel extends BaseModel {
        void loadTeacher(String teacherId, DataView<TeacherBean> dataView);

        void submitFollow(String teacherId, DataView<Boolean> dataView);

        void loadColumns(String orderBy, int start, int pageSize, String categoryId, String teacherId,
                         DataView<ColumnDataBean> dataView);

        void loadCategoryCourses(String orderBy, int start, int pageSize, String categoryId, String teacherId,
                                 DataView<CourseDataBean> dataView);

        void loadClassRooms(String orderBy, int start, int pageSize, String categoryId, String teacherId,
                            DataView<ClassRoomDataBean> dataView);

        void submitUnfollow(String teacherId,DataView<Boolean> dataView);
    }
}
