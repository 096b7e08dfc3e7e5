package app.contract;

import com.jallerex.feimooc.bean.VideoColumnLessons;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for a course's lessons, a column's lessons, a relation click and a learn record.
 */
public interface ColumnLessonContract {
    interface ColumnLessonRequester {
        void requestCourseLessons(String courseId);
        void requestLessons(String columnId, String orderBy);
        void requestRelationClick(String promotionType, String relationId, String courseId, String relationCourseId);
        void requestLearnRecord(String courseId, String lessonId);
    }

    interface ColumnLessonCallback {
        void onColumnLoaded(List<VideoColumnLessons> data);
        void onFailure(int code, String message);
        /**
         * Besides the lessons, this passes the lesson count and the chapter count.
         */
        void onCourseLessonsLoaded(List<VideoCourseLessons> data, String lessonsNum, String chapterNum);

        void onRequestError(int code1, String s);
    }

    interface ColumnLessonModel extends BaseModel{
        void loadCourseLessons(String courseId, DataView<String> dataView);

        /**
         * Argument order is columnId then orderBy, the same as requestLessons(columnId, orderBy).
         */
        void loadColumnLessons(String columnId, String orderBy, DataView<List<VideoColumnLessons>> dataView);

        /**
         * Reports success only as a Boolean.
         */
        void submitLearnRecord(String courseId, String lessonId, DataView<Boolean> dataView);

        void submitRelationClick(String promotionType, String relationId, String courseId, String relationCourseId, DataView<String> dataView);
    }
}
