/*
 * Callback with no arguments for the end of audio playback.
 */
package app.mine.listener;

/**
 * 音频播放完成的回调。
 */
public interface CompletionListener {

    void onCompletion();
}
