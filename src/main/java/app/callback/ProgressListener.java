/*
 * Callback that carries a finished lesson's duration, its id and its list index.
 */
package app.callback;

/**
 * 课时播完时报告进度：时长（毫秒，即看到了结尾）、课时 id 和它在列表中的序号
 */
public interface ProgressListener {
    void onProgress(int duration, int lessonId, int index);
}
