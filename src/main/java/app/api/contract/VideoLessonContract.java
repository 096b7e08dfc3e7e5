/*
 * Declares the roles for loading the lessons of one course, keyed by a String courseId. The full
 * lesson list is delivered at once, and errors carry a code with a message.
 */
package app.api.contract;

import app.base.model.BaseModel;
import com.jallerex.feimooc.bean.VideoCourseLessons;
import com.jallerex.feimooc.base.DataView;

import java.util.List;

public interface VideoLessonContract {
    interface VideoLessonModel extends BaseModel {
        void loadLessons(String courseId, DataView<List<VideoCourseLessons> > listener);
    }

    interface VideoLessonView{
        void showLessons(List<VideoCourseLessons> lessonsBeenList);
        void showError(int code, String msg);
    }

    interface VideoLessonPresenter {
        void fetchLessons(String courseId);
    }
}
