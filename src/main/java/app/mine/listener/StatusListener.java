package app.mine.listener;

/**
 * 播放状态（播放 / 暂停）变化的回调。
 */
public interface StatusListener {

    void onScreenOff();
}
