/*
 * Callback for a play-button click, given the clicked view and a playing flag, returning a
 * boolean.
 */
package com.dou361.ijkplayer.listener;

import android.view.View;

public interface OnPlayerBtnListener {
    boolean onPlayClick(View view,boolean isPlaying);
}
