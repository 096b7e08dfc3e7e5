/*
 * Callback that receives the current playback position together with the total duration.
 */
package app.mine.listener;

/**
 * 音频播放进度回调，单位与播放服务一致（毫秒）。
 */
public interface MusicProgressListener {

    void onProgressUpdate(int position, int duration);
}
