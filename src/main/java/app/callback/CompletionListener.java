/*
 * Single-method callback that receives the id of a lesson that starts playing.
 */
package app.callback;

/**
 * 开始播放一个课时
 */
public interface CompletionListener {
    void onLessonStart(int lessonId);
}
