/*
 * Callback with no arguments for the moment the player becomes ready.
 */
package app.callback;

/**
 * 播放器准备好了
 */
public interface PreparedListener {
    void onPrepared();
}
