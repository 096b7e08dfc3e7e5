/*
 * Callback with no arguments for the screen turning off while media plays.
 */
package app.mine.listener;

/**
 * 播放中关屏时的回调。
 */
public interface StatusListener {

    void onScreenOff();
}
