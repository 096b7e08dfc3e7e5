// Stand-in for GSYVideoPlayer: player base with the global release.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 释放正在使用的播放器 */
    public static void releaseAllVideos() {
        // Resets state only; the library also frees media.
        if (sCurrentPlayer != null) sCurrentPlayer.release();
    }
}
