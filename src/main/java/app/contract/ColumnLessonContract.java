package app.contract;

import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for a column's information, lessons, action submission and state check.
 */
public interface ColumnLessonContract {
    interface ColumnLessonRequester {
        void requestColumn(String columnId);
        void requestLessons(String columnId, String userId);
        void requestAction(String userId, String columnId, String oldColumnId, String deviceId);
        void requestState(String columnId, String id);
    }

    interface ColumnLessonCallback {
        void onColumnLoaded(List<VideoColumnLessons> data);
        void onFailure(int code, String message);
        /**
         * Besides the lessons, this passes the last played lesson id and a video url.
         */
        void onCourseLessonsLoaded(List<VideoCourseLessons> data, String lastPlayLessonId, String videoUrl);

        void onRequestError(int code1, String s);
    }

    interface ColumnLessonModel extends BaseModel{
        void loadColumnInfo(String columnId, DataView<String> dataView);

        /**
         * Argument order is userId then columnId, the reverse of requestLessons(columnId, userId).
         */
        void loadColumnLessons(String userId, String columnId, DataView<List<VideoColumnLessons>> dataView);

        /**
         * Reports the state only as a Boolean.
         */
        void checkColumnState(String userId, String columnId, DataView<Boolean> dataView);

        void submitColumnAction(String columnId, String userId, String actionType, String actionContent, DataView<String> dataView);
    }
}
