/*
 * Callback with no arguments that signals the music playback service is connected.
 */
package app.mine.listener;

/**
 * 与音乐播放服务连接成功的回调。
 */
public interface ConnectionListener {

    void onConnected();
}
