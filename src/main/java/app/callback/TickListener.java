/*
 * Periodic callback with no arguments; implementers get no position, only the tick.
 */
package app.callback;

/**
 * 播放中每秒一次
 */
public interface TickListener {
    void onTick();
}
