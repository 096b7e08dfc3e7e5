/*
 * Reacts to the screen turning off and ignores every other broadcast action. It calls the music
 * player's status listener only when audio is playing and a listener is set, so nothing happens
 * otherwise.
 */
package com.jallerex.feimooc.musiclib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallerex.feimooc.musiclib.MusicPlayerManager;

import app.mine.listener.StatusListener;

/**
 * 关屏广播：关屏时若音频正在播放，通知播放管理器的 StatusListener（首页在那里打开锁屏页）。
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            return;
        }
        MusicPlayerManager manager = MusicPlayerManager.getInstance(context);
        StatusListener listener = manager.getStatusListener();
        if (manager.isPlaying() && listener != null) {
            listener.onScreenOff();
        }
    }
}
