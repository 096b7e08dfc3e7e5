/*
 * A StandardGSYVideoPlayer subclass that adds no behavior; its two constructors let it be created
 * in code or inflated from XML.
 */
package com.jallerex.feimooc.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 课程详情页的视频播放器（可横屏全屏）。播放、列表、全屏等都由 StandardGSYVideoPlayer 提供。
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
