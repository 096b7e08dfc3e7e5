// Stand-in for GSYVideoPlayer: global render options (kept only; nothing is rendered).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static boolean mediaCodec;
    private static int showType;

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void setShowType(int type) {
        showType = type;
    }
}
