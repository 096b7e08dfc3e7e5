/*
 * Single-method interface that callers use to ask playback to jump to a position.
 */
package app.callback;

/**
 * 播放控制：跳到指定位置（毫秒）
 */
public interface PlaybackController {
    void seekTo(int progress);
}
