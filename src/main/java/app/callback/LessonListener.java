/*
 * Callback that receives the VideoCourseLessons object that is now the current lesson.
 */
package app.callback;

import com.jallerex.feimooc.bean.VideoCourseLessons;

/**
 * 正在播放的课时换了
 */
public interface LessonListener {
    void onLessonChanged(VideoCourseLessons lesson);
}
